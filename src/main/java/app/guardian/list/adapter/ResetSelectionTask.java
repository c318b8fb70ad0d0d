/*
 * Cancel action of the removal dialog: clears the pending removal and shows the trash button again
 * so another removal can start.
 */
package app.guardian.list.adapter;

import java.util.concurrent.Callable;

class ResetSelectionTask implements Callable<Void> {

    final GuardianListFragment fragment;

    ResetSelectionTask(GuardianListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {
        // -1 means no pending removal.
        fragment.pendingPosition = -1;
        fragment.listUi.showTrashButton();
        return null;
    }

}
