/*
 * Callable that the retry snackbar runs. It calls the controller's package-private
 * sendAuthorization and returns null, as Callable<Void> requires.
 */
package com.galraria.fsf_library.Screens.Authorizations.TemporaryAuthorization.Controller;

import java.util.concurrent.Callable;

/**
 * Retry action of the error snackbar: sends the authorization again.
 */
class SendCallable implements Callable<Void> {

    final TemporaryAuthorizationController controller;

    SendCallable(TemporaryAuthorizationController controller) {
        this.controller = controller;
    }

    @Override
    public Void call() {
        controller.sendAuthorization();
        return null;
    }
}
