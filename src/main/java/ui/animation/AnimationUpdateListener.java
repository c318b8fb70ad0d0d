/*
 * Declares a listener type that is both an AnimatorBaseListener and a ValueAnimator update
 * listener, adding no members of its own.
 */
package ui.animation;

import android.animation.ValueAnimator;

class AnimationUpdateListener extends AnimatorBaseListener implements ValueAnimator.AnimatorUpdateListener
{
}
