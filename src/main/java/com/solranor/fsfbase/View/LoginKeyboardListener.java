package com.solranor.fsfbase.View;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.solranor.fsfbase.util.KeyboardVisibilityMonitor;
import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Moves the login layout when the soft keyboard appears or hides. The sign-up button is hidden
 * while the keyboard is up. The logo's top margin and the edit block's bottom margin are set to 0
 * when it shows and restored when it hides.
 */
class LoginKeyboardListener
    implements KeyboardVisibilityMonitor.KeyboardVisibilityListener {

  final Login login;

  LoginKeyboardListener(Login loginr) {
    login = loginr;
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    // login.unusedFlag records whether the compact layout is in place. Repeated events with the
    // same visibility therefore change nothing, and each branch flips the flag so the next event
    // can undo it.
    if (visible && !login.unusedFlag) {
      int newMargin;
      login.unusedFlag = true;
      login.signUpButton.setVisibility(View.GONE);
      LinearLayout.LayoutParams slp;

      LinearLayout ll_popupLogo = login.findViewById(R.id.ll_popupLogo);
      newMargin = 0;
      slp = (LinearLayout.LayoutParams) ll_popupLogo.getLayoutParams();
      slp.setMargins(slp.leftMargin, newMargin, slp.rightMargin, slp.bottomMargin);
      // Params are written back so the margin change takes effect on the next layout.
      ll_popupLogo.setLayoutParams(slp);

      LinearLayout ll_popupEdit = login.findViewById(R.id.ll_popupEdit);
      slp = (LinearLayout.LayoutParams) ll_popupEdit.getLayoutParams();
      slp.setMargins(slp.leftMargin, slp.topMargin, slp.rightMargin, 0);
      ll_popupEdit.setLayoutParams(slp);
    } else if (!visible && login.unusedFlag) {
      int newMargin;
      login.unusedFlag = false;
      login.signUpButton.setVisibility(View.VISIBLE);
      // 40 is in dp and is turned into pixels with the density below. For example, density 2.0
      // gives (int)(40 * 2.0) = 80 px for both restored margins.
      int margemTopo = 40;

      Resources mResources = login.getResources();
      // The density comes from the system's display metrics, not the activity's resources.
      mResources = Resources.getSystem();

      float scale = mResources.getDisplayMetrics().density;
      newMargin = (int) (margemTopo * scale);

      LinearLayout.LayoutParams slp;

      LinearLayout ll_popupLogo = login.findViewById(R.id.ll_popupLogo);
      slp = (LinearLayout.LayoutParams) ll_popupLogo.getLayoutParams();
      slp.setMargins(slp.leftMargin, newMargin, slp.rightMargin, slp.bottomMargin);
      ll_popupLogo.setLayoutParams(slp);

      LinearLayout ll_popupEdit = login.findViewById(R.id.ll_popupEdit);
      slp = (LinearLayout.LayoutParams) ll_popupEdit.getLayoutParams();
      slp.setMargins(slp.leftMargin, slp.topMargin, slp.rightMargin, newMargin);
      ll_popupEdit.setLayoutParams(slp);
    }
  }
}
