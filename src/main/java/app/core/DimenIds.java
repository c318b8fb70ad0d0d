package app.core;

import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Resource ids the tutorial's page indicator names; scale_with_alpha is CircleIndicator's animator.
 */
public class DimenIds {
    public static final int scale_with_alpha = R.animator.scale_with_alpha;
}
