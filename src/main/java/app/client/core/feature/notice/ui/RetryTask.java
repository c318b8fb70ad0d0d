/*
 * Retry action for the error snackbar: it refetches the records for the fragment's current
 * position and turns the loading indicator back on.
 */
package app.client.core.feature.notice.ui;

import java.util.concurrent.Callable;

class RetryTask implements Callable<Void> {
    final NoticeRecordFragment fragment;


    RetryTask(NoticeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {
        fragment.requester.fetchRecords(fragment.position);
        fragment.recordView.setLoading(true);
        return null;
    }
}
