/*
 * Builds and drives the add-or-edit vehicle screen. setupViews inflates the layout, binds the
 * model and plate fields, the color grid, the save button and the progress bar, and wires in the
 * listeners the caller passes. Every other method reads or changes those bound views, so
 * setupViews must run first; until then the view fields are null. Passing an existing vehicle puts
 * the screen in edit mode and pre-fills it. setLoading locks the form while a request runs, and
 * showMessage reports results, optionally with a retry action that runs a Callable from the
 * caller.
 */
package app.vehicle.add.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.core.AnimRes;
import app.core.ColorRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;
import app.banner.core.AppConstants;
import app.banner.view.BannerView;

import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesColorBeans;
import com.galraria.fsf_library.Screens.UserInfo.Vehicles.AddVehicle.Controller.VehicleColorAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class AddVehicleView {

    private EditText modelEdit;
    /**
     * Package-visible so the editor-action listeners in this package can reach the plate field
     * directly.
     */
    EditText plateEdit;

    private FloatingActionButton saveButton;

    private ProgressBar progressBar;

    private VehicleColorAdapter colorsAdapter;
    private GridView colorsGrid;

    private final Activity activity;

    public AddVehicleView(Activity activity) {
        this.activity = activity;
    }

    public String getPlate() {
        return plateEdit.getText().toString();
    }

    /**
     * Hides the keyboard only when some view holds focus; with no focused view there is no window
     * token to pass, so nothing happens.
     */
    public void hideKeyboard() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The click listener goes to the save button and the item listener to the color grid; a null
     * vehiclesBeans means adding and a non-null one means editing that vehicle.
     */
    public void setupViews(final AppCompatActivity compatActivity, final View.OnClickListener onClickListener, final AdapterView.OnItemClickListener onItemClickListener,
                           final ArrayList<VehiclesColorBeans> arrayVehiclesColors, final VehiclesBeans vehiclesBeans) {

        activity.setContentView(LayoutRes.screen_main_user_add_vehicles);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(AppConstants.getCompatColor(activity, ColorRes.ColorFSFBackgroundAppBar));
        }

        compatActivity.setSupportActionBar((Toolbar) activity.findViewById(ViewIds.toolbar));

        if (compatActivity.getSupportActionBar() != null) {
            compatActivity.getSupportActionBar().setTitle("");
            compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageView ivBanner = activity.findViewById(ViewIds.iv_banner);
        if (BannerView.isBannerAllowed()) {
            final BannerView bannerView = new BannerView(activity, ivBanner);
            bannerView.loadBanner();
        }

        modelEdit = activity.findViewById(ViewIds.et_model);
        modelEdit.setOnEditorActionListener(new ModelActionListener(this));

        plateEdit = activity.findViewById(ViewIds.et_plate);
        plateEdit.setOnEditorActionListener(new PlateActionListener(this));
        // Caps the plate at eight characters.
        plateEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});

        progressBar = activity.findViewById(ViewIds.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        // Stays hidden until setLoading(true) shows it in place of the save button.
        progressBar.setVisibility(View.GONE);

        saveButton = activity.findViewById(ViewIds.bt_ok);
        saveButton.setRippleColor(AppConstants.getCompatColor(activity, ColorRes.ColotTintFloatingButton));
        saveButton.setOnClickListener(onClickListener);

        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), AnimRes.floating_button_open);
        saveButton.startAnimation(animation);

        colorsGrid = activity.findViewById(ViewIds.gridColors);
        colorsGrid.setOnItemClickListener(onItemClickListener);
        // The adapter is created here but attached to the grid only at the end, after any
        // pre-selected color is set, so the first draw already shows the edit-mode selection.
        colorsAdapter = new VehicleColorAdapter(activity, arrayVehiclesColors);

        TextView tvTitle = activity.findViewById(ViewIds.tv_titlePage);
        if (vehiclesBeans == null) {
            tvTitle.setText(activity.getString(StringResources.main_user_info_add_vehicles_title_add));
        } else {
            tvTitle.setText(activity.getString(StringResources.main_user_info_add_vehicles_title_edit));
            modelEdit.setText(vehiclesBeans.getModel());
            plateEdit.setText(vehiclesBeans.getPlate());
            // In edit mode the vehicle's saved color id becomes the adapter's selection before the
            // grid is first drawn.
            colorsAdapter.setSelectedColorId(vehiclesBeans.getColor_id());
        }

        colorsGrid.setAdapter(colorsAdapter);

    }

    /**
     * notifyDataSetChanged makes the grid redraw its cells so the newly selected color shows.
     */
    public void selectColor(int colorID){
        colorsAdapter.setSelectedColorId(colorID);
        colorsAdapter.notifyDataSetChanged();
    }

    public String getModel() {
        return modelEdit.getText().toString();
    }

    /**
     * true disables the grid and both fields and swaps the save button for the spinner, so no
     * second submit can start while one is pending; false restores the form.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            colorsGrid.setEnabled(false);
            plateEdit.setEnabled(false);
            modelEdit.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.GONE);
        } else {
            colorsGrid.setEnabled(true);
            plateEdit.setEnabled(true);
            modelEdit.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no callable the snackbar shows for the long duration and has no action. With a callable
     * it stays until dismissed, and its retry button runs the callable through
     * CallableClickListener. Either way it is anchored to the drawer_layout view, so that id must
     * exist in the inflated layout.
     */
    public void showMessage(String msg, Callable<Void> callable) {
        final Snackbar snackbar;

        if (callable == null) {
            snackbar = Snackbar.make(activity.findViewById(ViewIds.drawer_layout), msg, Snackbar.LENGTH_LONG);

        } else {

            snackbar = Snackbar.make(activity.findViewById(ViewIds.drawer_layout), msg, Snackbar.LENGTH_INDEFINITE)
                    .setAction(activity.getString(StringResources.tv_erro_conectar_tentar_novamente), new CallableClickListener(this, callable));
        }

        snackbar.setActionTextColor(AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
    }
}
