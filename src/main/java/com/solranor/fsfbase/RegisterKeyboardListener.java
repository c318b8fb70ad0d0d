/*
 * Shifts the Register layout when the soft keyboard appears or disappears. Showing the keyboard
 * zeroes the logo block's top margin and the edit block's bottom margin, and hiding it sets both
 * back to 40dp. Register.keyboardVisible records the last state, so repeated reports of the same
 * state change nothing.
 */
package com.solranor.fsfbase;

import android.widget.LinearLayout;

import com.solranor.fsfbase.util.KeyboardVisibilityMonitor;
import com.solranor.fsfmaplebearcampogrande.R;

class RegisterKeyboardListener
    implements KeyboardVisibilityMonitor.KeyboardVisibilityListener
{
    final Register register;

    RegisterKeyboardListener(Register register)
    {
        this.register = register;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Acts only on a change from the recorded state; a second visible report while already
        // visible is ignored.
        if ((visible) && (!this.register.keyboardVisible)) {
            this.register.keyboardVisible = true;

            LinearLayout localLinearLayout = (LinearLayout) this.register.findViewById(R.id.ll_popupLogo);
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) localLinearLayout.getLayoutParams();

            // Only one margin changes; the other three are copied from the current params.
            localLayoutParams.setMargins(localLayoutParams.leftMargin, 0, localLayoutParams.rightMargin, localLayoutParams.bottomMargin);
            localLinearLayout.setLayoutParams(localLayoutParams);

            localLinearLayout = (LinearLayout) this.register.findViewById(R.id.ll_popupEdit);
            localLayoutParams = (LinearLayout.LayoutParams) localLinearLayout.getLayoutParams();

            localLayoutParams.setMargins(localLayoutParams.leftMargin, localLayoutParams.topMargin, localLayoutParams.rightMargin, 0);
            localLinearLayout.setLayoutParams(localLayoutParams);
        } else if ((!visible) && (this.register.keyboardVisible)) {
            this.register.keyboardVisible = false;

            // 40dp margins restored once the keyboard is hidden
            int i = (int) (40.0F * this.register.getResources().getSystem().getDisplayMetrics().density);

            LinearLayout localLinearLayout = (LinearLayout) this.register.findViewById(R.id.ll_popupLogo);
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) localLinearLayout.getLayoutParams();

            localLayoutParams.setMargins(localLayoutParams.leftMargin, i, localLayoutParams.rightMargin, localLayoutParams.bottomMargin);
            localLinearLayout.setLayoutParams(localLayoutParams);

            localLinearLayout = (LinearLayout) this.register.findViewById(R.id.ll_popupEdit);
            localLayoutParams = (LinearLayout.LayoutParams) localLinearLayout.getLayoutParams();

            localLayoutParams.setMargins(localLayoutParams.leftMargin, localLayoutParams.topMargin, localLayoutParams.rightMargin, i);
            localLinearLayout.setLayoutParams(localLayoutParams);
        }
    }
}
