/*
 * Relays view clicks from a LaneCallScreen's views to that screen's listener.
 */
package app.lane.call2;

import android.view.View;

/**
 * Forwards every click unchanged to the screen's listener, which decides by view.
 */
class ForwardingClickListener implements View.OnClickListener {
    final LaneCallScreen screen;
    ForwardingClickListener(LaneCallScreen screen) {this.screen = screen;}
    @Override
    public void onClick(View v) {
        // The listener is read on each click, so replacing it later takes effect.
        screen.listener.onViewClicked(v);
    }
}
