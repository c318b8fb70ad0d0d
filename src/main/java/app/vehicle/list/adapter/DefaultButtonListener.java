/*
 * Forwards a click on a row's default button to the adapter's listener, along with the row
 * position captured when the row was bound.
 */
package app.vehicle.list.adapter;

import android.view.View;

class DefaultButtonListener implements View.OnClickListener {

    final VehiclesAdapter adapter;
    final int position;

    DefaultButtonListener(final VehiclesAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onMakeDefault(position);
    }
}
