/*
 * Relays each checked-state change of a row's checkbox, whether from a tap, a toggle by another
 * click listener or setChecked during binding, to the adapter's listener as row position and new
 * state.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.widget.CompoundButton;

class StudentCheckListener implements CompoundButton.OnCheckedChangeListener {

    final StudentStopsAdapter.StudentViewHolder holder;
    final StudentStopsAdapter adapter;

    StudentCheckListener(StudentStopsAdapter.StudentViewHolder holder, StudentStopsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener != null) {
            adapter.listener.onStudentChecked(holder.getAdapterPosition(), isChecked);
        }
    }
}
