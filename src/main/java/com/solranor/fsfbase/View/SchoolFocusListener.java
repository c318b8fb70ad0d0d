/*
 * Focus handler for the school search field that switches the screen into search mode once: it
 * starts a search, hides the logo block, shrinks the edit area with a 400 ms animation and starts
 * the search timer.
 */
package com.solranor.fsfbase.View;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.solranor.fsfmaplebearcampogrande.R;

/**
 * On first focus of the search field, hides the logo and animates the edit area down to 40dp.
 */
class SchoolFocusListener implements android.view.View.OnFocusChangeListener {
    final ChooseSchool school;

    SchoolFocusListener(ChooseSchool school) { this.school = school; }

    @Override
    public void onFocusChange(android.view.View v, boolean hasFocus) {
        // searchTimerEnabled is set before anything else and is the one-time guard, so later focus
        // changes do nothing while it stays true.
        if (hasFocus && !school.searchTimerEnabled) {
            school.searchTimerEnabled = true;
            school.searchSchool();

            LinearLayout popupLogo = (LinearLayout) school.findViewById(R.id.ll_popupLogo);
            popupLogo.setVisibility(View.GONE);

            // cardsContainer on ChooseSchool is reassigned here to the edit area, and the
            // animation below resizes that view.
            school.cardsContainer = (LinearLayout) school.findViewById(R.id.ll_popupEdit);

            // The start height is the laid-out height in pixels; if the view has not been laid out
            // yet, getHeight returns 0 and the animation grows from 0.
            int startHeight = school.cardsContainer.getHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) school.cardsContainer.getLayoutParams();
            // The 25 px bottom margin is applied immediately, before the height animation starts.
            params.setMargins(0, 0, 0, 25);
            school.cardsContainer.setLayoutParams(params);

            // 40 dp is converted to pixels with the screen density, e.g. a density of 3.0 gives a
            // 120 px target height.
            int targetHeight = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40,
                    school.getResources().getDisplayMetrics());

            ValueAnimator anim = ValueAnimator.ofInt(startHeight, targetHeight);
            anim.setDuration(400);
            anim.addUpdateListener(new CardsHeightUpdateListener(this));
            anim.addListener(new CardsAnimationEndListener(this));
            anim.start();

            school.startSearchTimer();
        }
    }
}
