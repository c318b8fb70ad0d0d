/*
 * Drives the cards container's height from a ValueAnimator. Each frame's value is written into the
 * layout params, and a layout pass is requested because changing the params alone does not resize
 * the view.
 */
package com.solranor.fsfbase.View;

import android.animation.ValueAnimator;

class CardsHeightUpdateListener
    implements ValueAnimator.AnimatorUpdateListener {

  final SchoolFocusListener focusListener;

  CardsHeightUpdateListener(SchoolFocusListener alterFocusListenerr) {
    focusListener = alterFocusListenerr;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator updatedAnimation) {
    // The animator must produce Integer values; a float animator would make this cast throw.
    Integer newHeight = (Integer) updatedAnimation.getAnimatedValue();
    focusListener.school.cardsContainer.getLayoutParams().height = newHeight;
    focusListener.school.cardsContainer.requestLayout();
  }
}
