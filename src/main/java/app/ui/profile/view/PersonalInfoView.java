/*
 * Builds and drives the widgets of the personal-info screen for PersonalInfoFragment. createView
 * inflates the layout and fills the read-only name and e-mail and the phone from the stored
 * UserBeans. It also attaches a phone mask and one editor listener per field, and hides the phone
 * row or the password rows depending on user settings and the phone-change flag. Afterwards the
 * fragment reads, focuses and colours fields through indices 1 to 6, and toggles the button,
 * spinner, keyboard and snackbar through the public methods here. Package-private fields let the
 * listener classes move focus and call back into the fragment.
 */
package app.ui.profile.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.core.ColorRes;
import app.core.LayoutRes;
import app.core.ViewIds;
import androidx.core.content.ContextCompat;
import text.input.mask.PhoneMaskWatcher;
import app.ui.profile.fragment.PersonalInfoFragment;

import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

public class PersonalInfoView {

    private View rootView;
    /**
     * Read from the intent in the same way as the fragment's own copy. PhoneEditorListener uses it
     * to choose between moving on to the password fields and submitting.
     */
    boolean changingPhone;
    private ProgressBar progressBar;
    private EditText nameField;
    /**
     * This field and the password fields are package-private so the editor listeners in this
     * package can make them focusable.
     */
    EditText phoneField;
    private EditText emailField;
    EditText previousPasswordField;
    EditText newPasswordField;
    EditText confirmPasswordField;
    private FloatingActionButton okButton;
    private ImageView nameIcon;
    private ImageView phoneIcon;
    private ImageView emailIcon;
    private ImageView previousPasswordIcon;
    private ImageView newPasswordIcon;
    private ImageView confirmPasswordIcon;
    final Activity activity;
    /**
     * The listeners call submitChanges on this fragment.
     */
    final PersonalInfoFragment fragment;


    public PersonalInfoView(Activity activity, PersonalInfoFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container; the fragment returns this root from
        // onCreateView.
        rootView = inflater.inflate(LayoutRes.screen_personal_info, container, false);

        // setStatusBarColor exists only from API 21, so older versions keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            activity.getWindow().setStatusBarColor(
                    AppConstants.getCompatColor(activity, ColorRes.ColorFSFBackgroundAppBar));

        }

        progressBar = (ProgressBar) rootView.findViewById(ViewIds.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN);

        // The spinner starts hidden; setLoading shows it only while a request runs.
        progressBar.setVisibility(View.GONE);

        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            changingPhone = activity.getIntent().getExtras().getBoolean("isChangePhone", false);
        } else {
            changingPhone = false;
        }

        nameIcon = (ImageView) rootView.findViewById(ViewIds.imgDriverName);
        phoneIcon = (ImageView) rootView.findViewById(ViewIds.imgDriverPhone);
        emailIcon = (ImageView) rootView.findViewById(ViewIds.imgDriverEmail);
        previousPasswordIcon = (ImageView) rootView.findViewById(ViewIds.imgPreviousPassword);
        newPasswordIcon = (ImageView) rootView.findViewById(ViewIds.imgNewPassword);
        confirmPasswordIcon = (ImageView) rootView.findViewById(ViewIds.imgNewPasswordConfirm);

        nameField = (EditText) rootView.findViewById(ViewIds.txt_driverName);
        nameField.setOnEditorActionListener(new NameEditorListener(this));

        phoneField = (EditText) rootView.findViewById(ViewIds.txt_driverPhone);
        phoneField.setOnEditorActionListener(new PhoneEditorListener(this));

        // The watcher formats typed digits by this pattern. It is registered both as the text
        // watcher and as the focus listener, and it supplies the hint placeholder.
        PhoneMaskWatcher maskCPFCell = new PhoneMaskWatcher("([00]) [90000]-[0000]", true, phoneField, null, new PhoneMaskCallback(this));
        phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Only digits and the mask's space, hyphen, dot and bracket characters can be typed into
        // the phone field.
        phoneField.setKeyListener(DigitsKeyListener.getInstance("0123456789 -.()"));
        phoneField.addTextChangedListener(maskCPFCell);
        phoneField.setOnFocusChangeListener(maskCPFCell);
        phoneField.setHint(maskCPFCell.getPlaceholder());

        emailField = (EditText) rootView.findViewById(ViewIds.txt_driverEmail);
        emailField.setOnEditorActionListener(new EmailEditorListener(this));

        previousPasswordField = (EditText) rootView.findViewById(ViewIds.et_previousPassword);
        previousPasswordField.setOnEditorActionListener(new PreviousPasswordEditorListener(this));

        newPasswordField = (EditText) rootView.findViewById(ViewIds.et_newPassword);
        newPasswordField.setOnEditorActionListener(new NewPasswordEditorListener(this));

        confirmPasswordField = (EditText) rootView.findViewById(ViewIds.et_newPasswordConfirm);
        confirmPasswordField.setOnEditorActionListener(new ConfirmPasswordEditorListener(this));

        okButton = (FloatingActionButton) rootView.findViewById(ViewIds.bt_ok);
        okButton.setRippleColor(AppConstants.getCompatColor(activity, ColorRes.ColotTintFloatingButton));
        // The OK button and the confirm field's send action both lead to the fragment's
        // submitChanges.
        okButton.setOnClickListener(new SubmitClickListener(this));
        // Fades the button in on every createView; hideOkButton and showOkButton reuse the same
        // fades around a request.
        showButton(okButton);

        final LinearLayout llPhone = (LinearLayout) rootView.findViewById(ViewIds.llPhone);
        final LinearLayout llPreviousPass = (LinearLayout) rootView.findViewById(ViewIds.llPreviousPass);
        final LinearLayout llNewPass = (LinearLayout) rootView.findViewById(ViewIds.llNewPass);
        final LinearLayout llConfirmPass = (LinearLayout) rootView.findViewById(ViewIds.llConfirmPass);

        // Name and e-mail are shown from the stored user but cannot be edited.
        nameField.setEnabled(false);
        emailField.setEnabled(false);

        UserBeans beans = AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext());
        emailField.setText(beans.getUserEmail());
        nameField.setText(beans.getUserName());

        // A setting of 0 blanks the phone and hides its row. The fragment requires the phone only
        // for 1, so any other value shows the phone without requiring it.
        if (beans.getSettings().getGetUserPhone() == 0) {
            phoneField.setText("");
            llPhone.setVisibility(View.GONE);
        } else {
            phoneField.setText(beans.getUserPhone());
        }

        // Password rows are hidden when getFsfUser() is 0 or in phone-change mode. The fields
        // still exist, so getFieldText can still read them.
        if (beans.getFsfUser() == 0 || changingPhone) {
            llPreviousPass.setVisibility(View.GONE);
            llNewPass.setVisibility(View.GONE);
            llConfirmPass.setVisibility(View.GONE);
        }

        return rootView;
    }

    // Field indices: 1 name, 2 phone, 3 e-mail, 4 previous password, 5 new password, 6 password confirmation
    public void focusField(int field) {
        // Indices outside 1 to 6 do nothing.
        if (field == 1) {
            nameField.requestFocus();
        } else if (field == 2) {
            phoneField.requestFocus();
        } else if (field == 3) {
            emailField.requestFocus();
        } else if (field == 4) {
            previousPasswordField.requestFocus();
        } else if (field == 5) {
            newPasswordField.requestFocus();
        } else if (field == 6) {
            confirmPasswordField.requestFocus();
        }
    }

    public void hideOkButton() {
        hideButton(okButton);
    }

    public void hideKeyboard() {
        // Unlike hideKeyboardIfFocused, this calls the input manager even when nothing has focus,
        // passing a null token in that case.
        View view = activity.getCurrentFocus();

        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow((null == view ? null : view.getWindowToken()), 0);
    }

    public void showOkButton() {
        showButton(okButton);
    }

    public void hideKeyboardIfFocused() {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        // When no view has focus, the input manager is not called at all.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    /**
     * Makes the button visible at once, then sets a one-second fade from transparent to opaque
     * that slows towards the end.
     */
    private void showButton(ImageButton ib) {
        ib.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);
        fadeIn.setStartOffset(0);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);

        ib.setAnimation(animation);
    }

    public String getFieldText(int field) {

        // Returns the current text for indices 1 to 6. Any other index returns an empty string
        // instead of throwing.
        switch (field) {
            case 1:
                return nameField.getText().toString();
            case 2:
                return phoneField.getText().toString();
            case 3:
                return emailField.getText().toString();
            case 4:
                return previousPasswordField.getText().toString();
            case 5:
                return newPasswordField.getText().toString();
            case 6:
                return confirmPasswordField.getText().toString();
            default:
                return "";
        }

    }

    /**
     * Called after a successful password change so the old values do not stay on screen.
     */
    public void clearPasswords() {
        previousPasswordField.setText("");
        newPasswordField.setText("");
        confirmPasswordField.setText("");
    }

    /**
     * Valid fields get the OK tint for text and icon, plus the OK hint colour. Invalid fields use
     * the error colour for text, hint and icon alike.
     */
    @SuppressWarnings("deprecation")
    public void setFieldValid(int field, boolean valid) {

        int tintColor, textColor;

        if (valid) {
            tintColor = ContextCompat.getColor(activity, ColorRes.ColorTintTextOK);
            textColor = ContextCompat.getColor(activity, ColorRes.ColorTintTextHintOK);
        } else {
            tintColor = ContextCompat.getColor(activity, ColorRes.ColorTintTextError);
            textColor = ContextCompat.getColor(activity, ColorRes.ColorTintTextError);
        }

        // Indices match focusField and getFieldText; any other index leaves every field unchanged.
        if (field == 1) {
            nameField.setTextColor(tintColor);
            nameField.setHintTextColor(textColor);
            nameIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        } else if (field == 2) {
            phoneField.setTextColor(tintColor);
            phoneField.setHintTextColor(textColor);
            phoneIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        } else if (field == 3) {
            emailField.setTextColor(tintColor);
            emailField.setHintTextColor(textColor);
            emailIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        } else if (field == 4) {
            previousPasswordField.setTextColor(tintColor);
            previousPasswordField.setHintTextColor(textColor);
            previousPasswordIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        } else if (field == 5) {
            newPasswordField.setTextColor(tintColor);
            newPasswordField.setHintTextColor(textColor);
            newPasswordIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        } else if (field == 6) {
            confirmPasswordField.setTextColor(tintColor);
            confirmPasswordField.setHintTextColor(textColor);
            confirmPasswordIcon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public void showSnackbar(String message) {
        // The snackbar is anchored on the drawer_layout view found inside this screen's root, and
        // its message text is forced to white.
        Snackbar snackbar = Snackbar.make(rootView.findViewById(ViewIds.drawer_layout), message, Snackbar.LENGTH_LONG);

        ((TextView) snackbar.getView().findViewById(ViewIds.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.setActionTextColor(AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
    }

    public void setLoading(boolean bloading) {
        if (bloading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The button turns invisible at once but keeps its layout space. The fade-out lasts one second
     * and is set to start after 100 ms.
     */
    private void hideButton(ImageButton ib) {
        ib.setVisibility(View.INVISIBLE);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fadeOut.setDuration(1000);
        fadeOut.setStartOffset(100);
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeOut);

        ib.setAnimation(animation);
    }
}
