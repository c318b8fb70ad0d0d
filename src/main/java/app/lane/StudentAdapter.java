/*
 * Binds students to selectable photo cards in a RecyclerView. Each bind resets the name and
 * add-photo button, then starts a Glide load whose PhotoLoadListener changes them again when it
 * finishes. It also sets the check box and grayscale filter from the bean's selected flag, and
 * shows the waiting-area name when the user's settings enable it.
 */
package app.lane;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.banner.core.AppState;
import app.core.LayoutRes;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;

import java.util.ArrayList;

public class StudentAdapter extends RecyclerView.Adapter<StudentViewHolder> {
    final Context context;
    private final StudentViewHolder.Callback listener;
    private ArrayList<StudentBeans> students;
    /**
     * Read by PhotoLoadListener to decide whether a failed photo load shows the add-photo button.
     */
    boolean selectable;

    public StudentAdapter(Context context, StudentViewHolder.Callback listener, Boolean selectable) {
        this.context = context;
        this.listener = listener;
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        // students stays null until setStudents is called, so it must be set before the
        // RecyclerView asks for a count.
        return students.size();
    }

    public void setStudents(ArrayList<StudentBeans> students) {
        this.students = students;
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_call_student, parent, false);
        return new StudentViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, int position) {
        final StudentBeans student = students.get(position);

        holder.setPosition(position);
        holder.setStudent(student);

        PhotoLoadListener photoLoadListener = new PhotoLoadListener(this, holder);

        holder.name.setText(student.getName());
        // Reset here because a recycled holder may still show the state left by an earlier load
        // result.
        holder.name.setVisibility(View.VISIBLE);
        holder.addPhotoButton.setVisibility(View.GONE);

        String url = student.getPhoto();

        com.bumptech.glide.RequestBuilder photoRequest = com.bumptech.glide.Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);

        // Center-crops to fill the view, then rounds the corners with radius 20.
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        photoRequest = (com.bumptech.glide.RequestBuilder) photoRequest.transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(20)});
        photoRequest.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());

        photoRequest.listener(photoLoadListener);
        photoRequest.into(holder.photo);

        //buscar a unidade
        holder.unit.setVisibility(View.GONE);

        // Restores the same full-colour or grayscale look that CheckClickListener sets on tap, so
        // a rebound card keeps its selection state.
        if (student.isSelected()) {
            holder.checkBox.setChecked(true);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(1);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.photo.setColorFilter(filter);
        } else {
            holder.checkBox.setChecked(false);
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.photo.setColorFilter(filter);
        }

        UserBeans ourUser = AppState.getInstance().getOrLoadUserBeans(context);

        // A value of 1 turns the waiting-area label on; any other value leaves it hidden as set
        // above.
        int show = ourUser.getSettings().getShowStudentWaitingArea();

        if (show == 1) {
            // The loop does not stop at a match, so if several areas share the ID, the last one's
            // name is shown.
            for (WaitingAreaBeans u : ourUser.getWaitingArea()) {
                if (student.getStudentWaitingAreaID().equals(u.getId())) {
                    holder.unit.setText(u.getName());
                    holder.unit.setVisibility(View.VISIBLE);
                    holder.unit.setMaxLines(2);
                }
            }
        }
    }
}
