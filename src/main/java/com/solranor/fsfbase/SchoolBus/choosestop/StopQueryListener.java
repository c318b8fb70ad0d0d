/*
 * Search handler that sends each change of the floating search text to the controller's
 * filterStops. Only the new query is passed on; the old one is ignored.
 */
package com.solranor.fsfbase.schoolbus.choosestop;

import com.arlib.floatingsearchview.FloatingSearchView;

class StopQueryListener implements FloatingSearchView.OnQueryChangeListener {

    final ChooseStopView owner;

    StopQueryListener(ChooseStopView choosestopview) {this.owner = choosestopview;}
    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        owner.controller.filterStops(newQuery);
    }
}
