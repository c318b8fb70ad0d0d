/*
 * Reloads the fragment's guardian list whenever the "UPDATE_GUARDIANS" broadcast arrives; the
 * fragment registers it only while resumed.
 */
package app.guardian.list.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GuardianRefreshReceiver extends BroadcastReceiver {

    final GuardianListFragment fragment;

    GuardianRefreshReceiver(GuardianListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadGuardians();
    }

}
