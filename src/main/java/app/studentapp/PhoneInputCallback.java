/*
 * Receives results from the phone mask watcher set up on an editing row and only writes the text
 * and the completion flag to the verbose log under the adapter's class name.
 */
package app.studentapp;

import app.banner.core.Logger;

class PhoneInputCallback implements auth.login.callback.LoginResultReporter.LoginResultListener {
    final StudentAdapter adapter;

    PhoneInputCallback(StudentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void logResult(boolean isCompleted, String result) {
        Logger.logVerbose(StudentAdapter.class.getSimpleName(), result);
        Logger.logVerbose(StudentAdapter.class.getSimpleName(), String.valueOf(isCompleted));

    }
}
