/*
 * Confirm action of the removal dialog. It reads the logged-in user's student at the fragment's
 * studentPosition and asks the service to unlink the guardian at pendingPosition, so
 * pendingPosition must still be set when it runs.
 */
package app.guardian.list.adapter;

import app.banner.core.AppState;

import java.util.concurrent.Callable;

class RemoveGuardianTask implements Callable<Void> {

    final GuardianListFragment fragment;

    RemoveGuardianTask(GuardianListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {
        String id = AppState.getInstance()
                .getOrLoadUserBeans(fragment.activity.getApplicationContext())
                .getStudents()
                .get(fragment.studentPosition)
                .getStudentID();
        String guardianId = fragment.guardians.get(fragment.pendingPosition).getId();
        fragment.controller.unlinkGuardian(id, guardianId);
        return null;
    }

}
