/*
 * View click handler with an empty onClick, so clicks on any view it is attached to have no
 * effect.
 */
package com.solranor.fsfbase.View;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final Login activity;

    EmptyClickListener(Login activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { }
}
