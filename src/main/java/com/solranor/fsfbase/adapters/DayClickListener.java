package com.solranor.fsfbase.adapters;

import android.view.View;

/**
 * Tap on one square of the calendar grid.
 */
class DayClickListener implements View.OnClickListener {
    private final CalendarGridAdapter adapter;
    private final int position;

    DayClickListener(CalendarGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onDayClicked(position);
    }
}
