/*
 * Copies the indicator animator id from R; TutorialPresenter passes it for both directions.
 */
package app.core;

import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Animator ids the tutorial's page indicator names; scale_with_alpha is CircleIndicator's animator.
 */
public class AnimatorRes {
    public static final int scale_with_alpha = R.animator.scale_with_alpha;
}
