/*
 * List item handler that passes the tapped row's position to the controller's onStopSelected. The
 * position counts rows in the adapter currently set on the list.
 */
package com.solranor.fsfbase.schoolbus.choosestop;

import android.view.View;
import android.widget.AdapterView;

class StopItemClickListener implements AdapterView.OnItemClickListener {

  final ChooseStopView owner;

    StopItemClickListener(ChooseStopView choosestopview) {this.owner = choosestopview;}
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        owner.controller.onStopSelected(position);
    }
}
