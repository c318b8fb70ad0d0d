/*
 * Runs when the user confirms removing a student's registration. It asks the fragment's loader to
 * cancel notifications for that student's id, passing the row position along. It then marks the
 * record as loading and redraws, so the adapter shows a spinner in place of the action button.
 */
package app.studentapp;

import android.content.DialogInterface;

import com.galraria.fsf_library.Beans.Beans.StudentApp.StudentNotificationBeans;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final StudentAppFragment fragment;
    final StudentNotificationBeans student;
    final int position;

    DeleteConfirmListener(StudentAppFragment fragment, StudentNotificationBeans student, int position) {
        this.fragment = fragment;
        this.student = student;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.loader.cancelNotifications(student.getId(), position);
        student.setLoading(true);
        fragment.adapter.notifyDataSetChanged();
    }
}
