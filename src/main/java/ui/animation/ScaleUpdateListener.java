/*
 * Ignores the fraction and reports the view's current scale factors on both axes, where 1 is the
 * unscaled size.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Reports the view's scale on each frame of the animation.
 */
abstract class ScaleUpdateListener extends AnimatorBaseListener implements ValueAnimator.AnimatorUpdateListener
{
    @Override
    void onViewUpdate(View view, float fraction)
    {
        onScaleUpdate(view.getScaleX(), view.getScaleY());
    }

    abstract void onScaleUpdate(float scaleX, float scaleY);
}
