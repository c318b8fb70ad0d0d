/*
 * Manages the views of the guardian authorizations screen: the list, the pull-to-refresh layout, a
 * progress bar, an optional banner and a floating menu of three buttons. createView must run first
 * because it inflates the layout and looks up the views that toggleMenu, setLoading, showGuardians
 * and the snackbar methods use. menuOpen tracks whether the two secondary buttons are shown. The
 * temporary-guardian button only appears when the user's settings allow temporary authorizations.
 * Dialog and snackbar actions are caller-supplied Callables wrapped in small listener classes that
 * run them and log any failure.
 */
package app.guardian.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.view.BannerView;
import app.core.AnimRes;
import app.core.ColorRes;
import app.core.DrawableRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.StyleRes;
import app.core.ViewIds;
import app.guardian.list.adapter.GuardianListAdapter;

import com.galraria.fsf_library.Beans.Beans.GuardianBeans;
import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Utils.Others.FontAwesomeTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class GuardiansScreen {
    private final Activity activity;
    private ListView listView;
    private BannerView banner;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;

    private FloatingActionButton addMenuButton;
    private FloatingActionButton addGuardianButton;
    private FloatingActionButton addTemporaryButton;
    /**
     * True while the secondary buttons are shown. toggleMenu flips it, and setLoading uses it to
     * close the menu before loading.
     */
    private boolean menuOpen;
    private Animation animation;

    private UserBeans user;
    /**
     * Kept from createView and handed to each adapter that showGuardians builds.
     */
    private GuardianListAdapter.RemoveRequestCallback listener;
    private View rootView;
    /**
     * A single list row's view, set through setView. showTrashButton reads it, so setView must be
     * called before showTrashButton.
     */
    private View view;

    public GuardiansScreen(Activity activity) {
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container,
                         View.OnClickListener clickListener,
                         SwipeRefreshLayout.OnRefreshListener refreshListener,
                         GuardianListAdapter.RemoveRequestCallback listener) {
        this.listener = listener;
        rootView = inflater.inflate(
            LayoutRes.screen_authorizations, container, false
        );

        refreshLayout = rootView.findViewById(ViewIds.swiperefresh);
        refreshLayout.setOnRefreshListener(refreshListener);

        progressBar = rootView.findViewById(ViewIds.progressBar);
        progressBar.getIndeterminateDrawable()
            .setColorFilter(
                AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor),
                PorterDuff.Mode.SRC_IN
            )
        ;
        // Hidden at start. setLoading(true) shows it and setLoading(false) hides it again.
        progressBar.setVisibility(View.GONE);

        // Setup banner
        ImageView bannerImageView = rootView.findViewById(ViewIds.iv_banner);
        if (BannerView.isBannerAllowed()) {
            banner = new BannerView(activity, bannerImageView);
            banner.loadBanner();
        }

        user = AppState.getInstance().getOrLoadUserBeans(
            activity.getApplicationContext()
        );
        // Without a user or settings, the method returns before the buttons and listView are
        // looked up. Those fields stay null, so toggleMenu, setLoading or showGuardians would
        // throw after this path.
        if (user == null || user.getSettings() == null) {
            //nothing to do
            return rootView;
        }

        // Busca os botoes
        addMenuButton = rootView.findViewById(ViewIds.bt_addMenuGuardian);
        addMenuButton.setRippleColor(
            AppConstants.getCompatColor(activity, ColorRes.ColotTintFloatingButton)
        );
        addMenuButton.setOnClickListener(clickListener);

        // An allowTempAuth of 0 means the menu only leads to adding a guardian, so the menu button
        // shows the add-guardian icon instead of its default.
        if (user != null && user.getSettings() != null && user.getSettings().getAllowTempAuth() == 0) {
            addMenuButton.setImageResource(DrawableRes.bt_addguardian);
        }

        // The menu button starts hidden, and setLoading(false) later shows it with the open
        // animation.
        addMenuButton.hide();

        addGuardianButton = rootView.findViewById(ViewIds.bt_addGuardian);
        addGuardianButton.setRippleColor(
            AppConstants.getCompatColor(activity, ColorRes.ColotTintFloatingButton)
        );
        addGuardianButton.setOnClickListener(clickListener);

        addTemporaryButton = rootView.findViewById(ViewIds.bt_addTemporaryGuardian);
        addTemporaryButton.setRippleColor(
            AppConstants.getCompatColor(activity, ColorRes.ColotTintFloatingButton)
        );
        addTemporaryButton.setOnClickListener(clickListener);

        menuOpen = false;

        listView = rootView.findViewById(ViewIds.lv_authorizations);

        return rootView;
    }

    public void toggleMenu() {
        // Closing resets the rotation to 0 and fades out both secondary buttons. Opening rotates
        // the menu button 135 degrees and fades the buttons in.
        if (menuOpen) {
            menuOpen = false;
            animation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), AnimRes.floating_button_menu_open
            );
            addMenuButton.startAnimation(animation);
            addMenuButton.setRotation(0f);
            fadeOutButton(addGuardianButton);
            fadeOutButton(addTemporaryButton);
        } else {
            menuOpen = true;
            animation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), AnimRes.floating_button_menu_close
            );
            addMenuButton.startAnimation(animation);
            addMenuButton.setRotation(135f);

            // Only a value of 1 reveals the temporary button. Its order of 2 gives it a 400 ms
            // delay, after the guardian button's 200 ms.
            if (user.getSettings().getAllowTempAuth() == 1) {
                fadeInButton(addTemporaryButton, 2);
            }
            fadeInButton(addGuardianButton, 1);
        }
    }

    public void destroyBanner() {
        if (banner != null) {
            banner.loadBanner();
        }
    }

    public void showGuardians(ArrayList<GuardianBeans> guardians, int index) {
        // Each call builds a fresh adapter that replaces the previous one. index is passed through
        // to the adapter together with the removal callback.
        listView.setAdapter(new GuardianListAdapter(
            activity, guardians, listener, index
        ));
    }

    public void setLoading(boolean isLoading) {
        if (isLoading) {
            addMenuButton.hide();
            // An open menu is closed before loading. toggleMenu sets menuOpen to false and resets
            // the rotation, and fading the buttons out here first keeps both hidden during the
            // load.
            if (menuOpen) {
                fadeOutButton(addGuardianButton);
                fadeOutButton(addTemporaryButton);
                toggleMenu();
            }
            progressBar.setVisibility(View.VISIBLE);
        } else {
            addMenuButton.show();
            animation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), AnimRes.floating_button_open
            );
            addMenuButton.startAnimation(animation);

            progressBar.setVisibility(View.GONE);
            // Also stops the swipe-refresh spinner, so a pull-to-refresh ends when loading
            // finishes.
            refreshLayout.setRefreshing(false);
        }
    }

    public void showRetrySnackbar(String message, Callable<Void> callable) {
        // The snackbar anchors on the drawer_layout view looked up inside rootView.
        // LENGTH_INDEFINITE keeps it on screen until the retry action is tapped or it is
        // dismissed.
        final Snackbar snack = Snackbar.make(
            rootView.findViewById(ViewIds.drawer_layout),
            message,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(
            activity.getString(StringResources.tv_erro_conectar_tentar_novamente),
            new CallableClickListener(this, callable)
        );
        snack.setActionTextColor(AppConstants.getCompatColor(
            activity, ColorRes.ColorTextSnackBarButton
        ));
        snack.show();
    }

    public void showSnackbar(String message) {
        Snackbar.make(
            rootView.findViewById(ViewIds.drawer_layout),
            message,
            Snackbar.LENGTH_LONG
        ).show();
    }

    public void showConfirmDialog(String title, String message,
                                  Callable<Void> onPositive, Callable<Void> onNegative) {
        final AlertDialog.Builder alerta = new AlertDialog.Builder(
            activity, StyleRes.FSFAlertDialogTheme
        );
        alerta.setTitle(title);
        alerta.setMessage(message);
        // Not cancelable, so the dialog only closes through the yes or no button and one of the
        // two Callables always runs.
        alerta.setCancelable(false);

        alerta.setPositiveButton(
            activity.getString(StringResources.bt_yes),
            new PositiveClickListener(this, onPositive)
        );

        alerta.setNegativeButton(
            activity.getString(StringResources.bt_no),
            new NegativeClickListener(this, onNegative)
        );

        alerta.create().show();
    }

    /**
     * Shows the button, then fades its alpha from 0 to 1 over 1000 ms after a delay of order × 200
     * ms. For example, order 1 starts at 200 ms and order 2 at 400 ms, which staggers the buttons.
     */
    private void fadeInButton(ImageButton button, int order) {
        button.setVisibility(View.VISIBLE);

        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);
        fadeIn.setStartOffset(order * 200);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);

        button.setAnimation(animation);
    }

    private void fadeOutButton(ImageButton button) {
        // INVISIBLE keeps the button's space in the layout, unlike GONE. The fade from 1 to 0
        // lasts 1000 ms after a 100 ms delay.
        button.setVisibility(View.INVISIBLE);

        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fadeOut.setDuration(1000);
        fadeOut.setStartOffset(100);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeOut);

        button.setAnimation(animation);
    }

    public void setView(View view) {
        this.view = view;
    }

    /**
     * Inside the row view set by setView, replaces that row's progress bar with its trash button.
     */
    public void showTrashButton() {
        ProgressBar progressBar = view.findViewById(ViewIds.progressBar);
        progressBar.setVisibility(View.GONE);

        FontAwesomeTextView trashButton = view.findViewById(ViewIds.bt_trash);
        trashButton.setVisibility(View.VISIBLE);
    }
}
