/*
 * Lists the vehicle color choices for the add-vehicle screen. Each row is drawn as text in its
 * color code, with a selected or unselected background depending on selectedColorId.
 */
package com.galraria.fsf_library.Screens.UserInfo.Vehicles.AddVehicle.Controller;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.core.DrawableRes;
import app.core.FontRes;
import app.core.LayoutRes;
import app.core.ViewIds;
import app.banner.core.AppConstants;
import app.banner.core.Logger;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesColorBeans;

import java.util.ArrayList;

public class VehicleColorAdapter extends BaseAdapter {

	private final ArrayList<VehiclesColorBeans> colors;
	private final Activity activity;
	private final LayoutInflater inflater;

	/**
	 * Starts at -1, so no row is highlighted until setSelectedColorId is called with a matching
	 * color id.
	 */
	private int selectedColorId;

	public VehicleColorAdapter(Activity activity, ArrayList<VehiclesColorBeans> colors) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		// The list is held as given, not copied, so getCount and getView follow later changes to
		// it.
		this.colors = colors;

		selectedColorId = -1;
	}

	public void setSelectedColorId(int colorId) {
		this.selectedColorId = colorId;
	}

	@Override
	public int getCount() {
		return colors.size();
	}

	@Override
	public Object getItem(int i) {
		// Both getItem and getItemId return the position, not the color bean.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		VehiclesColorBeans vehiclesColor = colors.get(position);

		View rootView;

		if (convertView == null) {
			rootView = inflater.inflate(LayoutRes.screen_main_user_add_vehicles_item, null);
		} else {
			LayoutInflater vi = LayoutInflater.from(activity.getApplicationContext());
			rootView = vi.inflate(LayoutRes.screen_main_user_add_vehicles_item, parent, false);
		}

		TextView carColor = rootView.findViewById(ViewIds.txtCar);

		Logger.logVerbose(AppConstants.getAppName(), "Color = " + vehiclesColor.getCode());

		Typeface font = androidx.core.content.res.ResourcesCompat.getFont(activity.getApplicationContext(), FontRes.font_awesome5_free_solid_900);

		carColor.setTypeface(font);
		// Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException for a
		// code it cannot parse.
		carColor.setTextColor(Color.parseColor(vehiclesColor.getCode()));

		// The highlight is decided when a row is drawn, so a row shows a new selectedColorId only
		// once it is drawn again.
		if(selectedColorId == vehiclesColor.getId())
			carColor.setBackgroundResource(DrawableRes.vehicle_color_button_select);
		else
			carColor.setBackgroundResource(DrawableRes.vehicle_color_button_un_select);

		return rootView;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

}
