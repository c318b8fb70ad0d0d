/*
 * Puts the target view of a ViewAnimatorBuilder on a hardware layer when an animation starts and
 * sets it back to no layer when it ends. Each callback first asks the builder whether its weakly
 * held view still exists.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HardwareLayerListener extends AnimatorListenerAdapter
{
    final ViewAnimatorBuilder owner;

    HardwareLayerListener(ViewAnimatorBuilder owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if (owner.hasView())
        {
            owner.viewRef.get().setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public void onAnimationStart(Animator animation)
    {
        if (owner.hasView())
        {
            owner.viewRef.get().setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }
}
