/*
 * Stand-in for the input-mask library the app uses (not served), under the name the code calls:
 * formats an EditText by a mask such as "([00]) [90000]-[0000]". Inside brackets 0 is a required
 * digit, 9 an optional digit, A a required letter, a an optional letter, _ a required letter or
 * digit, - an optional one; text outside brackets is written as is. The value listener gets
 * whether every required place is filled and the typed characters without the fixed text.
 */
package text.input.mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import auth.login.callback.LoginResultReporter;

import java.util.ArrayList;
import java.util.List;

public class PhoneMaskWatcher implements TextWatcher, View.OnFocusChangeListener {


    /** A fixed character (slot 0) or a place for a digit (1), a letter (2) or either (3). */
    private static final class Element {
        final int slot;
        final boolean optional;
        final char fixed;

        Element(int slot, boolean optional, char fixed) {
            this.slot = slot;
            this.optional = optional;
            this.fixed = fixed;
        }

        boolean accepts(char c) {
            return slot == 1 ? Character.isDigit(c) : slot == 2 ? Character.isLetter(c) : Character.isLetterOrDigit(c);
        }
    }

    private final List<Element> elements = new ArrayList<>();
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final LoginResultReporter.LoginResultListener valueListener;
    private boolean deleting;
    private boolean busy;

    public PhoneMaskWatcher(String format, boolean autocomplete, EditText field, TextWatcher listener, LoginResultReporter.LoginResultListener valueListener) {
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
        boolean inSlot = false;
        for (char c : format.toCharArray()) {
            // Curly braces have no special meaning here and become plain fixed text, unlike the
            // real library, where {…} marks fixed text that is also kept in the extracted value.
            if (c == '[') inSlot = true;
            else if (c == ']') inSlot = false;
            else if (!inSlot) elements.add(new Element(0, false, c));
            else if (c == '0' || c == '9') elements.add(new Element(1, c == '9', c));
            else if (c == 'A' || c == 'a') elements.add(new Element(2, c == 'a', c));
            else elements.add(new Element(3, c == '-', c));
        }
    }

    /** The mask as sample text, e.g. "(00) 00000-0000", for use as a hint. */
    public String getPlaceholder() {
        StringBuilder sb = new StringBuilder();
        for (Element e : elements) sb.append(e.slot == 0 ? e.fixed : e.slot == 1 ? '0' : e.slot == 2 ? 'A' : '_');
        return sb.toString();
    }

    /** Returns {formatted text, extracted value, "1" when every required place is filled}. */
    String[] apply(String input, boolean complete) {
        StringBuilder out = new StringBuilder();
        StringBuilder value = new StringBuilder();
        int i = 0;
        int e = 0;
        while (e < elements.size() && i < input.length()) {
            Element el = elements.get(e);
            char c = input.charAt(i);
            if (el.slot == 0) {
                out.append(el.fixed);
                if (c == el.fixed) i++;
                e++;
            } else if (el.accepts(c)) {
                out.append(c);
                value.append(c);
                i++;
                e++;
            } else if (el.optional) {
                e++;
            } else {
                i++;
            }
        }
        // Fixed text right after the input is written too, unless the user is deleting.
        while (complete && e < elements.size() && elements.get(e).slot == 0 && (out.length() > 0 || input.isEmpty())) {
            out.append(elements.get(e++).fixed);
        }
        boolean filled = true;
        for (int k = e; k < elements.size(); k++) {
            if (elements.get(k).slot != 0 && !elements.get(k).optional) filled = false;
        }
        return new String[]{out.toString(), value.toString(), filled ? "1" : "0"};
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        deleting = before > 0 && count == 0;
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (busy) return;
        busy = true;
        String[] result = apply(s.toString(), autocomplete && !deleting && s.length() > 0);
        if (!result[0].equals(s.toString())) {
            field.setText(result[0]);
            // The caret always goes to the end here, while the real listener keeps it where the
            // user was editing, for example in the middle of the number.
            field.setSelection(result[0].length());
        }
        busy = false;
        if (listener != null) listener.afterTextChanged(field.getText());
        if (valueListener != null) valueListener.logResult("1".equals(result[2]), result[1]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus an empty field gets the leading fixed text, e.g. "(".
        if (hasFocus && autocomplete && field.getText().length() == 0) {
            String start = apply("", true)[0];
            if (!start.isEmpty()) {
                field.setText(start);
                field.setSelection(start.length());
            }
        }
    }
}
