/*
 * Forwards a click on a row's trash button to the adapter's listener as a delete request for the
 * row position captured at bind time.
 */
package app.vehicle.list.adapter;

import android.view.View;

class DeleteButtonListener implements View.OnClickListener {

    final VehiclesAdapter adapter;
    final int position;

    DeleteButtonListener(final VehiclesAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDelete(position);
    }
}
