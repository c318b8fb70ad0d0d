/*
 * Snackbar action handler that calls the controller's onStopConfirmed with the code stored by the
 * most recent showSnackbar call.
 */
package com.solranor.fsfbase.schoolbus.choosestop;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final ChooseStopView owner;

    RetryClickListener(ChooseStopView choosestopview) {this.owner = choosestopview;}
    @Override
    public void onClick(View view) {
        owner.controller.onStopConfirmed(owner.retryCode);
    }
}
