/*
 * On a pull-to-refresh, clears the search box and hides the soft keyboard, then asks the screen's
 * controller to reload the drivers.
 */
package com.solranor.fsfbase.transport.driver.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class ChooseDriverRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChooseDriverScreen screen;

    ChooseDriverRefreshListener(ChooseDriverScreen screen){
        this.screen = screen;
    }

    @Override
    public void onRefresh() {
        screen.searchView.setSearchText("");
        screen.hideKeyboard();
        screen.controller.reloadDrivers();
    }
}
