/*
 * Handles a row's trash button by asking the adapter's callback to remove the guardian at the
 * captured position. Only if the callback accepts does it hide the button and show a tinted
 * progress spinner. The spinner is looked up in the button's parent, which is also the view passed
 * to the callback.
 */
package app.guardian.list.adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.ColorRes;
import app.core.ViewIds;

class RemoveClickListener implements View.OnClickListener {

    final GuardianListAdapter adapter;
    final int position;

    RemoveClickListener(GuardianListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Logger.logVerbose(AppConstants.getAppName(), "Position = "+position);
        View view_=(View) view.getParent();
        if (adapter.callback.onRemoveRequested(view_,position)) {
            final ProgressBar pd = view_.findViewById(ViewIds.progressBar);
            pd.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(adapter.context, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN);
            pd.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }
    }

}
