/*
 * Holds one student card's views and its bound bean, and wires both buttons to listeners that
 * share the holder and callback. The choose button toggles selection and the add-photo button asks
 * for a photo. setStudent must run before any tap, since both listeners read the bean.
 */
package app.lane;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ViewIds;

import com.galraria.fsf_library.Beans.Beans.StudentBeans;

public class StudentViewHolder extends RecyclerView.ViewHolder {
    public final ImageView photo;
    public final TextView unit;
    public final TextView name;
    public final CheckBox checkBox;
    public final RelativeLayout photoBox;
    public final Button addPhotoButton;
    StudentBeans student;
    private int position;

    public StudentViewHolder(View view, Callback callback) {
        super(view);

        photo = view.findViewById(ViewIds.iv_photo);
        unit = view.findViewById(ViewIds.tv_unit);
        name = view.findViewById(ViewIds.tv_studentName);
        Button chooseStudent = view.findViewById(ViewIds.btnChooseStudent);
        checkBox = view.findViewById(ViewIds.chk_student);
        photoBox = view.findViewById(ViewIds.rlBoxPhoto);
        addPhotoButton = view.findViewById(ViewIds.btnAddPhoto);

        chooseStudent.setOnClickListener(new CheckClickListener(this, callback));

        addPhotoButton.setOnClickListener(new ChooseClickListener(this, callback));
    }

    public void setStudent(StudentBeans student) {
        this.student = student;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Implemented by the list's owner. It keeps the selected count, which CheckClickListener
     * reads, moves by one and writes back, and it also handles the call button state and photo
     * requests.
     */
    public interface Callback {
        int selectedCount();

        void setSelectedCount(int count);

        void onCallButtonStateChanged(int count);

        void onAddPhotoRequested(String id);
    }
}
