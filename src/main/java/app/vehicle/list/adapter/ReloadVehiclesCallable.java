/*
 * Retry action for the error snackbar: it starts a fresh load of the vehicle list, shows the
 * loading state and returns null.
 */
package app.vehicle.list.adapter;

import java.util.concurrent.Callable;

class ReloadVehiclesCallable implements Callable<Void> {

    final VehiclesFragment fragment;

    ReloadVehiclesCallable(final VehiclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {
        fragment.presenter.loadVehicleParents();
        fragment.screenView.setLoading(true);
        return null;
    }
}
