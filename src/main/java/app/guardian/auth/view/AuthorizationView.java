/*
 * Builds and controls the screen where a guardian edits and sends a temporary authorization text.
 * setup must run first: it inflates the layout, styles the status bar, toolbar, progress bar and
 * button, loads an optional banner, and fills the text field from a template with data for the
 * user and the chosen student. The other methods then switch the screen between editing and
 * loading states and show toasts and snackbars. One snackbar's action reruns a given task.
 */
package app.guardian.auth.view;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.view.BannerView;
import app.core.AnimRes;
import app.core.ColorRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.Callable;

public class AuthorizationView {

    private FloatingActionButton fab;
    /**
     * All fields except banner are assigned only in setup, so the other methods need setup to have
     * run first.
     */
    private Activity activity;
    private ProgressBar progressBar;
    private EditText textField;
    private String exitText;
    private BannerView banner;

    public void setup(Activity activity, AppCompatActivity appCompat,
                      View.OnClickListener listener, int position) {

        this.activity = activity;

        activity.setContentView(LayoutRes.screen_authorization_temporary);

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar
        // colour.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(AppConstants.getCompatColor(activity, ColorRes.ColorFSFBackgroundAppBar));
        }

        appCompat.setSupportActionBar((Toolbar) activity.findViewById(ViewIds.toolbar));

        if (appCompat.getSupportActionBar() != null) {
            appCompat.getSupportActionBar().setTitle("");
            appCompat.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView imgView = (ImageView) activity.findViewById(ViewIds.iv_banner);
        // banner stays null when banners are not allowed, and stopBanner checks for that.
        if (BannerView.isBannerAllowed()) {
            this.banner = new BannerView(activity, imgView);
            banner.loadBanner();
        }

        this.textField = (EditText) activity.findViewById(ViewIds.txt_textoSaida);
        // The stored exit text is a template, and each token is replaced in turn: <NOMERESP> with
        // the user's name, and <NOMEALUNO> and <SERIEALUNO> with the name and grade of the student
        // at position. position must be a valid index into the user's student list.
        this.exitText = AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getTexts().getExitText();
        this.exitText = exitText.replace("<NOMERESP>", AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getUserName());
        this.exitText = exitText.replace("<NOMEALUNO>", AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getStudents().get(position).getName());
        this.exitText = exitText.replace("<SERIEALUNO>", AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getStudents().get(position).getGrade());
        // The template holds a backslash followed by n as two literal characters, and these become
        // real line breaks, so A\nB written that way shows on two lines. A space, a newline and a
        // space are then appended.
        this.exitText = exitText.replace("\\n", "\n");
        this.exitText = exitText + " \n ";
        this.textField.setText(exitText);

        this.progressBar = (ProgressBar) activity.findViewById(ViewIds.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        // Stays hidden until setLoading(true).
        this.progressBar.setVisibility(View.GONE);

        this.fab = (FloatingActionButton) activity.findViewById(ViewIds.bt_ok);
        fab.setRippleColor(AppConstants.getCompatColor(activity, ColorRes.ColotTintFloatingButton));

        fab.setOnClickListener(listener);

        Animation animationFabShow = AnimationUtils.loadAnimation(activity.getApplicationContext(), AnimRes.floating_button_open);
        fab.startAnimation(animationFabShow);

    }

    public String getText() {
        // Returns what the field holds now, including the user's edits, unlike getExitText2.
        return this.textField.getText().toString();
    }

    public void stopBanner() {
        if (banner != null) {
            banner.loadBanner();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
    }

    public void setLoading(boolean enabled) {
        // While loading, the button is hidden and the field is locked, so the text can't be
        // changed or sent again. false restores both.
        if (enabled) {
            progressBar.setVisibility(View.VISIBLE);
            fab.hide();
            textField.setEnabled(false);
        } else {
            progressBar.setVisibility(View.GONE);
            fab.show();
            textField.setEnabled(true);
        }
    }

    public String getExitText2() {
        // Returns the text as prepared in setup, without later edits in the field.
        return exitText;
    }

    public void showSnackbar(String msg) {
        // Snackbars attach to the drawer_layout view, which the inflated layout must contain.
        View view = activity.findViewById(ViewIds.drawer_layout);
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public void showRetrySnackbar(String msg, Callable<Void> callable) {
        View view = activity.findViewById(ViewIds.drawer_layout);
        // LENGTH_INDEFINITE keeps the message shown until it is dismissed or its action is used.
        // The action runs callable through CallableClickListener.
        Snackbar snackbar = Snackbar
                .make(view, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(activity.getString(StringResources.tv_erro_conectar_tentar_novamente), new CallableClickListener(this, callable));
        snackbar.setActionTextColor(AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
    }
}
