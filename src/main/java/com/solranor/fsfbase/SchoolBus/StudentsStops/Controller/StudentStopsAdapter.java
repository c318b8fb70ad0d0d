/*
 * Binds a list of student stop beans to card views, choosing one of two layouts by displayMode:
 * mode 1 shows driver name, boarding and drop-off stops and contact buttons, any other value shows
 * bus line and stop for each leg. Each view holder attaches small listener classes that read the
 * adapter's selectMode and listener fields at click time, so changing either needs no new holders.
 * The AdapterListener both receives call, mail and check events and supplies the selection used to
 * restore checkbox state on every bind.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solranor.fsfbase.beans.SchoolBus.StudentStopsBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.List;

public class StudentStopsAdapter extends RecyclerView.Adapter<StudentStopsAdapter.StudentViewHolder> {

    /**
     * Positions passed to listener callbacks index this list, so the listener must hold the same
     * list in the same order.
     */
    private List<StudentStopsBeans> students;
    private final Context context;
    /**
     * Package-visible so the click listeners can read it; when true, info and photo taps toggle
     * the checkbox and bound rows show it.
     */
    boolean selectMode;
    /**
     * Fixed at construction; 1 picks the driver and stop layout, every other value the bus line
     * layout, both in the holder and in onBindViewHolder.
     */
    private final int displayMode;
    /**
     * Receives row events and supplies the selection; it has to be set before rows are bound,
     * because onBindViewHolder reads the selection through it.
     */
    AdapterListener listener = null;

    public interface AdapterListener {
        void onCallDriver(View v, int position);
        void onMailDriver(View v, int position);
        void onStudentChecked(int position, boolean isChecked);
        ArrayList<StudentStopsBeans> getSelectedStudents();
    }

    /**
     * Keeps a reference to stops rather than copying it, so later changes to that list appear
     * after a notify call; select mode starts off.
     */
    public StudentStopsAdapter(List<StudentStopsBeans> stops, Context context, float scale, int displayMode) {

        students = stops;

        this.context = context;
        this.displayMode = displayMode;

        selectMode = false;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Requires a non-null list, as given by the constructor or setStudents.
        return students.size();
    }

    /**
     * Only swaps the reference; callers must call notifyDataSetChanged afterwards, as
     * StudentStopsController does.
     */
    public void setStudents(List<StudentStopsBeans> students) {
        this.students = students;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schoolbus_studentstop_card, parent, false);
        // Every holder comes from the same card layout; which sections show is decided in the
        // holder constructor from displayMode.
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentViewHolder holder, final int position) {

        StudentStopsBeans student = students.get(position);

        // Glide loads the picture into the photo view center-cropped, showing the foto drawable
        // until the image arrives, with a cross-fade on completion.
        RequestBuilder<Drawable> requestCreator = Glide.with(context).load(students.get(position).getPicture())
                .apply(new RequestOptions().transform(new CenterCrop())
                        .placeholder(R.drawable.foto));

        requestCreator.transition(DrawableTransitionOptions.withCrossFade());

        requestCreator.into(holder.photoView);

        holder.studentNameText.setText(student.getName());
        holder.studentNameAmericanText.setText(student.getName());

        // Mode 1 fills the driver and stop fields; a null or empty driver name and a null stop
        // fall back to the not-defined string.
        if(displayMode==1){
            if(student.getDriverName() == null || student.getDriverName().equals("")) {
                holder.driverInfoText.setText(context.getString(R.string.schoolbus_infoNotDefined));
            } else {
                holder.driverInfoText.setText(student.getDriverName());
            }

            if(student.getStopGoing()!= null) {
                holder.boardingInfoText.setText(student.getStopGoing().getName());
            } else {
                holder.boardingInfoText.setText(context.getString(R.string.schoolbus_infoNotDefined));
            }

            if(student.getStopReturn()!= null) {
                holder.dropoffInfoText.setText(student.getStopReturn().getName());
            } else {
                holder.dropoffInfoText.setText(context.getString(R.string.schoolbus_infoNotDefined));
            }

            // The mail and call buttons appear only when the driver's address or phone is a
            // non-empty string.
            if((student.getDriverMail() == null || student.getDriverMail().equals(""))) {
                holder.mailDriverButton.setVisibility(View.GONE);
            } else {
                holder.mailDriverButton.setVisibility(View.VISIBLE);
            }
            if((student.getDriverPhone() == null || student.getDriverPhone().equals(""))) {
                holder.callDriverButton.setVisibility(View.GONE);
            } else {
                holder.callDriverButton.setVisibility(View.VISIBLE);
            }

            if(displayMode==1 && student.getDriverPhone() != null && !student.getDriverPhone().equals("")) {
                holder.callDriverButton.setVisibility(View.VISIBLE);
            } else {
                holder.callDriverButton.setVisibility(View.GONE);
            }

            // Driver status 0 swaps the stop titles and values for the waiting-driver text; any
            // other status shows the stops.
            if(student.getDriverStatus() != 0) {
                //Show fields busStop info
                holder.waitingDriverText.setVisibility(View.GONE);
                holder.dropoffInfoText.setVisibility(View.VISIBLE);
                holder.boardingInfoText.setVisibility(View.VISIBLE);
                holder.boardingTitleText.setVisibility(View.VISIBLE);
                holder.dropoffTitleText.setVisibility(View.VISIBLE);

            } else {
                //Hidden fields busStop info
                holder.waitingDriverText.setVisibility(View.VISIBLE);
                holder.dropoffInfoText.setVisibility(View.GONE);
                holder.boardingInfoText.setVisibility(View.GONE);
                holder.boardingTitleText.setVisibility(View.GONE);
                holder.dropoffTitleText.setVisibility(View.GONE);
            }
        }else{
            //American User

            if(student.getBoardBuslineNameID()!=null && !student.getBoardBuslineNameID().equals("")) {
                // With a non-empty ID the line reads ID, dash, name; ID 12 and name North give 12
                // - North.
                String buslineID=student.getBoardBuslineNameID()+" - "+student.getBoardBuslineName();
                holder.boardBuslineText.setText(buslineID);

            }else{
                // Without an ID only the name is shown, or the not-defined string when the name is
                // null.
                if(student.getBoardBuslineName()!= null) {
                    holder.boardBuslineText.setText(student.getBoardBuslineName());
                } else {
                    holder.boardBuslineText.setText(context.getString(R.string.schoolbus_infoNotDefined));
                }
            }

            if(student.getStopGoing()!= null) {
                holder.boardStopText.setText(student.getStopGoing().getName());
            } else {
                holder.boardStopText.setText(context.getString(R.string.schoolbus_infoNotDefined));
            }

            // Same rule as the boarding line, using the land bus line fields for the drop-off leg.
            if(student.getLandBuslineNameID()!=null && !student.getLandBuslineNameID().equals("")) {
                String buslinedropID=student.getLandBuslineNameID()+" - "+student.getLandBuslineName();
                holder.dropoffBuslineText.setText(buslinedropID);

            }else{
                if(student.getLandBuslineName()!= null) {
                    holder.dropoffBuslineText.setText(student.getLandBuslineName());
                } else {
                    holder.dropoffBuslineText.setText(context.getString(R.string.schoolbus_infoNotDefined));
                }
            }

            if(student.getStopReturn()!= null) {
                holder.dropoffStopText.setText(student.getStopReturn().getName());
            } else {
                holder.dropoffStopText.setText(context.getString(R.string.schoolbus_infoNotDefined));
            }
            // This layout hides the waiting text whatever the driver status.
            holder.waitingDriverText.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the space the checkbox takes, so row layout does not
        // shift when select mode changes.
        if(selectMode) {
            holder.studentCheckBox.setVisibility(View.VISIBLE);
        }else{
            holder.studentCheckBox.setVisibility(View.INVISIBLE);
        }

        //check the selectable students (alreadySelected)
        if (listener.getSelectedStudents().contains(student)){
            // Checked state comes from the listener's selection, not from the holder, so a
            // recycled holder does not carry another student's tick; setChecked fires
            // StudentCheckListener when the state changes.
            holder.studentCheckBox.setChecked(true);
        }else{
            holder.studentCheckBox.setChecked(false);
        }
    }

    /**
     * Only stores the flag; rows show or hide their checkbox on the next bind, so the caller
     * reloads or notifies after calling this.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Inner rather than static so it can read displayMode and hand the outer adapter to its
     * listeners.
     */
    public class StudentViewHolder extends RecyclerView.ViewHolder {

        final CardView cardView;
        final TextView studentNameText;
        final TextView studentNameAmericanText;
        final ImageView photoView;

        final TextView driverTitleText;
        final TextView driverInfoText;
        final TextView boardingTitleText;
        final TextView boardingInfoText;
        final TextView dropoffTitleText;
        final TextView dropoffInfoText;
        final TextView waitingDriverText;

        final TextView boardBuslineText;
        final TextView boardStopText;
        final TextView dropoffBuslineText;
        final TextView dropoffStopText;

        final Button mailDriverButton;
        final Button callDriverButton;

        /**
         * Toggled by the info and photo listeners in select mode and set on every bind from the
         * selection list.
         */
        CheckBox studentCheckBox;

        /**
         * Looks up each view once, shows the section matching displayMode and attaches one
         * listener object per tappable view, each holding this holder and the outer adapter.
         */
        StudentViewHolder(View view) {
            super(view);

            cardView =  view.findViewById(R.id.cv);
            studentNameText =  view.findViewById(R.id.card_studentName);
            studentNameAmericanText = view.findViewById(R.id.card_studentNameAmerican);
            photoView =  view.findViewById(R.id.student_photo);

            driverTitleText =  view.findViewById(R.id.driverTitle);
            driverInfoText =  view.findViewById(R.id.driverInfo);
            boardingTitleText =  view.findViewById(R.id.boardingTitle);
            boardingInfoText =  view.findViewById(R.id.boardingInfo);
            dropoffTitleText =  view.findViewById(R.id.dropoffTitle);
            dropoffInfoText =  view.findViewById(R.id.dropoffInfo);
            waitingDriverText =  view.findViewById(R.id.infoWaitingDriver);

            boardBuslineText = view.findViewById(R.id.board_busline_info);
            boardStopText = view.findViewById(R.id.board_stop_info);
            dropoffBuslineText = view.findViewById(R.id.dropoff_busline_info);
            dropoffStopText = view.findViewById(R.id.dropoff_stop_info);

            LinearLayout buttonLayout = view.findViewById(R.id.buttonsCard);
            LinearLayout brazilianLayout = view.findViewById(R.id.infoBrazilianStyle);
            LinearLayout americantLayout = view.findViewById(R.id.infoAmericanStyle);

            // displayMode is final, so the visibility chosen here holds for the holder's whole
            // life; onBindViewHolder fills the fields for the same mode.
            if(displayMode==1) {
                americantLayout.setVisibility(View.GONE);
                brazilianLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.VISIBLE);
            }else{
                americantLayout.setVisibility(View.VISIBLE);
                brazilianLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            }

            // Info areas and photo act only in select mode, where they toggle the checkbox.
            brazilianLayout.setOnClickListener(new BrazilianInfoClickListener(this, StudentStopsAdapter.this));

            americantLayout.setOnClickListener(new AmericanInfoClickListener(this, StudentStopsAdapter.this));

            photoView.setOnClickListener(new PhotoClickListener(this, StudentStopsAdapter.this));

            callDriverButton = view.findViewById(R.id.bt_callDriver);
            // Call and mail taps go to the listener with the row's position; the buttons'
            // visibility is set on each bind from the driver's contact data.
            callDriverButton.setOnClickListener(new CallDriverClickListener(this, StudentStopsAdapter.this));

            mailDriverButton = view.findViewById(R.id.bt_mailDriver);
            mailDriverButton.setOnClickListener(new MailDriverClickListener(this, StudentStopsAdapter.this));

            studentCheckBox = view.findViewById(R.id.switch_student);

            // Every checked change, including those from setChecked in onBindViewHolder, is
            // reported to the listener.
            studentCheckBox.setOnCheckedChangeListener(new StudentCheckListener(this, StudentStopsAdapter.this));
        }
    }
}
