/*
 * Builds and updates the user-info screen: a location checkbox, an optional fingerprint-login
 * checkbox, an optional banner, a version line that also serves as the status line for log
 * sending, and a brand image chosen from the user's settings. createView must run first, because
 * it stores the progress bar and status text that showSending and showSendResult later change.
 */
package app.userinfo;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.view.BannerView;
import app.core.ColorRes;
import app.core.DrawableRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;

public class UserInfoView {
    private final Activity activity;
    private ProgressBar progressBar;
    private TextView statusText;

    public UserInfoView(Activity activity) {

        this.activity = activity;
    }

    public View createView( LayoutInflater inflater, ViewGroup container, View.OnClickListener onVersionClick, CompoundButton.OnCheckedChangeListener onCheckedChangeListener, boolean isGeoEnabled,
            boolean isFingerprintAvailable, boolean isFingerprintEnabled, String version) {
        View mReturn = inflater.inflate(LayoutRes.screen_user_info, container, false);
        progressBar = mReturn.findViewById(ViewIds.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.GONE);

        CheckBox mCheckBox = mReturn.findViewById(ViewIds.switch_cerca);
        mCheckBox.setChecked(isGeoEnabled);
        // The same listener serves the location and fingerprint checkboxes, so it has to tell them
        // apart by the button it receives.
        mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);

        if (BannerView.isBannerAllowed()) {
            BannerView bv = new BannerView(activity, mReturn.findViewById(ViewIds.iv_banner));
            bv.loadBanner();
        }
        RelativeLayout mFingerprint = mReturn.findViewById(ViewIds.rl_fingerprintLogin);
        // Without fingerprint support the whole row is hidden, and its checkbox never gets the
        // listener.
        if (isFingerprintAvailable) {
            CheckBox mCheckBoxFinger = mReturn.findViewById(ViewIds.switch_fingerprintLogin);
            mCheckBoxFinger.setChecked(isFingerprintEnabled);
            mCheckBoxFinger.setOnCheckedChangeListener(onCheckedChangeListener);

        } else {
            mFingerprint.setVisibility(View.GONE);
        }
        statusText = mReturn.findViewById(ViewIds.tv_version);
        String mVersionAPP="";
        // A version of "-1" shows only " 1.01.00"; any other value, such as "42", gives " 42 /
        // 1.01.00".
        if (version.equals(String.valueOf(-1))) {
            mVersionAPP += " " + "1.01.00";
        } else {
            mVersionAPP += " " + version + " / 1.01.00";
        }
        statusText.setText(mVersionAPP);
        LinearLayout mVersion = mReturn.findViewById(ViewIds.llVersion);
        mVersion.setOnClickListener(onVersionClick);

        ImageView mLoveFSF = mReturn.findViewById(ViewIds.iv_loveFSF);
        // A quick-pickup setting of 1 selects the love_qpa image; any other value selects
        // love_fsf.
        if(AppState.getInstance().getUserBeans().getSettings().getIsQuickPickupApp() == 1) {
            mLoveFSF.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, DrawableRes.love_qpa));
        }else{
            mLoveFSF.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, DrawableRes.love_fsf));
        }

        TextView mTVLog = mReturn.findViewById(ViewIds.tv_log);
        // INVISIBLE hides the log label but keeps its space in the layout.
        mTVLog.setVisibility(View.INVISIBLE);

        return mReturn;
    }

    public void showSending() {
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(activity.getString(StringResources.tv_sendingLogs));
    }

    /**
     * Writes into the version label, replacing the version text. A result of 1 gives the
     * report-sent message and hides the progress bar; -2 gives the connection error with " - 2";
     * any other code gives the same error with " - 1".
     */
    public void showSendResult(final int result) {
        String error="";
        if (result==1) {
            progressBar.setVisibility(View.GONE);
            error = activity.getString(StringResources.version_reportSent);
        } else if (result==-2) {
            error = activity.getString(StringResources.ConnectionError) +" - 2";
        } else {
            error = activity.getString(StringResources.ConnectionError) +" - 1";
        }
        statusText.setText(error);
    }

    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
