/*
 * Forwards a tap on the mail button to the adapter's listener with the row's current adapter
 * position, which indexes the listener's student list; nothing happens without a listener.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.view.View;

class MailDriverClickListener implements View.OnClickListener {

    final StudentStopsAdapter.StudentViewHolder holder;
    final StudentStopsAdapter adapter;

    MailDriverClickListener(StudentStopsAdapter.StudentViewHolder holder, StudentStopsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMailDriver(v, holder.getAdapterPosition());
        }
    }
}
