package app.lane.call2;

import android.view.View;

class ClickDelegateM implements View.OnClickListener {
    final LaneCallScreen screen;
    ClickDelegateM(LaneCallScreen n) {screen=n;}
    @Override
    public void onClick(View v) {
        screen.listener.onViewReady(v);
    }
}
