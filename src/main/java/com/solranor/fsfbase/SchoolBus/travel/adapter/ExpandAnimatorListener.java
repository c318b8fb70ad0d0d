package com.solranor.fsfbase.schoolbus.travel.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the card's extra details once the expand animation has finished; a collapse has already
 * hidden them in ExpandClickListener.
 */
class ExpandAnimatorListener extends AnimatorListenerAdapter {

    final ExpandClickListener expandControl;

    ExpandAnimatorListener(ExpandClickListener expandControl) {
        this.expandControl = expandControl;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (expandControl.holder.expanded) {
            expandControl.holder.expandArea.setVisibility(View.VISIBLE);
        }
    }
}
