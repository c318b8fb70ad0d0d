/*
 * TextView that centres its content both ways in either constructor, so anything placed in it sits
 * in the middle of the view. Both constructors also keep the context in a field.
 */
package com.solranor.fsfbase.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class FontAwesomeTextView extends TextView {
    private Context context;

    public FontAwesomeTextView(Context context) {
        super(context);

        this.context = context;
        createView();
    }

    /**
     * Gravity.CENTER centres horizontally and vertically; it runs after super, so it replaces any
     * gravity set in the layout attributes.
     */
    private void createView() {
        setGravity(Gravity.CENTER);
    }

    public FontAwesomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        createView();
    }
}
