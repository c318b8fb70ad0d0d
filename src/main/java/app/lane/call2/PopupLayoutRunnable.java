/*
 * Delayed step that follows a link click in the popup web view: hands the web view to the screen's
 * listener and restores the bottom popup.
 */
package app.lane.call2;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.core.ViewIds;

class PopupLayoutRunnable implements Runnable{
    final PopupWebViewClient host;
    PopupLayoutRunnable(PopupWebViewClient h) {host=h; }
    @Override
    public void run() {
        WebView wv = (WebView) host.screen.rootView.findViewById(ViewIds.webviewGamefication);
        host.screen.listener.onWebViewReady(wv);

        // Show the bottom popup again at its full height
        LinearLayout llpopup = (LinearLayout)host.screen.rootView.findViewById(ViewIds.ll_popupBotom);
        llpopup.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = llpopup.getLayoutParams();
        // 205 dp is converted to pixels with the display density, e.g. 410 px at density 2.0,
        // undoing the 100 dp shrink.
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205, host.screen.activity.getResources().getDisplayMetrics());
        llpopup.setLayoutParams(params);
    }
}
