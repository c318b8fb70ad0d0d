/*
 * Click listener that does nothing; the held screen reference is never read here.
 */
package app.lane.call2;

import android.view.View;

class EmptyClickListener implements View.OnClickListener{
    final LaneCallScreen screen;
    EmptyClickListener(LaneCallScreen n) {screen=n;}
    @Override
    public void onClick(View v) {}
}
