/*
 * Forwards every change of the search text to the screen's controller to filter the driver list by
 * the new query; the old query is ignored.
 */
package com.solranor.fsfbase.transport.driver.view;

import com.arlib.floatingsearchview.FloatingSearchView;

class ChooseDriverQueryListener implements FloatingSearchView.OnQueryChangeListener{
    final ChooseDriverScreen screen;

    ChooseDriverQueryListener(ChooseDriverScreen screen){
        this.screen = screen;
    }
    @Override
    public void onSearchTextChanged(String oldQuery, String newQuery) {
        screen.controller.filterDrivers(newQuery);
    }
}
