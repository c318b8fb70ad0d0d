/*
 * Adjusts a student card to the result of its photo load. On failure the name stays, side padding
 * is added and, in selectable lists, the add-photo button appears; on success the name is hidden
 * and the padding is cleared.
 */
package app.lane;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

class PhotoLoadListener implements com.bumptech.glide.request.RequestListener {
        final StudentViewHolder holder;
        final StudentAdapter adapter;

        PhotoLoadListener(StudentAdapter a, StudentViewHolder h) {
            adapter = a;
            holder = h;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
            if (adapter.selectable) holder.addPhotoButton.setVisibility(View.VISIBLE);
            final float scale = adapter.context.getResources().getDisplayMetrics().density;
            // Converts 2 dp to pixels; at density 3.0 this gives 6 px on each side.
            final int pixels = (int) (2 * scale);
            holder.photoBox.setPadding(pixels, 0, pixels, 0);
            // Returning false lets Glide go on to update the target as usual.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
            holder.name.setVisibility(View.GONE);
            holder.photoBox.setPadding(0, 0, 0, 0);
            return false;
        }
    }
