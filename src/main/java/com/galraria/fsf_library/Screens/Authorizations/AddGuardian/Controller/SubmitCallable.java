/*
 * Lets the retry snackbar rerun submitGuardian, which revalidates the form before sending again;
 * call returns null because the result type is Void.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddGuardian.Controller;

import java.util.concurrent.Callable;

class SubmitCallable implements Callable<Void> {

    final AddGuardianController controller;

    SubmitCallable(AddGuardianController controller) {
        this.controller = controller;
    }

    @Override
    public Void call() {
        this.controller.submitGuardian();
        return null;
    }
}
