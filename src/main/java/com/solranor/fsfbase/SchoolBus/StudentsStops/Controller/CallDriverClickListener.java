/*
 * Forwards a tap on the call button to the adapter's listener with the row's current adapter
 * position, which indexes the listener's student list; nothing happens when no listener is set.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.view.View;

class CallDriverClickListener implements View.OnClickListener {

    final StudentStopsAdapter.StudentViewHolder holder;
    final StudentStopsAdapter adapter;

    CallDriverClickListener(StudentStopsAdapter.StudentViewHolder holder, StudentStopsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCallDriver(v, holder.getAdapterPosition());
        }
    }
}
