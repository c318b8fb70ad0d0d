package app.banner.core;

import com.galraria.fsf_library.Geofence.GeofenceManager;

import java.text.DecimalFormat;

public class GeofenceChecker {

    public boolean isInsideGeofence(double userLatitude, double userLongitude, double latitude, double longitude, int distance, String name, GeofenceManager geofenceManager) {

        // Same rounded spherical distance as the waiting area check.
        double distanceWaitingAreaKm = calculateDistanceKm(userLatitude, userLongitude, latitude, longitude);

        float userAccuracy = 0;

        if (AppState.getInstance().getLocation() != null) {

            userAccuracy = AppState.getInstance().getLocation().getAccuracy();

        }

        double distanceWaitingAreaM = (distanceWaitingAreaKm * 1000);

        // The threshold adds the location accuracy, the area radius and a fixed 100 m; e.g.
        // accuracy 20 and radius 150 give 270 m.
        float diametro = userAccuracy + (float) distance + 100;

        geofenceManager.writeLog("Waiting Area  " + name +
                "\n User: Lat " + userLatitude + " Long: " + userLongitude +
                "\n Waiting Area: LAt " + latitude + " Long: " + longitude +
                "\n Dist: " + distanceWaitingAreaM + " | Radius: " + distance + "| getAccuracy = " + userAccuracy + " | Total Radius = " + diametro);

        // A posição do usuário is < a distancia maxima + precisão da senssor
        if (distanceWaitingAreaM <= diametro) {

            // Vira que está perto
            geofenceManager.writeLog("Inside Geofence ");

            // Adiciona a área de espera
            geofenceManager.writeLog("Add Waiting Area  ");

            return true;

        } else {

            // Vira que está fora
            geofenceManager.writeLog("Outside Geofence ");

            return false;

        }

    }

    /**
     * Result is in km rounded to two decimals, with any locale comma turned into a dot before
     * parsing.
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
        return Double.parseDouble(numberFormat.format(distance).replace(",", "."));

    }

}
