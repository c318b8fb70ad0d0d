package app.session;

import androidx.fragment.app.C;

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
        C ft = owner.fragmentManager.i().a();
        ft.b(owner.containerId, owner.pendingFragment);
        ft.b();
        owner.pendingFragment = null;
    }
}
