/*
 * In select mode, a tap on the layout this listener is attached to flips the row's checkbox, which
 * then fires StudentCheckListener; outside select mode the tap does nothing.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.view.View;

class AmericanInfoClickListener implements View.OnClickListener {

final StudentStopsAdapter.StudentViewHolder holder;
final StudentStopsAdapter adapter;

AmericanInfoClickListener(StudentStopsAdapter.StudentViewHolder holder, StudentStopsAdapter adapter) {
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
