package com.galraria.fsf_library.Utils.Others;

import android.content.Context;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.banner.core.AppState;

/**
 * EditText that masks its text as a CPF, 000.000.000-00, when the user's settings ask for it;
 * otherwise it behaves as a plain field.
 */
public class CpfEditText extends AppCompatEditText {

    // Cursor index in the masked text for each count of typed digits
    final int[] cursorPositions = new int[]{0,1,2,3,5,6,7,9,10,11,13,14};

    // Set while the watcher writes the masked text itself
    boolean suppressTextChange;

    private final DigitOnlyKeyListener digitKeyListener = new DigitOnlyKeyListener();


    private class DigitOnlyKeyListener extends NumberKeyListener {
        @Override
        protected char[] getAcceptedChars() {
            return new char[]{'0','1','2','3','4','5','6','7','8','9'};
        }

        @Override
        public int getInputType() {
            return InputType.TYPE_CLASS_NUMBER|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
        }
    }

    private void setupMask(){

        // The mask is on unless user beans exist and the setting is exactly 0, so a missing user
        // still gets the mask.
        boolean validateCPF = (AppState.getInstance().getUserBeans() != null && AppState.getInstance().getUserBeans().getSettings().getValidateCPFMask() == 0 ? false : true);

        if(validateCPF) {
            // Digits only reach the field; the dots and dash come from the watcher rewriting the
            // text.
            setKeyListener(digitKeyListener);
            addTextChangedListener(new CpfTextWatcher(this));
        }
    }

    public CpfEditText(Context context) {
        super(context);
        setupMask();
    }

    public CpfEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupMask();
    }

    public CpfEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupMask();
    }

    /**
     * Pads with spaces up to length so fixed substrings can be cut; a longer string comes back
     * unchanged, e.g. "123" to 11 gives "123" plus 8 spaces.
     */
    final String padRight(String s, int length) {
        String padded = s;
        for (int i = 0; i < length - s.length(); i++) {
            padded += " ";
        }
        return padded;
    }


}
