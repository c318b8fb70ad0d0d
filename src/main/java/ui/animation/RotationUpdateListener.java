/*
 * Ignores the fraction and reads the view's current rotation instead, so it reports whatever value
 * the animator has just set.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Reports the view's rotation, in degrees, on each frame of the animation.
 */
abstract class RotationUpdateListener extends AnimatorBaseListener implements ValueAnimator.AnimatorUpdateListener
{
    @Override
    void onViewUpdate(View view, float fraction)
    {
        onRotationUpdate(view.getRotation());
    }

    abstract void onRotationUpdate(float rotation);
}
