/*
 * Sends the vehicle-parent requests for one Activity and routes their results back through a
 * single VehicleParentCallback. Each request method builds a URL from ServerConfig's base URL,
 * fills parallel name and value lists, attaches the current user's token from AppState, and issues
 * a GET through a new VolleyConnection. Each connection's callback is one of the three listeners
 * in this package, which read the activity and listener fields directly. Call setListener before
 * sending if the result is wanted; without a listener, results are dropped. Error types 1, 2 and 3
 * mark load, set-default and remove failures.
 */
package app.main.vehicles.parent;

import android.app.Activity;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesColorBeans;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

public class VehicleParentController {
    /**
     * Used for base URL lookup and connections here, and for LoginManager and error strings in the
     * listeners.
     */
    final Activity activity;
    /**
     * Package-private so the listeners can call it. It may be null, and every listener checks for
     * that.
     */
    VehicleParentCallback listener;

    public VehicleParentController(Activity activity) {
        this.activity = activity;
    }

    public void setListener(VehicleParentCallback listener) {
        this.listener = listener;
    }

    public void setDefaultVehicle(int vehicleParentID){
        // The endpoint path is appended directly to the base URL, so the base URL must end with a
        // path separator.
        String url = ServerConfig.getBaseUrl(activity.getBaseContext())+"v1/vehicles/setDefaultVehicleParent";
        ArrayList<String> valueparam = new ArrayList<>();
        ArrayList<String> nameparam = new ArrayList<>();
        // Values and names are paired by index, so each add to one list must match an add to the
        // other in the same order. For ID 42 this pairs vehicleParentID with "42" and isDefault
        // with "1".
        valueparam.add(vehicleParentID+"");
        nameparam.add("vehicleParentID");
        valueparam.add(1+"");
        nameparam.add("isDefault");
        VolleyConnection connection = new VolleyConnection(activity);
        // The token is read at call time, so each request uses whichever user is current when it
        // is sent.
        connection.setToken(AppState.getInstance().getUserBeans().getToken());
        connection.setCallback(new DefaultVehicleListener(this));
        connection.get(url,valueparam,nameparam);
    }
    public void loadVehicleParents(){
        String url = ServerConfig.getBaseUrl(activity.getBaseContext())+"v1/vehicles/getVehiclesParent";
        // Both lists stay empty, so this request sends no parameters.
        ArrayList<String> valueparam = new ArrayList<>();
        ArrayList<String> nameparam = new ArrayList<>();
        VolleyConnection connection = new VolleyConnection(activity);
        connection.setToken(AppState.getInstance().getUserBeans().getToken());
        connection.setCallback(new VehiclesParentListener(this));
        connection.get(url,valueparam,nameparam);
    }
    public void removeVehicleParent(int vehicleParentID){
        String url = ServerConfig.getBaseUrl(activity.getBaseContext())+"v1/vehicles/removeVehicleParent";
        ArrayList<String> valueparam = new ArrayList<>();
        ArrayList<String> nameparam = new ArrayList<>();
        // Only the ID is sent here; there is no flag like isDefault in setDefaultVehicle.
        valueparam.add(vehicleParentID+"");
        nameparam.add("vehicleParentID");
        VolleyConnection connection = new VolleyConnection(activity);
        connection.setToken(AppState.getInstance().getUserBeans().getToken());
        connection.setCallback(new RemoveVehicleListener(this));
        connection.get(url,valueparam,nameparam);
    }

    public interface VehicleParentCallback{
        /**
         * Only onRequestStart has a default body, so implementers must supply the other four
         * methods.
         */
        default void onRequestStart() { }
        /**
         * current is the error type: 1 for load, 2 for set default, 3 for remove. errorCode is
         * either the server's return ID or -9998.
         */
        void onError(int current, int errorCode, String message);
        void onVehicleParentsLoaded(ArrayList<VehiclesBeans> vehicles, ArrayList<VehiclesColorBeans> colors);
        void onDefaultVehicleSet();
        void onVehicleRemoved();
    }
}
