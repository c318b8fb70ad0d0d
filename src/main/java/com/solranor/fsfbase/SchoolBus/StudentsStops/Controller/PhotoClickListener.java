/*
 * In select mode, tapping the student photo inverts the row's checkbox, so the photo acts as a
 * second selection target; outside select mode the tap has no effect.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.view.View;

class PhotoClickListener implements View.OnClickListener{

    final StudentStopsAdapter.StudentViewHolder holder;
    final StudentStopsAdapter adapter;

    PhotoClickListener(StudentStopsAdapter.StudentViewHolder holder, StudentStopsAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(adapter.selectMode) {
            holder.studentCheckBox.setChecked(!holder.studentCheckBox.isChecked());
        }
    }
}
