/*
 * Builds and runs the driver registration screen for RegisterDriverController. bindViews inflates
 * the layout, looks up six text fields with their icons, and attaches per-field keyboard
 * listeners, two input mask watchers and the submit button. After that, focusField, getFieldText
 * and tintField address the fields by number: 1 name, 2 phone, 3 email, 4 car model, 5 car colour,
 * 6 car plate. The submit button and the plate field's Go action both call the controller's
 * submitForm. bindViews must run before any other method, because every view reference stays null
 * until it does.
 */
package com.solranor.fsfbase.schoolbus.registerdriver;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import text.input.mask.PhoneMaskWatcher;
import com.solranor.fsfbase.SchoolBus.RegisterDriver.Controller.RegisterDriverController;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class RegisterDriverView {

    private Activity activity;
    /**
     * Package-private so SubmitClickListener and CarPlateEditorListener can reach submitForm
     * through owner.controller.
     */
    RegisterDriverController controller;

    private EditText nameField;
    /**
     * These five fields are package-private because the editor listeners read them to make the
     * next field focusable; nameField is used only inside this class.
     */
    EditText phoneField;
    EditText emailField;
    EditText carModelField;
    EditText carColorField;
    EditText carPlateField;

    /**
     * Each icon is tinted together with its field in tintField.
     */
    private ImageView nameIcon;
    private ImageView phoneIcon;
    private ImageView emailIcon;
    private ImageView carModelIcon;
    private ImageView carColorIcon;
    private ImageView carPlateIcon;

    private ProgressBar progressBar;
    private FloatingActionButton submitButton;

    public RegisterDriverView(final Activity activity, final RegisterDriverController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    /**
     * setContentView must come first: every findViewById below looks in the layout it installs,
     * and calling this again replaces all views and listeners.
     */
    public void bindViews() {
        activity.setContentView(R.layout.schoolbus_register_driver);
        // setStatusBarColor exists only from Lollipop (API 21), so older devices keep their
        // default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) activity.getWindow().setStatusBarColor(AppConstants.getColor2(activity, R.color.ColorFSFBackgroundAppBar));
        final Toolbar toolbar = activity.findViewById(R.id.toolbar);
        controller.setSupportActionBar(toolbar);
        // The action bar comes from the controller after the toolbar is installed. The title is
        // cleared and the up arrow shown only when the controller returns an action bar.
        if (controller.getSupportActionBar() != null) {
            controller.getSupportActionBar().setTitle("");
            controller.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        final ImageView iv_banner = activity.findViewById(R.id.iv_banner);
        if (BannerView.isBannerAllowed()) {
            final BannerView banner = new BannerView(activity, iv_banner);
            banner.loadBanner();
        }
        // The banner image view is made visible whether or not a banner was loaded into it.
        iv_banner.setVisibility(View.VISIBLE);

        nameIcon = activity.findViewById(R.id.imgDriverName);
        phoneIcon = activity.findViewById(R.id.imgDriverPhone);
        emailIcon = activity.findViewById(R.id.imgDriverEmail);
        carModelIcon = activity.findViewById(R.id.imgDriverCarModel);
        carColorIcon = activity.findViewById(R.id.imgDriverCarColor);
        carPlateIcon = activity.findViewById(R.id.imgDriverCarPlate);

        nameField = activity.findViewById(R.id.txt_driverName);
        nameField.setOnEditorActionListener(new DriverNameEditorListener(this));

        phoneField = activity.findViewById(R.id.txt_driverPhone);
        phoneField.setOnEditorActionListener(new DriverPhoneEditorListener(this));
        // The watcher formats the phone text against the mask pattern and reports through
        // PhoneValidationListener. The same pattern also gives the field its hint through
        // getPlaceholder.
        final PhoneMaskWatcher watcher = new PhoneMaskWatcher("([00]) [90000]-[0000]", true, phoneField, null, new PhoneValidationListener(this));
        phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The key listener limits typed characters to digits and the separators space, hyphen, dot
        // and parentheses.
        phoneField.setKeyListener(DigitsKeyListener.getInstance("0123456789 -.()"));
        phoneField.addTextChangedListener(watcher);
        // One watcher serves as both text-change and focus-change listener, so it sees every edit
        // as well as focus changes on the field.
        phoneField.setOnFocusChangeListener(watcher);
        phoneField.setHint(watcher.getPlaceholder());

        emailField = activity.findViewById(R.id.txt_driverEmail);
        emailField.setOnEditorActionListener(new DriverEmailEditorListener(this));

        carModelField = activity.findViewById(R.id.txt_driverCarModel);
        carModelField.setOnEditorActionListener(new CarModelEditorListener(this));

        carColorField = activity.findViewById(R.id.txt_driverCarColor);
        carColorField.setOnEditorActionListener(new CarColorEditorListener(this));

        carPlateField = activity.findViewById(R.id.txt_driverCarPlate);
        carPlateField.setOnEditorActionListener(new CarPlateEditorListener(this));
        // The plate field gets its own mask watcher and validation listener. Unlike the phone
        // field, it gets no numeric input type or character filter.
        final PhoneMaskWatcher watcher2 = new PhoneMaskWatcher("[AAA] [0000]", true, carPlateField, null, new CarPlateValidationListener(this));
        carPlateField.addTextChangedListener(watcher2);
        carPlateField.setOnFocusChangeListener(watcher2);
        carPlateField.setHint(watcher2.getPlaceholder());

        progressBar = activity.findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getColor2(activity, R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        // The progress bar is tinted, then hidden when the screen first appears.
        progressBar.setVisibility(View.GONE);

        submitButton = activity.findViewById(R.id.fabOK);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * A number outside 1 to 6 does nothing. The check for 6 comes before 5, but each number
     * matches only one branch, so the order has no effect.
     */
    public void focusField(final int field) {
        if (field == 1) {
            nameField.requestFocus();
        } else if (field == 2) {
            phoneField.requestFocus();
        } else if (field == 3) {
            emailField.requestFocus();
        } else if (field == 4) {
            carModelField.requestFocus();
        } else if (field == 6) {
            carPlateField.requestFocus();
        } else if (field == 5) {
            carColorField.requestFocus();
        }
    }

    /**
     * Returns the text as it currently stands in the field, or an empty string for a number
     * outside 1 to 6.
     */
    public String getFieldText(final int field) {
        switch (field) {
            case 1:
                return nameField.getText().toString();
            case 2:
                return phoneField.getText().toString();
            case 3:
                return emailField.getText().toString();
            case 4:
                return carModelField.getText().toString();
            case 5:
                return carColorField.getText().toString();
            case 6:
                return carPlateField.getText().toString();
        }
        return "";
    }

    /**
     * When isOK is true, text and hint get separate OK colours. On error, text, hint and icon all
     * share one error colour. For an unknown field number the colours are still resolved, but
     * nothing is tinted.
     */
    public void tintField(final int field, final boolean isOK) {
        int colorField;
        int colorHint;
        if (isOK) {
            colorField = ContextCompat.getColor(activity, R.color.ColorTintTextOK);
            colorHint = ContextCompat.getColor(activity, R.color.ColorTintTextHintOK);
        } else {
            colorField = ContextCompat.getColor(activity, R.color.ColorTintTextError);
            colorHint = ContextCompat.getColor(activity, R.color.ColorTintTextError);
        }
        if (field == 1) {
            nameField.setTextColor(colorField);
            nameField.setHintTextColor(colorHint);
            nameIcon.setColorFilter(colorField, PorterDuff.Mode.SRC_IN);
        } else if (field == 2) {
            phoneField.setTextColor(colorField);
            phoneField.setHintTextColor(colorHint);
            phoneIcon.setColorFilter(colorField, PorterDuff.Mode.SRC_IN);
        } else if (field == 3) {
            emailField.setTextColor(colorField);
            emailField.setHintTextColor(colorHint);
            emailIcon.setColorFilter(colorField, PorterDuff.Mode.SRC_IN);
        } else if (field == 4) {
            carModelField.setTextColor(colorField);
            carModelField.setHintTextColor(colorHint);
            carModelIcon.setColorFilter(colorField, PorterDuff.Mode.SRC_IN);
        } else if (field == 6) {
            carPlateField.setTextColor(colorField);
            carPlateField.setHintTextColor(colorHint);
            carPlateIcon.setColorFilter(colorField, PorterDuff.Mode.SRC_IN);
        } else if (field == 5) {
            carColorField.setTextColor(colorField);
            carColorField.setHintTextColor(colorHint);
            carColorIcon.setColorFilter(colorField, PorterDuff.Mode.SRC_IN);
        }
    }

    public void showSnackbar(String exceptionMessage) {
        // The snackbar is anchored to the sv_data view and shown with long duration. Its message
        // is drawn in white and may wrap to five lines.
        final Snackbar mySnackbar = Snackbar.make(activity.findViewById(R.id.sv_data), exceptionMessage, Snackbar.LENGTH_LONG);
        final View sbView = mySnackbar.getView();
        final TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);
        mySnackbar.setActionTextColor(AppConstants.getColor2(activity, R.color.ColorTextSnackBarButton));
        mySnackbar.show();
    }
}
