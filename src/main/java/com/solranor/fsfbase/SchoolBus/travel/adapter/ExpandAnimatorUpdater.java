/*
 * Applies each value of the card-resize animation as the card's layout height in pixels, so the
 * card grows or shrinks frame by frame; setting the layout params again makes each new height take
 * effect.
 */
package com.solranor.fsfbase.schoolbus.travel.adapter;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ExpandAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {

    final ExpandClickListener expandControl;

    ExpandAnimatorUpdater(ExpandClickListener expandControl) {
        this.expandControl = expandControl;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = expandControl.holder.card.getLayoutParams();
        layoutParams.height = val;
        expandControl.holder.card.setLayoutParams(layoutParams);
    }
}
