/*
 * Supplies one row per student to an AdapterView, showing the student's photo, loaded
 * asynchronously by Glide, and the student's name. The list passed in is stored by reference, so
 * the count and the rows follow that list's current contents.
 */
package app.student.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.DrawableRes;
import app.core.LayoutRes;
import app.core.ViewIds;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.Transformation;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;

import java.util.ArrayList;

public class StudentAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<StudentBeans> students;
    private final LayoutInflater inflater;


    public StudentAdapter(Context context, ArrayList<StudentBeans> students) {
        this.context = context;
        this.students = students;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the StudentBeans, and getItemId
        // returns the same value.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {

        View layout;

        if (view == null) {
            layout = inflater.inflate(LayoutRes.item_show_student, null);
        } else {
            LayoutInflater inflater2 = LayoutInflater.from(this.context.getApplicationContext());
            layout = inflater2.inflate(LayoutRes.item_show_student, container, false);
        }

        ImageView imgFrontSide = (ImageView) layout.findViewById(ViewIds.iv_photo);

        // The transforms run in order: the photo is center-cropped to the view, then its corners
        // are rounded with a radius of 20. DrawableRes.foto shows while the photo loads.
        RequestBuilder req = Glide
                .with(context)
                .load(students.get(position).getPhoto())
                .placeholder(DrawableRes.foto)
                .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCorners(20)});

        // The loaded photo fades in over the placeholder instead of replacing it at once.
        req.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        req.into(imgFrontSide);

        TextView tvTitulo = (TextView) layout.findViewById(ViewIds.tv_titulo);
        tvTitulo.setText(students.get(position).getName());
        // Limits the name to one line of height.
        tvTitulo.setLines(1);

        return layout;
    }
}
