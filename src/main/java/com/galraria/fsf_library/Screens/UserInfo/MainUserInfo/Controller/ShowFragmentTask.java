package com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller;

import androidx.fragment.app.FragmentTransaction;

import app.core.ViewIds;

/**
 * Runnable posted by MainUserInfoActivity.showFragment; it places activity.currentFragment into
 * frame_container and commits the transaction, also when the activity's state was saved meanwhile.
 */
class ShowFragmentTask implements Runnable {

    final MainUserInfoActivity activity;

    ShowFragmentTask(MainUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads currentFragment when it runs, not when posted, so a later showFragment call
        // changes which fragment is used.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ViewIds.frame_container, activity.currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
