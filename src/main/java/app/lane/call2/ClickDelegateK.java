package app.lane.call2;

import android.view.View;

class ClickDelegateK implements View.OnClickListener {
    final LaneCallScreen screen;
    ClickDelegateK(LaneCallScreen n) {screen=n;}
    @Override
    public void onClick(View v) {
        screen.listener.onViewReady(v);
    }
}
