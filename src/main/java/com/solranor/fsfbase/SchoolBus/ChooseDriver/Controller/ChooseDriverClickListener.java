package com.solranor.fsfbase.SchoolBus.ChooseDriver.Controller;

import android.view.View;

/**
 * The choose (or edit) button of a driver card is passed to the adapter's listener with the
 * holder's current position.
 */
class ChooseDriverClickListener implements View.OnClickListener {

    final DriverAdapter.DriverViewHolder holder;
    final DriverAdapter adapter;

    ChooseDriverClickListener(DriverAdapter.DriverViewHolder holder, DriverAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.chooseListener != null) {
            adapter.chooseListener.onChooseClick(v, holder.getAdapterPosition());
        }
    }
}
