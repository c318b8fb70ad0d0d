/*
 * Binds a list of TravelBeans to travel cards in a RecyclerView. Each holder finds its views once,
 * hides rows according to displayMode and attaches click listeners. Call and map taps go to the
 * adapter's CardClickListener, and expand taps start an in-place resize animation.
 * onBindViewHolder then fills the card from one travel: photo, title, times, status colour and
 * text, places, and driver and car details. It also widens the expand button by layout weight for
 * each hidden call or map button.
 */
package com.solranor.fsfbase.schoolbus.travel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solranor.fsfbase.beans.SchoolBus.TravelBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.List;
import java.util.Objects;

public class TravelCardAdapter extends RecyclerView.Adapter<TravelCardAdapter.TravelViewHolder> {

    /**
     * Callbacks receive the tapped view and the card's adapter position at tap time, which can be
     * RecyclerView.NO_POSITION while the list is changing.
     */
    public interface CardClickListener{
        void onCallDriverClick(View v, int position);

        void onSeeOnMapClick(View view, int position);
    }

    private List<TravelBeans> travels;
    private Context context;
    /**
     * Package-private so the click listener classes in this package can read it; while it is null,
     * card button taps are ignored.
     */
    CardClickListener clickListener = null;
    /**
     * Read both when a holder is created and when it is bound; it is set only in the constructor,
     * so every holder matches the bound data.
     */
    private int displayMode;
    /**
     * Screen density used to convert dp sizes to pixels for the button height and the expand
     * animation.
     */
    float density;


    public class TravelViewHolder extends RecyclerView.ViewHolder{
        /**
         * Expanded state belongs to the holder, not to the travel, and binding never resets it, so
         * a recycled card keeps the state it had for its previous item.
         */
        boolean expanded;

        LinearLayout expandArea;
        CardView card;
        ImageView studentPhoto;
        TextView title;
        TextView extraStudent;
        TextView boardingTime;
        TextView dropoffTime;
        TextView statusText;
        TextView boardingPlace;
        TextView dropoffPlace;
        TextView driverName;
        TextView carModel;
        TextView plate;
        TextView carColor;
        TextView lastUpdate;
        TextView infoText;
        Button callButton;
        Button mapButton;
        Button expandButton;
        View statusCircle;
        public TravelViewHolder(View itemView) {
            super(itemView);
            expanded = false;

            card = itemView.findViewById(R.id.cv);
            expandArea = itemView.findViewById(R.id.ll_expandCard);
            studentPhoto = itemView.findViewById(R.id.student_photo);
            title = itemView.findViewById(R.id.card_title);
            extraStudent = itemView.findViewById(R.id.extra_student);
            boardingTime = itemView.findViewById(R.id.boardingTime_info);
            dropoffTime = itemView.findViewById(R.id.dropoffTime_info);
            statusText = itemView.findViewById(R.id.status_info);
            boardingPlace = itemView.findViewById(R.id.boarding_info);
            dropoffPlace = itemView.findViewById(R.id.dropoff_info);
            driverName = itemView.findViewById(R.id.driver_info);
            carModel = itemView.findViewById(R.id.car_info);
            plate = itemView.findViewById(R.id.plate_info);
            carColor = itemView.findViewById(R.id.color_info);
            lastUpdate = itemView.findViewById(R.id.lastUpdate_info);
            infoText = itemView.findViewById(R.id.info_text);
            statusCircle = itemView.findViewById(R.id.color_status_circle);
            // Each card colours its own circle; without mutate() all cards share one drawable state.
            statusCircle.getBackground().mutate();

            // Mode 1 hides the extra student line and keeps the car rows; every other mode hides
            // the car colour and car rows instead.
            if(displayMode== 1)
                extraStudent.setVisibility(View.GONE);
            else{
                LinearLayout colorCar = itemView.findViewById(R.id.ll_colorCar);
                LinearLayout carInfo = itemView.findViewById(R.id.ll_car);

                colorCar.setVisibility(View.GONE);
                carInfo.setVisibility(View.GONE);
            }

            callButton = itemView.findViewById(R.id.bt_callDriver);
            // The listeners keep this holder and read its position only at click time, so they
            // stay correct after items move.
            callButton.setOnClickListener(new CallDriverClickListener(this,
                    TravelCardAdapter.this));

            mapButton = itemView.findViewById(R.id.bt_seeOnMap);
            mapButton.setOnClickListener(new SeeOnMapClickListener(this,
                    TravelCardAdapter.this));

            expandButton = itemView.findViewById(R.id.bt_expandCard);
            expandButton.setOnClickListener(new ExpandClickListener(this,
                    TravelCardAdapter.this));
        }
    }

    /**
     * Stores the list by reference, so later changes to it show on the next bind.
     */
    public TravelCardAdapter( List<TravelBeans> travels, Context context,float density,
                              int displayMode){
        this.travels = travels;
        this.context = context;
        this.density = density;
        this.displayMode = displayMode;
    }

    @Override
    public int getItemCount() {
        return travels.size();
    }

    /**
     * Only replaces the reference; nothing is notified here, so the caller has to call a notify
     * method for the list to redraw.
     */
    public void setTravels(List<TravelBeans> travels) {
        this.travels = travels;
    }

    @Override
    public TravelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .schoolbus_travelcard, viewGroup, false);
        return new TravelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TravelViewHolder holderTravel, int i) {

        TravelBeans travel = travels.get(i);

        // Glide loads the picture circle-cropped into the photo view, showing the placeholder
        // until it arrives and then cross-fading the result in.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(travels.get(i).getPicture())
                .apply(new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.foto));
        requestBuilder.transition(DrawableTransitionOptions.withCrossFade()).into(holderTravel.studentPhoto);

        // Mode 1 titles the card with the student name and other modes with the bus line name; the
        // name also always goes to the extra student line, which is hidden in mode 1.
        if(displayMode==1)
            holderTravel.title.setText(travel.getName());
        else
            holderTravel.title.setText(travel.getBusLineName());

        holderTravel.extraStudent.setText(travel.getName());

//      Tempo de embarque
        if(!Objects.equals(travel.getBoardTimeTimeZone(), "")){
            // An empty time string shows the not-defined text; otherwise the time is followed by a
            // space and the estimated label when the time is only an estimate, or by a bare space
            // when it is exact.
            holderTravel.boardingTime.setText(travel.getBoardTimeTimeZone()+" "+
                    (travel.isBoardTimeEstimated()?
                            context.getString(R.string.schoolbus_info_estimated):""));
        }
        else
            holderTravel.boardingTime.setText(context.getString(R.string.schoolbus_info_notDefined));


//      Tempo de desembarque
        if(!Objects.equals(travel.getLandTimeTimeZone(), "")){
            // Drop-off time follows the same rule as boarding time.
            holderTravel.dropoffTime.setText(travel.getLandTimeTimeZone()+" "+
                    (travel.isLandTimeEstimated()?
                            context.getString(R.string.schoolbus_info_estimated):""));
        }
        else
            holderTravel.dropoffTime.setText(context.getString(R.string.schoolbus_info_notDefined));


//      Botão do telefone
        float buttonWeight;
        // The call button shows only outside display mode 0 and when a driver phone exists;
        // buttonWeight starts at 1 when it is shown or 2 when it is hidden, and gains one if the
        // map button is hidden below.
        if( displayMode!=0 && !Objects.equals(travel.getDriverPhone(), "")) {
            holderTravel.callButton.setVisibility(View.VISIBLE);
            buttonWeight = 1;
        }else {
            holderTravel.callButton.setVisibility(View.GONE);
            buttonWeight = 2;
        }

        // Statuses 0 and 1 keep the map button only when a last-update time exists and show the
        // info text; statuses 2 and 3 always hide the map button and make the info text invisible.
        switch (travel.getTravelStatus()){
            case 0:
                holderTravel.statusText.setText(context.getString(R.string.schoolbus_travelStatus_waitingBoarding));

                holderTravel.infoText.setVisibility(View.VISIBLE);

                // Each status colours the text and the circle with the same colour resource.
                holderTravel.statusText.setTextColor(
                        context.getResources().getColor(R.color.SchoolBus_ColorStatusWaitingBoard));

                ((GradientDrawable)holderTravel.statusCircle.getBackground()).
                        setColor(ContextCompat.getColor(context,R.color.SchoolBus_ColorStatusWaitingBoard));

//              Botão de ver no mapa

                if(!Objects.equals(travel.getLastUpdateTimeZone(), "")){
                    holderTravel.mapButton.setVisibility(View.VISIBLE);
                }
                else{
                    holderTravel.mapButton.setVisibility(View.GONE);
                    // Hiding the map button raises the expand button's weight by one.
                    buttonWeight++;
                }

                break;
            case 1:

                holderTravel.statusText.setText(context.getString(R.string.schoolbus_travelStatus_onBoard));

                holderTravel.infoText.setVisibility(View.VISIBLE);

                holderTravel.statusText.setTextColor(
                        context.getResources().getColor(R.color.SchoolBus_ColorStatusOnBoard));

                ((GradientDrawable)holderTravel.statusCircle.getBackground()).
                        setColor(ContextCompat.getColor(context,R.color.SchoolBus_ColorStatusOnBoard));

//              Botão de ver no mapa

                if(!Objects.equals(travel.getLastUpdateTimeZone(), "")){
                    holderTravel.mapButton.setVisibility(View.VISIBLE);
                }
                else{
                    holderTravel.mapButton.setVisibility(View.GONE);
                    buttonWeight++;
                }
                break;
            case 2:

                holderTravel.statusText.setText(context.getString(R.string.schoolbus_travelStatus_Land));

                holderTravel.infoText.setVisibility(View.INVISIBLE);

                holderTravel.statusText.setTextColor(
                        context.getResources().getColor(R.color.SchoolBus_ColorStatusLand));

                ((GradientDrawable) holderTravel.statusCircle.getBackground()).
                        setColor(ContextCompat.getColor(context,R.color.SchoolBus_ColorStatusLand));

//              Botão de ver no mapa

                holderTravel.mapButton.setVisibility(View.GONE);
                buttonWeight++;
                break;
            case 3:

                holderTravel.statusText.setText(context.getString(R.string.schoolbus_travelStatus_notBoard));

                holderTravel.infoText.setVisibility(View.INVISIBLE);

                holderTravel.statusText.setTextColor(
                        context.getResources().getColor(R.color.SchoolBus_ColorStatusNotBoard));

                ((GradientDrawable) holderTravel.statusCircle.getBackground()).
                        setColor(ContextCompat.getColor(context,R.color.SchoolBus_ColorStatusNotBoard));

//              Botão de ver no mapa

                holderTravel.mapButton.setVisibility(View.GONE);
                buttonWeight++;
                break;

        }

        // Places, driver and car fields are filled in every mode, even when their rows are hidden
        // by displayMode.
        holderTravel.boardingPlace.setText(travel.getBoardName());
        holderTravel.dropoffPlace.setText(travel.getLandName());
        holderTravel.driverName.setText(travel.getDriverName());
        holderTravel.carModel.setText(travel.getCarModel());
        holderTravel.plate.setText(travel.getPlate());
        holderTravel.carColor.setText(travel.getCarColor());

        // Uses the same empty check as the map button: without a last update the not-defined text
        // is shown.
        if(!Objects.equals(travel.getLastUpdateTimeZone(), "")){
            holderTravel.lastUpdate.setText(travel.getLastUpdateTimeZone());
        } else{

            holderTravel.lastUpdate.setText(context.getString(R.string.schoolbus_info_notDefined));
        }

        // The button height is 40 dp in pixels, e.g. 120 at density 3.0. With a width of 0 the
        // weight sets the width: call shown and status 2 give 1 + 1 = 2, and call hidden with map
        // hidden give 2 + 1 = 3.
        int pixels = (int) (40 * density + 0.5f);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(0, pixels,buttonWeight);

        holderTravel.expandButton.setLayoutParams(layoutParams);
    }

    public void setClickListener(CardClickListener mClickListener) {
        this.clickListener = mClickListener;
    }


}
