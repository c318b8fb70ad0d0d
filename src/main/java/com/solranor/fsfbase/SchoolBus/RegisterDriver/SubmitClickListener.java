/*
 * Click handler for the submit button. It calls the controller's submitForm, the same call the
 * plate field's Go action makes.
 */
package com.solranor.fsfbase.schoolbus.registerdriver;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

    final RegisterDriverView owner;

    SubmitClickListener(RegisterDriverView registerdriverview) {this.owner = registerdriverview;}
    @Override
    public void onClick(View view) {
        owner.controller.submitForm();
    }
}
