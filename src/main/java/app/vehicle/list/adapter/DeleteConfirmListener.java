/*
 * Runs when the user confirms a deletion. It looks up the vehicle at the stored position in the
 * fragment's current list, asks the presenter to remove it by id, and puts the screen into the
 * loading state until the presenter calls back.
 */
package app.vehicle.list.adapter;

import android.content.DialogInterface;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final VehiclesFragment fragment;
    final int position;

    DeleteConfirmListener(final VehiclesFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final VehiclesBeans vehiclesBeans = fragment.vehicles.get(position);
        fragment.presenter.removeVehicleParent(vehiclesBeans.getId());
        fragment.screenView.setLoading(true);
    }
}
