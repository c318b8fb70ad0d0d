/*
 * Shows one card per driver in a RecyclerView and wires each card's buttons to click handlers that
 * receive the view holder and this adapter. onCreateViewHolder inflates the card and attaches the
 * handlers once per holder. onBindViewHolder then fills the card from the DriverBeans at that
 * position: photo, contact and car fields, which buttons show, and whether the card is the current
 * choice. A driver with id -1 is drawn as the "no transport" card instead of a driver card. The
 * driver list is replaced through setDrivers, and an outside listener is registered through
 * setOnDriverClickListener.
 */
package com.solranor.fsfbase.SchoolBus.ChooseDriver.Controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.solranor.fsfbase.beans.SchoolBus.DriverBeans;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.List;

public class DriverAdapter extends RecyclerView.Adapter<DriverAdapter.DriverViewHolder> {
    private Context context;
    private List<DriverBeans> drivers;
    /**
     * Null until setOnDriverClickListener is called; kept package-visible rather than private.
     */
    DriverClickListener chooseListener = null;

    /**
     * mFontSize is accepted but not stored. The context is kept because binding needs it for Glide
     * and string resources.
     */
    public DriverAdapter(List<DriverBeans> drivers, Context context, float mFontSize) {
        this.drivers = drivers;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return drivers.size();
    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged or the RecyclerView
     * keeps showing the old rows.
     */
    public void setDrivers(List<DriverBeans> drivers) {
        this.drivers = drivers;
    }

    @NonNull
    @Override
    public DriverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.schoolbus_choose_driver_card, parent, false);
        return new DriverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DriverViewHolder holder, int position) {

        DriverBeans d = drivers.get(position);

        // The photo is circle-cropped and cross-faded in. The placeholder shows while it loads, so
        // a recycled holder does not briefly show the previous driver's photo.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(drivers.get(position).getPicture());
        RequestBuilder<Drawable> thumbnailRequest2 = thumbnailRequest.apply(new RequestOptions().transform(new CircleCrop()).placeholder(R.drawable.foto));
        thumbnailRequest2.transition(DrawableTransitionOptions.withCrossFade());
        thumbnailRequest2.into(holder.driverPhoto);

        // Id -1 marks the pseudo-entry for students who do not use transport; only its "no
        // transport" block is shown. The text fields below are still filled but stay hidden.
        if (d.getId() == -1) {
            holder.driverInfoLayout.setVisibility(View.GONE);
            holder.noTransportLayout.setVisibility(View.VISIBLE);
        } else {
            holder.driverInfoLayout.setVisibility(View.VISIBLE);
            holder.noTransportLayout.setVisibility(View.GONE);
        }

        holder.driverName.setText(d.getName());

        // Each line is an HTML string with the label in bold, for example "<b>Phone:</b> 9999".
        // Html.fromHtml turns it into styled text.
        String text = "<b>" + context.getString(R.string.schoolbus_registerDriver_phoneHint) + ":</b> " + valueOrNotAvailable(d.getPhone());
        holder.driverPhone.setText(Html.fromHtml(text));

        text = "<b>" + context.getString(R.string.schoolbus_registerDriver_emailHint) + ":</b> " + valueOrNotAvailable(d.getEmail());
        holder.driverEmail.setText(Html.fromHtml(text));

        text = "<b>" + context.getString(R.string.schoolbus_registerDriver_carModelHint) + ":</b> " + valueOrNotAvailable(d.getCarModel());
        holder.driverCarModel.setText(Html.fromHtml(text));

        text = "<b>" + context.getString(R.string.schoolbus_registerDriver_carColorHint) + ":</b> " + valueOrNotAvailable(d.getCarColor());
        holder.driverCarColor.setText(Html.fromHtml(text));

        text = "<b>" + context.getString(R.string.schoolbus_registerDriver_carPlateHint) + ":</b> " + valueOrNotAvailable(d.getCarPlate());
        holder.driverCarPlate.setText(Html.fromHtml(text));

        // The call button is hidden only when the phone is exactly empty; getPhone must not return
        // null.
        if (d.getPhone().equals(""))
            holder.callDriverButton.setVisibility(View.GONE);
        else
            holder.callDriverButton.setVisibility(View.VISIBLE);

        // A value of 1 marks the driver already assigned to the student, so the check block shows
        // and the button switches to the "edit" wording.
        if (d.getIsCurrentInStudent() == 1) {
            holder.checkDriverLayout.setVisibility(View.VISIBLE);
            holder.chooseDriverButton.setText(context.getString(R.string.schoolbus_titlePage_editChooseDriver));
        } else {
            holder.checkDriverLayout.setVisibility(View.GONE);
            holder.chooseDriverButton.setText(context.getString(R.string.schoolbus_titlePage_chooseDriver));
        }

    }

    /**
     * Swaps the localized "not available" text in for blank or whitespace-only values, for example
     * "  " becomes that text. A null value throws here.
     */
    private String valueOrNotAvailable(String v) {
        if (v.trim().equals("")) return context.getString(R.string.schoolbus_chooseDriver_notAvailable);
        return v;
    }

    /**
     * Holds the card's views, looked up once. The card, choose, call and mail buttons each get a
     * listener built with this holder and the adapter.
     */
    public class DriverViewHolder extends RecyclerView.ViewHolder {
        TextView driverName;
        TextView driverPhone;
        TextView driverEmail;
        TextView driverCarModel;
        TextView driverCarColor;
        TextView driverCarPlate;

        ImageView driverPhoto;
        CardView cardView;
        Button chooseDriverButton;
        Button callDriverButton;
        Button mailDriverButton;
        LinearLayout checkDriverLayout;
        LinearLayout driverInfoLayout;
        LinearLayout noTransportLayout;

        public DriverViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.cv);
            cardView.setOnClickListener(new AddDriverClickListener(this, DriverAdapter.this));

            driverPhone = (TextView) view.findViewById(R.id.driverPhone);
            driverName = (TextView) view.findViewById(R.id.driverName);
            driverPhoto = (ImageView) view.findViewById(R.id.driverPhoto);
            driverEmail = (TextView) view.findViewById(R.id.driverEmail);
            driverCarModel = (TextView) view.findViewById(R.id.driverCarModel);
            driverCarColor = (TextView) view.findViewById(R.id.driverCarColor);
            driverCarPlate = (TextView) view.findViewById(R.id.driverCarPlate);
            checkDriverLayout = (LinearLayout) view.findViewById(R.id.llCheckDriver);
            driverInfoLayout = (LinearLayout) view.findViewById(R.id.llInfoCard);
            noTransportLayout = (LinearLayout) view.findViewById(R.id.llInfoNoTransport);

            chooseDriverButton = (Button) view.findViewById(R.id.bt_chooseDriver);
            chooseDriverButton.setOnClickListener(new com.solranor.fsfbase.SchoolBus.ChooseDriver.Controller.ChooseDriverClickListener(this, DriverAdapter.this));

            callDriverButton = (Button) view.findViewById(R.id.bt_callDriver);
            callDriverButton.setOnClickListener(new CallClickListener(this, DriverAdapter.this));

            mailDriverButton = (Button) view.findViewById(R.id.bt_mailDriver);
            mailDriverButton.setOnClickListener(new EmailClickListener(this, DriverAdapter.this));

        }
    }

    /**
     * Replaces any previously set listener.
     */
    public void setOnDriverClickListener(DriverClickListener listener) {
        this.chooseListener = listener;

    }

    public interface DriverClickListener {
        void onCardClick(View v, int position);

        void onCallClick(View v, int position);

        void onChooseClick(View v, int position);

        void onMailClick(View v, int position);

    }

}
