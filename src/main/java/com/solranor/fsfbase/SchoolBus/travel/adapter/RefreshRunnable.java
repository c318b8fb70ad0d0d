/*
 * A Runnable that, when run, asks its RefreshTarget to reload the travels.
 */
package com.solranor.fsfbase.schoolbus.travel.adapter;

class RefreshRunnable implements Runnable {
    final RefreshTarget target;

    RefreshRunnable(RefreshTarget target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.reloadTravels();
    }
}
