/*
 * Forwards a click on a row's edit button to the adapter's listener with the row position captured
 * at bind time.
 */
package app.vehicle.list.adapter;

import android.view.View;

class EditButtonListener implements View.OnClickListener {

    final VehiclesAdapter adapter;
    final int position;

    EditButtonListener(final VehiclesAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onEdit(position);
    }
}
