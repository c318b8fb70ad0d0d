/*
 * Adds or edits a vehicle. onCreate reads the color list and an optional selected vehicle from the
 * bundleInfo bundle. A click validates model, plate and color and hands them to
 * ChangeVehicleController. The listener callbacks then finish with result code 2 on success, or
 * show the error, adding a retry action for code -9998.
 */
package com.galraria.fsf_library.Screens.UserInfo.Vehicles.AddVehicle.Controller;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.StringResources;
import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.vehicle.parent.update.ChangeVehicleController;
import app.vehicle.add.view.AddVehicleView;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesColorBeans;

import java.util.ArrayList;

public class AddVehicleController extends AppCompatActivity
								implements View.OnClickListener, AdapterView.OnItemClickListener, ChangeVehicleController.ChangeVehicleListener {

	private boolean isFirstVehicle;
	private ArrayList<VehiclesColorBeans> colorList;
	/**
	 * A value of -1 means no color is chosen yet and, for vehicleId, that this is a new vehicle
	 * rather than an edit.
	 */
	private int colorId = -1, vehicleId = -1;

	private ChangeVehicleController submitter;
	private AddVehicleView helper;

	@Override
	public void onSuccess() {
		setResult(2);
		finish();
	}

	@Override
	public void onClick(View v) {

		//get values
		final String model = helper.getModel();
		final String plate = helper.getPlate();

		//hide keyboard
		helper.hideKeyboard();

		// The model needs at least two characters and the plate at least seven. For example, model
		// "Gol" with plate "ABC1234" passes, and a positive colorId is still required after that.
		if (model.equals("") || model.length() <= 1) {
			helper.showMessage(getString(StringResources.main_user_info_add_vehicles_carModel_error), null);
		} else if (plate.equals("") || plate.length() < 7) {
			helper.showMessage(getString(StringResources.main_user_info_add_vehicles_carPlate_error), null);
		} else if (colorId <= 0){
			helper.showMessage(getString(StringResources.main_user_info_add_vehicles_carColor_error), null);
		} else {
			helper.setLoading(true);
			submitter.submitVehicleChange(vehicleId, model, plate, colorId, isFirstVehicle);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new AddVehicleView(this);

		submitter = new ChangeVehicleController(this);
		submitter.setListener(this);

		Bundle b = getIntent().getBundleExtra("bundleInfo");

		VehiclesBeans vehicleSelected = null;

		if (b != null) {

			try {
				// Any failure while reading the bundle leaves an empty color list, and fields read
				// before the failure keep their values.
				colorList = (ArrayList<VehiclesColorBeans>) b.getSerializable("arrayVehiclesColors");
				vehicleSelected = b.getParcelable("vehicleSelected");
				isFirstVehicle = b.getBoolean("isFirstVehicle");
			} catch (Exception ex) {
				Logger.logVerbose(AppConstants.getAppName(), ex.toString());
				colorList = new ArrayList<>();
			}

		}

		if (vehicleSelected != null) {
			colorId = vehicleSelected.getColor_id();
			vehicleId = vehicleSelected.getId();
			// An edited vehicle's own default flag replaces the isFirstVehicle extra.
			isFirstVehicle = vehicleSelected.getIs_default() == 1;
		}

		helper.setupViews(this, this, this, colorList, vehicleSelected);

		helper.setLoading(false);
	}

	@Override
	public void onError(int errorCode, String errorMessage) {

		if (errorCode != -9998) {
			helper.showMessage(errorMessage, null);
		} else {
			// The retry reruns onClick, which rereads and validates the current fields before
			// submitting again.
			helper.showMessage(errorMessage, new SubmitVehicleTask(this));
		}

		helper.setLoading(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes colorList directly, so the shown list must keep that order.
		colorId = colorList.get(position).getId();
		helper.selectColor(colorId);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

}
