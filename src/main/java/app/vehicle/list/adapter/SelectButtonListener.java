/*
 * Forwards a click on a row's select button, which is visible only in select mode, to the
 * adapter's listener with the bound row position.
 */
package app.vehicle.list.adapter;

import android.view.View;

class SelectButtonListener implements View.OnClickListener {

    final VehiclesAdapter adapter;
    final int position;

    SelectButtonListener(final VehiclesAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onSelect(position);
    }
}
