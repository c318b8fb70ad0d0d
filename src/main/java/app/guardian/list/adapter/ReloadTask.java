/*
 * Retry action for the error snackbar; calling it reloads the fragment's guardian list.
 */
package app.guardian.list.adapter;

import java.util.concurrent.Callable;

class ReloadTask implements Callable<Void> {

    final GuardianListFragment fragment;

    ReloadTask(GuardianListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {
        fragment.reloadGuardians();
        return null;
    }

}
