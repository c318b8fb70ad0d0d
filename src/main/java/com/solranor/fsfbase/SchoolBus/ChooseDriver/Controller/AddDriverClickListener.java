package com.solranor.fsfbase.SchoolBus.ChooseDriver.Controller;

import android.view.View;

/**
 * A tap on a driver card is passed to the adapter's listener with the holder's current position.
 */
class AddDriverClickListener implements View.OnClickListener {

    final DriverAdapter.DriverViewHolder holder;
    final DriverAdapter adapter;

    AddDriverClickListener(DriverAdapter.DriverViewHolder holder, DriverAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.chooseListener != null) {
            adapter.chooseListener.onCardClick(v, holder.getAdapterPosition());
        }
    }
}
