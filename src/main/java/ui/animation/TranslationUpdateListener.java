/*
 * Ignores the fraction and reports the view's current offsets from its laid-out position, in
 * pixels, on both axes.
 */
package ui.animation;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Reports the view's translation on each frame of the animation.
 */
abstract class TranslationUpdateListener extends AnimatorBaseListener implements ValueAnimator.AnimatorUpdateListener
{
    @Override
    void onViewUpdate(View view, float fraction)
    {
        onTranslationUpdate(view.getTranslationX(), view.getTranslationY());
    }

    abstract void onTranslationUpdate(float translationX, float translationY);
}
