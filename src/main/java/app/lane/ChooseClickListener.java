/*
 * Forwards a tap on the add-photo button to the callback with the bound student's ID; with a null
 * callback the tap does nothing.
 */
package app.lane;

import android.view.View;

class ChooseClickListener implements View.OnClickListener {
        final StudentViewHolder holder;
        final StudentViewHolder.Callback callback;

        ChooseClickListener(StudentViewHolder h, StudentViewHolder.Callback c) {
            holder = h;
            callback = c;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) callback.onAddPhotoRequested(holder.student.getStudentID());
        }
    }
