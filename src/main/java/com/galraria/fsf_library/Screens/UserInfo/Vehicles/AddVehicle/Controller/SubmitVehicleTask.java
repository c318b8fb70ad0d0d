/*
 * Retry action that reruns AddVehicleController.onClick with a null view, which that method never
 * reads.
 */
package com.galraria.fsf_library.Screens.UserInfo.Vehicles.AddVehicle.Controller;

import java.util.concurrent.Callable;

class SubmitVehicleTask implements Callable<Void> {

    final AddVehicleController controller;

    SubmitVehicleTask(AddVehicleController controller) {
        this.controller = controller;
    }

    @Override
    public Void call() {
        controller.onClick(null);
        return null;
    }
}
