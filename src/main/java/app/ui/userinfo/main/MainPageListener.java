/*
 * Keeps the tab buttons in step with swipes on the user-info pager. Page 1 selects the vehicles
 * button and every other page selects the personal-info button. It passes animate as false, so
 * selectTab only restyles the buttons and does not move the pager again.
 */
package app.ui.userinfo.main;

import androidx.viewpager.widget.ViewPager;

import app.core.ViewIds;

class MainPageListener implements ViewPager.OnPageChangeListener {
    final MainUserInfoController controller;

    MainPageListener(MainUserInfoController controller) {
        this.controller = controller;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        controller.selectTab(position == 1 ? ViewIds.btnVehicles : ViewIds.btnPersonalInfo, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
