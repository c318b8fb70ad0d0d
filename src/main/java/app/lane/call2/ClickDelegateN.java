package app.lane.call2;

import android.view.View;

class ClickDelegateN implements View.OnClickListener {
    final LaneCallScreen screen;
    ClickDelegateN(LaneCallScreen n) {screen=n;}
    @Override
    public void onClick(View v) {
        screen.listener.onViewReady(v);
    }
}
