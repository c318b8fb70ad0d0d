/*
 * Feeds a list view with one row per vehicle. Each row shows the plate and model, a car icon
 * tinted with the vehicle's color, and buttons whose click listeners carry the row position back
 * to a VehicleActionListener. The adapter never acts on a click itself; the listener decides what
 * default, edit, select and delete mean. Select mode swaps the edit and delete buttons for a
 * select button on every row drawn after it is turned on.
 */
package app.vehicle.list.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.client.core.DimenRes;
import app.core.FontRes;
import app.core.LayoutRes;
import app.core.ViewIds;
import app.banner.core.AppConstants;
import app.banner.core.Logger;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;

import java.util.ArrayList;

public class VehiclesAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, and read on every getCount and getView call, so a caller that
     * changes the list must call notifyDataSetChanged.
     */
    private final ArrayList<VehiclesBeans> vehicles;
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * Package-visible so the per-row button listeners can call it.
     */
    final VehicleActionListener listener;

    public interface VehicleActionListener {
        void onMakeDefault(final int position);

        void onEdit(final int position);

        void onSelect(final int position);

        void onDelete(final int position);
    }

    public VehiclesAdapter(final Context context, final ArrayList<VehiclesBeans> vehicles, final VehicleActionListener listener) {
        this.context = context;
        this.vehicles = vehicles;
        inflater = LayoutInflater.from(context);

        this.listener = listener;
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    /**
     * Returns the position itself rather than the vehicle; a caller that needs the bean must index
     * the list.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set by enableSelectMode and never cleared in this class; rows already on screen change only
     * when they are redrawn.
     */
    private boolean selectMode;

    public void enableSelectMode() {
        selectMode = true;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final VehiclesBeans vehiclesBeans = vehicles.get(position);

        View view;

        // A recycled view is not reused; a fresh item is inflated either way
        if (convertView == null) {
            view = inflater.inflate(LayoutRes.screen_main_user_info_show_vehicles_item, null);

        } else {
            LayoutInflater inflater = LayoutInflater.from(context.getApplicationContext());
            view = inflater.inflate(LayoutRes.screen_main_user_info_show_vehicles_item, parent, false);
        }

        // The row title is the plate in brackets followed by the model; for example, plate ABC1234
        // and model Sedan give "[ABC1234] Sedan".
        String plate = "[" + vehiclesBeans.getPlate() + "] " + vehiclesBeans.getModel();

        TextView tvTitle = view.findViewById(ViewIds.tv_titulo);
        tvTitle.setText(plate);
        tvTitle.setMinimumHeight((int) (context.getResources().getDimension(DimenRes.size_list_NoticeRecord_minimunHeight)));

        final TextView txtCar = view.findViewById(ViewIds.txtCar);
        txtCar.setTypeface(ResourcesCompat.getFont(context, FontRes.font_awesome5_free_solid_900));

        Logger.logVerbose(AppConstants.getAppName(), "Color = " + vehiclesBeans.getColor_code());
        // Color.parseColor accepts codes such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything it cannot parse, so the color code must be well
        // formed.
        txtCar.setTextColor(Color.parseColor(vehiclesBeans.getColor_code()));

        Button btnDefault = view.findViewById(ViewIds.btnDefault);
        // An is_default of 0 draws the button with the regular font and any other value with the
        // solid font, so the same glyph shows the default state.
        if (vehiclesBeans.getIs_default() == 0) {
            btnDefault.setTypeface(ResourcesCompat.getFont(context, FontRes.font_awesome5_pro_regular_900));
        } else {
            btnDefault.setTypeface(ResourcesCompat.getFont(context, FontRes.font_awesome5_free_solid_900));
        }

        // A new listener is created on each bind, so the position it carries always matches the
        // row just drawn.
        btnDefault.setOnClickListener(new DefaultButtonListener(this, position));

        final Button btnEdit = view.findViewById(ViewIds.btnEdit);
        btnEdit.setOnClickListener(new EditButtonListener(this, position));

        final Button btnTrash = view.findViewById(ViewIds.btnTrash);
        btnTrash.setOnClickListener(new DeleteButtonListener(this, position));

        final Button btnSelect = view.findViewById(ViewIds.btnSelect);
        btnSelect.setOnClickListener(new SelectButtonListener(this, position));

        btnEdit.setVisibility(View.VISIBLE);

        if (selectMode) {
            btnEdit.setVisibility(View.GONE);
            btnTrash.setVisibility(View.GONE);
            btnSelect.setVisibility(View.VISIBLE);

        } else {
            btnEdit.setVisibility(View.VISIBLE);
            btnTrash.setVisibility(View.VISIBLE);
            btnSelect.setVisibility(View.GONE);
        }

        View bottomSpace = view.findViewById(ViewIds.bottomSpace);
        // Only the last row keeps its bottom spacer; with three vehicles, positions 0 and 1 hide
        // it and position 2 shows it.
        if (position < vehicles.size() - 1) {
            bottomSpace.setVisibility(View.GONE);
        } else {
            bottomSpace.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
