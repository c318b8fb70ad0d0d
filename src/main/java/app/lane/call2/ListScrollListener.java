/*
 * Cancels the screen's countdown when the list scrolls; scroll state changes are ignored.
 */
package app.lane.call2;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

    final LaneCallScreen screen;

    ListScrollListener(LaneCallScreen n) {screen = n;}

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // i is the first visible position; while the top row shows, nothing happens.
        if (i > 0) {
            screen.listener.cancelCountdown();
        }
    }
}
