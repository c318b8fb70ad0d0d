/*
 * Intercepts every link load in the popup's web view: the URL is logged, the bottom popup is
 * hidden and shrunk, and a PopupLayoutRunnable restores it one second later.
 */
package app.lane.call2;

import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ViewIds;

class PopupWebViewClient extends WebViewClient {
    final LaneCallScreen screen;

    PopupWebViewClient(LaneCallScreen n) {
        screen = n;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.logVerbose(AppConstants.getAppName(), "URL = "+url);
        // Hide and shrink the bottom popup, then restore it after a delay
        LinearLayout llpopup = (LinearLayout)screen.rootView.findViewById(ViewIds.ll_popupBotom);
        llpopup.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams params= llpopup.getLayoutParams();
        params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, screen.activity.getResources().getDisplayMetrics());
        llpopup.setLayoutParams(params);
        // new Handler() uses the current thread's looper, the UI thread for WebView callbacks, so
        // the restore runs on the UI thread.
        Handler h = new Handler();
        Runnable postfix= new PopupLayoutRunnable(this);
        h.postDelayed(postfix, 1000);
        // Returning true means the WebView itself never loads the URL.
        return true;
    }
}
