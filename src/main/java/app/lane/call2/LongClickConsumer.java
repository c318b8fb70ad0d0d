/*
 * Swallows long clicks: returning true marks the event handled, so no default long-press behavior
 * follows.
 */
package app.lane.call2;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener{
    final LaneCallScreen screen;
    LongClickConsumer(LaneCallScreen n) {screen=n;}
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
