package app.lane.call2;

import android.view.View;

/**
 * Forwards every click unchanged to the screen's listener, which decides by view.
 */
class ClickDelegateC implements View.OnClickListener {
    final LaneCallScreen screen;
    ClickDelegateC(LaneCallScreen n) {screen=n;}
    @Override
    public void onClick(View v) {
        screen.listener.onViewReady(v);
    }
}
