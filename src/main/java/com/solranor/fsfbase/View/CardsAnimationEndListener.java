/*
 * When the cards animation ends, this paints the cards container and the svDados layout with the
 * cards background color. It reaches the activity through the focus listener's school field.
 */
package com.solranor.fsfbase.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfmaplebearcampogrande.R;

class CardsAnimationEndListener
    extends AnimatorListenerAdapter {

  final SchoolFocusListener focusListener;

  CardsAnimationEndListener(SchoolFocusListener alterFocusListenerr) {
    focusListener = alterFocusListenerr;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    focusListener.school.cardsContainer.setBackgroundColor(
        AppConstants.getColor2(focusListener.school, R.color.ColorBGCards));

    ((LinearLayout) focusListener.school
        .findViewById(R.id.svDados))
        .setBackgroundColor(AppConstants.getColor2(focusListener.school, R.color.ColorBGCards));
    // The status bar color API needs Lollipop or later. setSystemUiVisibility replaces the whole
    // flag set, so earlier flags such as fullscreen are cleared and only light-status-bar remains.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = focusListener.school.getWindow();
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
      window.setStatusBarColor(
          AppConstants.getColor2(focusListener.school, R.color.ColorBGCards));
    }
  }
}
