package app.lane.call2;

import android.view.View;

/**
 * Forwards every click unchanged to the screen's listener, which decides by view.
 */
class ClickDelegateR implements View.OnClickListener {
    final LaneCallScreen screen;
    ClickDelegateR(LaneCallScreen n) {screen=n;}
    @Override
    public void onClick(View v) {
        screen.listener.onViewReady(v);
    }
}
