/*
 * Forwards a swipe-to-refresh gesture on StudentStopsScreen to its controller so the students are
 * loaded again.
 */
package com.solranor.fsfbase.schoolbus.stops.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StudentStopsScreen screen;

    RefreshListener(StudentStopsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onRefresh() {
        screen.controller.reloadStudents();
    }
}
