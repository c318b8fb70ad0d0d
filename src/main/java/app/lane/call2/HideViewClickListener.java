/*
 * On click, hides the screen's call detail layout with GONE, so it stops taking up layout space.
 */
package app.lane.call2;

import android.view.View;

class HideViewClickListener implements View.OnClickListener{
    final LaneCallScreen screen;
    HideViewClickListener(LaneCallScreen n) {screen=n;}
    @Override
    public void onClick(View v) {
        screen.callDetailLayout.setVisibility(View.GONE);
    }
}
