/*
 * Decides whether the user is close to any of their saved waiting areas and, if so, notifies one
 * registered listener. checkWaitingArea scans the waiting areas in AppState's UserBeans and
 * measures each against AppState's current location. It calls the listener once, on the first
 * match. setListener must be called before a check can succeed.
 */
package app.banner.core;

import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;

import java.text.DecimalFormat;

public class WaitingAreaChecker {

    public interface WaitingAreaListener {
        void onNearWaitingArea();
    }

    private WaitingAreaListener listener;

    private boolean isNearWaitingArea() {

        for (int x = 0; x < AppState.getInstance().getUserBeans().getWaitingArea().size(); x++) {

            try {

                double limitDistanceWaitingArea;
                double latitude = Double.parseDouble(AppState.getInstance().getUserBeans().getWaitingArea().get(x).getLatitude());
                double longitude = Double.parseDouble(AppState.getInstance().getUserBeans().getWaitingArea().get(x).getLongitude());
                int distance = AppState.getInstance().getUserBeans().getWaitingArea().get(x).getDistance();

                // Coordinates arrive as strings, so a bad value or a missing location throws
                // inside the try; that area is logged and skipped.
                double distanceWaitingAreaKm = calculateDistanceKm(latitude, longitude, AppState.getInstance().getLocation().getLatitude(), AppState.getInstance().getLocation().getLongitude());
                double distanceWaitingAreaM = (distanceWaitingAreaKm * 1000);

                limitDistanceWaitingArea = distance;

                // Verifica se esta proximo da area de espera
                if (distanceWaitingAreaM <= limitDistanceWaitingArea) {
                    return true;
                }

                // Verifica se o Fsf Sales está ativo.
                if (AppState.getInstance().getUserBeans().getSettings().getFsfSales() == 1) {
                    // With a settings value of 1, the first area whose coordinates parse counts as
                    // near, whatever its distance.
                    return true;
                }

            } catch (Exception e) {

                Logger.logVerbose(AppConstants.getAppName(), "Error in Waiting Area latitude and longitude");

            }

        }

        return false;

    }

    // Notify the listener when near a waiting area
    public void checkWaitingArea() {

        Logger.logVerbose(AppConstants.getAppName(), "Check if is near of waitingArea");

        // Verifica se a area de espera esta proxima
        if (isNearWaitingArea()) {

            listener.onNearWaitingArea();

        }

    }

    public void setListener(WaitingAreaListener listener) {
        this.listener = listener;
    }

    /**
     * Turns both latitudes into colatitudes in radians and applies the spherical law of cosines on
     * a 6371 km sphere. Example: points 0.01° of latitude apart give 0.01·π/180·6371 ≈ 1.1119,
     * returned as 1.11 km.
     */
    private static double calculateDistanceKm(double lat1, double lon1, double lat2, double lon2) {

        double latI = 90 - lat1, latF = 90 - lat2;

        // Converte os graus para radianos
        latI = latI * Math.PI / 180;
        latF = latF * Math.PI / 180;
        double lonDiff = (lon1 - lon2) * Math.PI / 180;

        // Calcula a distancia
        double distance = (Math.cos(latI) * Math.cos(latF)) +
                (Math.sin(latI) * Math.sin(latF) * Math.cos(lonDiff));

        double earthRadiusKm = 6371;
        distance = earthRadiusKm * Math.acos(distance);

        // Formata a distancia para n casas decimais
        DecimalFormat numberFormat = new DecimalFormat("0.00");    //Format for reading measurements in Kms
        // Rounding to two decimals means distances resolve only to 10 m. The comma swap lets
        // parseDouble read text from locales that use a decimal comma.
        return Double.parseDouble(numberFormat.format(distance).replace(",", "."));

    }

}
