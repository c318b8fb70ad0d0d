/*
 * Builds one ObjectAnimator for a single view through chained calls. Each property setter reads
 * the view's current value and records a from/to PropertyValuesHolder keyed by that property, and
 * build() combines those holders with the stored duration, interpolator and listeners. A later
 * call for the same property replaces the earlier one, and start values are captured when each
 * setter is called, not when the animation starts. The view is held weakly, so every step checks
 * hasView; once the view is gone, setters record nothing and build returns an animator with no
 * target.
 */
package ui.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ViewAnimatorBuilder
{
    /**
     * Weak, so the builder does not keep a view alive on its own; left package-visible so
     * HardwareLayerListener can reach the view.
     */
    final WeakReference<View> viewRef;

    private androidx.collection.ArrayMap<Property<View, Float>, PropertyValuesHolder> propertyValues;
    private Interpolator interpolator;
    /**
     * -1 means unset: build then leaves the animator's own value in place, and setDuration refuses
     * negatives, so callers cannot set the marker themselves.
     */
    private long duration = -1;
    private long startDelay = -1;
    private boolean useHardwareLayer = false;
    private List<Animator.AnimatorListener> listeners;
    private List<ValueAnimator.AnimatorUpdateListener> updateListeners;
    private List<Animator.AnimatorPauseListener> pauseListeners;

    private TranslationUpdateListener translationListener;

    private RotationUpdateListener rotationListener;

    private ScaleUpdateListener scaleListener;

    private AnimationUpdateListener animationUpdateListener;

    private ViewAnimatorBuilder(View view)
    {
        this.viewRef = new WeakReference<>(view);
        this.listeners = new ArrayList<>();
        this.updateListeners = new ArrayList<>();
        this.pauseListeners = new ArrayList<>();
        this.propertyValues = new androidx.collection.ArrayMap<>();
    }

    public static ViewAnimatorBuilder from(View view)
    {
        return new ViewAnimatorBuilder(view);
    }

    private void putProperty(Property<View, Float> property, float from, float to)
    {
        // Drops any earlier holder for this property, so only the most recent call per property
        // takes effect.
        propertyValues.remove(property);
        propertyValues.put(property, PropertyValuesHolder.ofFloat(property, from, to));
    }

    private void addProperty(Property<View, Float> property, float target)
    {
        if(hasView())
        {
            // The from value is the view's live value at call time: with alpha at 0.4, alpha(1f)
            // animates from 0.4 to 1.
            float currentValue = property.get(viewRef.get());
            float from = currentValue;
            float to = target;
            putProperty(property, from, to);
        }
    }

    private void addRelativeProperty(Property<View, Float> property, float target)
    {
        if(hasView())
        {
            float currentValue = property.get(viewRef.get());
            float from = currentValue;
            // Adds to the current value: with translationX at 10, translationXBy(25) animates from
            // 10 to 35.
            float to = currentValue + target;
            putProperty(property, from, to);
        }
    }

    final boolean hasView()
    {
        return viewRef.get() != null;
    }

    public ViewAnimatorBuilder translationX(float by)
    {
        // Despite the parameter name, the value is passed as an absolute target, not an offset.
        addProperty(View.TRANSLATION_X, by);
        return this;
    }

    public ViewAnimatorBuilder translationXBy(float by)
    {
        addRelativeProperty(View.TRANSLATION_X, by);
        return this;
    }

    public ViewAnimatorBuilder scaleX(float sx)
    {
        addProperty(View.SCALE_X, sx);
        return this;
    }

    public ViewAnimatorBuilder scaleY(float sy)
    {
        addProperty(View.SCALE_Y, sy);
        return this;
    }

    public ViewAnimatorBuilder rotation(float rotation)
    {
        addProperty(View.ROTATION, rotation);
        return this;
    }

    public ViewAnimatorBuilder alpha(float alpha)
    {
        addProperty(View.ALPHA, alpha);
        return this;
    }


    public ViewAnimatorBuilder setDuration(long duration)
    {
        // Zero is accepted; only negative durations are refused.
        if (duration < 0)
        {
            throw new IllegalArgumentException("duration cannot be < 0");
        }
        this.duration = duration;
        return this;
    }

    public ViewAnimatorBuilder setInterpolator(Interpolator interpolator)
    {
        this.interpolator = interpolator;
        return this;
    }

    public ViewAnimatorBuilder addListener(Animator.AnimatorListener listener)
    {
        this.listeners.add(listener);
        return this;
    }


    @SuppressLint("NewApi")
    public ObjectAnimator build()
    {
        ObjectAnimator animator;
        if(hasView())
        {
            Collection<PropertyValuesHolder> values = propertyValues.values();
            // All recorded holders go into one animator, so the properties animate together on one
            // timeline.
            animator = ObjectAnimator.ofPropertyValuesHolder(viewRef.get(), values.toArray(new PropertyValuesHolder[values.size()]));
            if (useHardwareLayer)
            {
                // Added before the caller's listeners, so the layer is set before their
                // onAnimationStart callbacks run.
                animator.addListener(new HardwareLayerListener(this));
            }
            if (startDelay != -1)
            {
                animator.setStartDelay(startDelay);
            }
            if (duration != -1)
            {
                animator.setDuration(duration);
            }
            if (interpolator != null)
            {
                animator.setInterpolator(interpolator);
            }
            for (Animator.AnimatorListener listener : listeners)
            {
                animator.addListener(listener);
            }
            // Update listeners are attached in a fixed order: translation, rotation, scale, the
            // generic one, then those added by the caller.
            if (translationListener != null)
            {
                animator.addUpdateListener(translationListener);
            }
            if (rotationListener != null)
            {
                animator.addUpdateListener(rotationListener);
            }
            if (scaleListener != null)
            {
                animator.addUpdateListener(scaleListener);
            }
            if (animationUpdateListener != null)
            {
                animator.addUpdateListener(animationUpdateListener);
            }
            for (ValueAnimator.AnimatorUpdateListener updateListener : updateListeners)
            {
                animator.addUpdateListener(updateListener);
            }
            // Pause listeners exist only from KITKAT on; this check is what the NewApi suppression
            // on build relies on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                for(Animator.AnimatorPauseListener pauseListener : pauseListeners)
                {
                    animator.addPauseListener(pauseListener);
                }
            }
        }
        else
        {
            // view is gone: return a no-op animator
            animator = ObjectAnimator.ofFloat(null, View.ALPHA, 1, 1);
        }
        return animator;
    }
}
