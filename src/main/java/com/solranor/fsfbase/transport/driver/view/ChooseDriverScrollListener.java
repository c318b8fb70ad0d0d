/*
 * Hides the soft keyboard on every scroll state change, including when scrolling stops, after the
 * base class has handled the event.
 */
package com.solranor.fsfbase.transport.driver.view;

import androidx.recyclerview.widget.RecyclerView;

class ChooseDriverScrollListener extends RecyclerView.OnScrollListener {
    final ChooseDriverScreen screen;

    ChooseDriverScrollListener(ChooseDriverScreen screen){
        this.screen = screen;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        screen.hideKeyboard();
    }
}
