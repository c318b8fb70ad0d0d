/*
 * Swaps the fragment that MenuActivity has queued in currentFragment into frame_container, then
 * clears the field so that a second run with nothing queued returns early.
 */
package com.solranor.fsfbase;

import androidx.fragment.app.FragmentTransaction;

import com.solranor.fsfmaplebearcampogrande.R;

class MenuFragmentRunnable
    implements Runnable
{
    final MenuActivity menuActivity;

    MenuFragmentRunnable(MenuActivity menuActivity)
    {
        this.menuActivity = menuActivity;
    }

    public void run()
    {
        if (this.menuActivity.currentFragment == null)
            return;
    	FragmentTransaction transaction = this.menuActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, this.menuActivity.currentFragment);
        // commit only schedules the transaction; the replace takes effect asynchronously on the
        // main thread.
        transaction.commit();
        this.menuActivity.currentFragment = null;
    }
}
