/*
 * Reports a tap on a travel card's call button to the adapter's CardClickListener, passing the
 * card's current adapter position; nothing happens when no listener is set.
 */
package com.solranor.fsfbase.schoolbus.travel.adapter;

import android.view.View;

class CallDriverClickListener implements View.OnClickListener {

    final TravelCardAdapter.TravelViewHolder holder;
    final TravelCardAdapter adapter;

    CallDriverClickListener(TravelCardAdapter.TravelViewHolder holder, TravelCardAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(adapter.clickListener!=null)
            adapter.clickListener.onCallDriverClick(v,holder.getAdapterPosition());
    }
}
