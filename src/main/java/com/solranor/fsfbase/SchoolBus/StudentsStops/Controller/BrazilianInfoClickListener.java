/*
 * While the adapter is in select mode, tapping the attached layout inverts the row's checkbox, and
 * that change reaches the controller through StudentCheckListener; otherwise taps are ignored.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.view.View;

class BrazilianInfoClickListener implements View.OnClickListener {

final StudentStopsAdapter.StudentViewHolder holder;
final StudentStopsAdapter adapter;

BrazilianInfoClickListener(StudentStopsAdapter.StudentViewHolder holder, StudentStopsAdapter adapter) {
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
