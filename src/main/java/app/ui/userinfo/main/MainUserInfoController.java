/*
 * Builds the user-info screen, which holds a two-page ViewPager and two tab buttons, personal info
 * and vehicles. createView inflates the layout, loads a banner when allowed, shows or hides the
 * choose-screen row by a user setting, and styles personal info as selected. The caller then sets
 * the pager adapter and supplies the buttons' click listener. selectTab restyles the buttons for
 * the chosen page and, when asked to animate, moves the pager. MainPageListener calls selectTab
 * back with animate false after a swipe.
 */
package app.ui.userinfo.main;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.view.BannerView;
import app.core.ColorRes;
import app.core.DrawableRes;
import app.core.LayoutRes;
import app.core.ViewIds;

import com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller.UserInfoPagerAdapter;

public class MainUserInfoController {

    /**
     * Assigned only in createView; setAdapter, getPager and selectTab all use it, so they must be
     * called after createView.
     */
    private ViewPager pager;
    private Button personalInfoButton;
    private Button vehiclesButton;
    /**
     * Stays null when banners are not allowed.
     */
    private BannerView bannerHelper;
    private final Activity activity;

    public MainUserInfoController(Activity activity) {
        this.activity = activity;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, final View.OnClickListener buttonTextClick) {
        View view = inflater.inflate(LayoutRes.screen_main_user_info, container, false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activity.getWindow().setStatusBarColor(
                    AppConstants.getCompatColor(activity, ColorRes.ColorFSFBackgroundAppBar));
        }


        ImageView bannerView = (ImageView) view.findViewById(ViewIds.iv_banner);

        if(BannerView.isBannerAllowed()) {
            bannerHelper = new BannerView(activity, bannerView);
            bannerHelper.loadBanner();
        }

        final LinearLayout chooseScreenView = (LinearLayout) view.findViewById(ViewIds.ll_choose_screen);
        // A setting of 0 hides the choose-screen row; any other value shows it.
        if (AppState.getInstance().getUserBeans().getSettings().getAllowParentsWalkingDriving() == 0) {
            chooseScreenView.setVisibility(View.GONE);
        } else {
            chooseScreenView.setVisibility(View.VISIBLE);
        }

        pager = (ViewPager) view.findViewById(ViewIds.viewPager);
        pager.addOnPageChangeListener(new MainPageListener(this));

        personalInfoButton = (Button) view.findViewById(ViewIds.btnPersonalInfo);
        // Both buttons share the click listener supplied by the caller.
        personalInfoButton.setOnClickListener(buttonTextClick);

        vehiclesButton = (Button) view.findViewById(ViewIds.btnVehicles);
        vehiclesButton.setOnClickListener(buttonTextClick);

        // The initial styling marks personal info as selected, matching the pager's starting page
        // 0 before any swipe.
        personalInfoButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_select));
        personalInfoButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_select));
        vehiclesButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_unselect));
        vehiclesButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_un_select));

        return view;
    }

    public void destroyBanner() {
        if(bannerHelper != null)
            bannerHelper.loadBanner();
    }

    public void setAdapter(UserInfoPagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public ViewPager getPager() {
        return pager;
    }

    /**
     * IDs other than the two buttons do nothing. With animate true, the pager moves to page 1 for
     * vehicles or page 0 for personal info. When that changes the page, onPageSelected triggers a
     * second, non-animating selectTab with the same ID.
     */
    public void selectTab(int id, boolean animate) {
        if (id == ViewIds.btnVehicles) {
            if (animate) {
                pager.setCurrentItem(1);
            }

            personalInfoButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_unselect));
            personalInfoButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_un_select));
            vehiclesButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_select));
            vehiclesButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_select));

        } else if (id == ViewIds.btnPersonalInfo) {
            if (animate) {
                pager.setCurrentItem(0);
            }

            personalInfoButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_select));
            personalInfoButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_select));
            vehiclesButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_unselect));
            vehiclesButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_un_select));

        }

    }
}
