/*
 * Not itself an AnimatorUpdateListener: the subclasses declare that interface, and this public
 * onAnimationUpdate is the method that satisfies it.
 */
package ui.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Base of the builder's update listeners. On each frame it hands the animated view and the
 * animation's progress (0 to 1) to onViewUpdate, which does nothing here; a frame whose target is
 * not a view is skipped.
 */
class AnimatorBaseListener
{
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // Only an ObjectAnimator has a target; a plain ValueAnimator gives null here, and the
        // frame is ignored.
        Object target = animation instanceof ObjectAnimator ? ((ObjectAnimator) animation).getTarget() : null;
        if (target instanceof View)
        {
            onViewUpdate((View) target, animation.getAnimatedFraction());
        }
    }

    void onViewUpdate(View view, float fraction)
    {
    }
}
