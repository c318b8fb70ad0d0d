/*
 * Passes a swipe-to-refresh gesture to the fragment's reloadTravels, which clears the list and
 * starts a new load.
 */
package com.solranor.fsfbase.schoolbus.travel.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TravelListView view;

    RefreshListener(TravelListView v) {
        view = v;
    }

    @Override
    public void onRefresh() {
        view.fragment.reloadTravels();
    }
}
