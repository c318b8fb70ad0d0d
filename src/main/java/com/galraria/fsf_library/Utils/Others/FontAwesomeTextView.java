package com.galraria.fsf_library.Utils.Others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose content is centred in both directions.
 */
public class FontAwesomeTextView extends AppCompatTextView {
    private final Context context;

    public FontAwesomeTextView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Both constructors call this after storing the context, so the gravity holds however the view
     * is built.
     */
    private void init() {
        setGravity(Gravity.CENTER);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }
}
