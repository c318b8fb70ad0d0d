/*
 * Toggles one student's selection when its card is tapped. It flips the bean and the check box
 * together, shows the photo in full colour when selected and in grayscale when not, then reports
 * the new selected total to the callback.
 */
package app.lane;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;

class CheckClickListener implements View.OnClickListener {
        final StudentViewHolder holder;
        final StudentViewHolder.Callback callback;

        CheckClickListener(StudentViewHolder h, StudentViewHolder.Callback c) {
            holder = h;
            callback = c;
        }

        @Override
        public void onClick(View view) {
            int countTemp = 0;
            // Starts from the callback's running total; with no callback it starts at 0 and
            // nothing is reported. Example: with a total of 3, tapping a checked card gives 2.
            if (callback != null) countTemp = callback.selectedCount();
            if (holder.checkBox.isChecked()) {
                holder.student.setSelected(false);
                holder.checkBox.setChecked(false);
                ColorMatrix matrix = new ColorMatrix();
                // Saturation 0 turns the photo grayscale to mark it as not selected.
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.photo.setColorFilter(filter);
                countTemp -= 1;
            } else {
                holder.student.setSelected(true);
                holder.checkBox.setChecked(true);
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(1);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                holder.photo.setColorFilter(filter);
                countTemp += 1;
            }
            final int count = countTemp;
            if (callback != null) {
                callback.setSelectedCount(count);
                callback.onCallButtonStateChanged(count);
            }
        }
    }
