package app.guardian.list.adapter;

import java.util.concurrent.Callable;

/**
 * Cancel action; it clears the pending selection and brings back the trash button.
 */
class ResetSelectionTask implements Callable<Void> {

    final GuardianListFragment fragment;

    ResetSelectionTask(GuardianListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {
        // 0 means no pending removal, which means row 0 looks the same as "none".
        fragment.pendingPosition = 0;
        fragment.listUi.showTrashButton();
        return null;
    }

}
