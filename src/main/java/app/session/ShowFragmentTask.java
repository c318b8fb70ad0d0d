/*
 * Runs after SessionController's delay and replaces the container's content with the pending
 * fragment.
 */
package app.session;

import androidx.fragment.app.FragmentTransaction;

/**
 * Shows the owner's pending fragment in its container and clears it.
 */
class ShowFragmentTask implements Runnable {
    final SessionController owner;

    ShowFragmentTask(SessionController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.pendingFragment == null) {
            return;
        }
        FragmentTransaction ft = owner.fragmentManager.getSupportFragmentManager().beginTransaction();
        ft.replace(owner.containerId, owner.pendingFragment);
        ft.commit();
        // Clearing it turns later queued tasks into no-ops. If several shows were queued, the
        // first task shows the last fragment set.
        owner.pendingFragment = null;
    }
}
