/*
 * Binds a list of student notification records to rows showing a name, a photo, a registration
 * status and one action button whose icon depends on the record. Each record's device status and
 * its loading and editing flags, which are set elsewhere, choose the row layout. Taps on the
 * action button go through ItemClickListener to the ActionListener the owner supplies. The list is
 * held by reference, so changes the owner makes to it appear after notifyDataSetChanged.
 */
package app.studentapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.core.DrawableRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;

import com.bumptech.glide.RequestBuilder;
import com.galraria.fsf_library.Beans.Beans.StudentApp.StudentNotificationBeans;
import com.galraria.fsf_library.Utils.Others.FontAwesomeTextView;

import java.util.ArrayList;

class StudentAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<StudentNotificationBeans> items;
    private final LayoutInflater inflater;
    ActionListener actionListener;

    StudentAdapter(Context context, ArrayList<StudentNotificationBeans> items) {

        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    /**
     * Returns the position itself rather than the record; the fragment looks up records in its own
     * list by position.
     */
    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        View mView;

        // Both branches inflate a new row, so every widget starts from its layout defaults and
        // only the visibilities set below differ from them.
        if (convertView == null) {

            mView = inflater.inflate(LayoutRes.item_student_app, null);
        } else {

            mView = LayoutInflater.from(context.getApplicationContext()).inflate(LayoutRes.item_student_app, null, false);
        }

        StudentNotificationBeans mBeans = items.get(position);

        TextView studentName = mView.findViewById(ViewIds.tv_studentName);
        studentName.setText(mBeans.getName());

        TextView status = mView.findViewById(ViewIds.tv_statusName);
        // Status 2 shows the stored device info, or the registered text when that info is null or
        // empty; status 1 shows the waiting-for-registration text; any other value shows not
        // registered.
        if (mBeans.getDevice().getStatus()==2) {
            if (mBeans.getDevice().getDevice_info()!=null && !mBeans.getDevice().getDevice_info().equals("")) {
                status.setText(mBeans.getDevice().getDevice_info());
            } else {
                status.setText(context.getString(StringResources.studentApp_status_register));
            }

        } else if (mBeans.getDevice().getStatus()==1) {
            status.setText(context.getString(StringResources.studentApp_status_waitingRegister));
        } else {
            status.setText(context.getString(StringResources.studentApp_status_noRegister));
        }
        final EditText mEditTextPhone = mView.findViewById(ViewIds.txt_setPhone);

        text.input.mask.PhoneMaskWatcher mPhoneMaskWatcher;
        ImageView photo = mView.findViewById(ViewIds.iv_photo);
        // Glide loads the photo URL into the row, center-cropped, and shows the foto drawable
        // until the image arrives.
        RequestBuilder  mGLUrl = com.bumptech.glide.Glide.with(context).load(mBeans.getPhoto());

        mGLUrl = (RequestBuilder) mGLUrl.transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop());
        mGLUrl = (RequestBuilder) mGLUrl.placeholder(DrawableRes.foto);
        mGLUrl.into(photo);

        FontAwesomeTextView actionButton = mView.findViewById(ViewIds.bt_cell_item);
        actionButton.setOnClickListener(new ItemClickListener(this, position));

        // While a request is pending, the spinner shows and the action button is hidden, so the
        // row cannot start a second request. An editing row also shows its phone field, but
        // disabled.
        if (mBeans.isLoading()) {
            ProgressBar progressBar = mView.findViewById(ViewIds.progressBar);
            progressBar.setVisibility(View.VISIBLE);
            if (mBeans.isEditing()) {
                mEditTextPhone.setEnabled(false);
                status.setVisibility(View.GONE);
                mEditTextPhone.setVisibility(View.VISIBLE);

            }
            actionButton.setVisibility(View.GONE);
        } else {
            // Status 2 is checked before editing, so a registered row shows the trash icon even if
            // its editing flag is set.
            if (mBeans.getDevice().getStatus()==2) {
                actionButton.setText(context.getString(StringResources.icon_trash));
            } else if (mBeans.isEditing()) {
                status.setVisibility(View.GONE);
                mEditTextPhone.setVisibility(View.VISIBLE);
                mEditTextPhone.setEnabled(true);
                actionButton.setText(context.getString(StringResources.icon_check));
                mPhoneMaskWatcher = new text.input.mask.PhoneMaskWatcher("([00]) [90000]-[0000]", true, mEditTextPhone, null,
                        new PhoneInputCallback(this));

                // The key listener accepts digits plus space, dash, dot and parentheses, and the
                // hint shows the watcher's placeholder for the mask pattern.
                mEditTextPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEditTextPhone.setKeyListener(DigitsKeyListener.getInstance("0123456789 -.()"));
                mEditTextPhone.addTextChangedListener(mPhoneMaskWatcher);
                mEditTextPhone.setOnFocusChangeListener(mPhoneMaskWatcher);
                mEditTextPhone.setHint(mPhoneMaskWatcher.getPlaceholder());

            } else {
                // A plain row shows its status text, hides the phone field and offers the share
                // icon; a tap then makes the fragment request a link.
                status.setVisibility(View.VISIBLE);
                mEditTextPhone.setVisibility(View.GONE);
                actionButton.setText(context.getString(StringResources.icon_share));
            }
        }

        return mView;
    }
    /**
     * Only replaces the list reference; the caller must still call notifyDataSetChanged for the
     * rows to change.
     */
    void setItems(ArrayList<StudentNotificationBeans> items) {
        this.items = items;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ActionListener {
        void onActionClick(View view, int position);
    }
}
