/*
 * Read-only holder of the parsed vehicles reply: both lists sit side by side in Info, beside the
 * shared GetDefaultJSON.InfoReturn status block.
 */
package com.galraria.fsf_library.Beans.Gson;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesColorBeans;

import java.util.ArrayList;

/**
 * Reply of v1/vehicles/getVehiclesParent: the guardian's vehicles and the colours a vehicle may
 * have.
 */
public class GetVehiclesJson {

    private Info info;
    private GetDefaultJSON.InfoReturn infoReturn;

    public Info getInfo() {
        return info;
    }

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public static class Info {
        /**
         * No initializer: this list and colors stay null unless parsing fills them, so check them
         * before iterating.
         */
        private ArrayList<VehiclesBeans> vehicle_parents;
        private ArrayList<VehiclesColorBeans> colors;

        public ArrayList<VehiclesBeans> getVehicle_parents() {
            return vehicle_parents;
        }

        public ArrayList<VehiclesColorBeans> getColors() {
            return colors;
        }
    }
}
