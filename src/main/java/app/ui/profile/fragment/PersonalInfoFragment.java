/*
 * Checks a profile form's phone and password fields, then sends them through ChangeUserInfoRequest
 * and handles its reply as the listener. onCreateView must run first: it builds the view and the
 * request object, and reads two flags, whether the screen was opened to change the phone and
 * whether settings require a phone. submitChanges checks the fields, sets the submitting flag and
 * sends the request. Each callback restores the button and loading state and clears the flag. On
 * success the stored user phone is updated, then the activity finishes or the passwords are
 * cleared.
 */
package app.ui.profile.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.banner.core.AppState;
import app.core.StringResources;
import app.ui.profile.network.ChangeUserInfoRequest;
import app.ui.profile.view.PersonalInfoView;

import com.galraria.fsf_library.Beans.Beans.UserBeans;

public class PersonalInfoFragment extends Fragment implements ChangeUserInfoRequest.ChangeInfoListener {

    private PersonalInfoView personalInfoView;
    private ChangeUserInfoRequest presenter;
    private Activity activity;
    private boolean phoneRequired;
    /**
     * Blocks repeat submits while a request is pending; onResult and onConnectionError both reset
     * it.
     */
    private boolean submitting;
    private boolean changingPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        activity = getActivity();

        personalInfoView = new PersonalInfoView(activity, this);

        presenter = new ChangeUserInfoRequest(activity);
        presenter.setListener(this);

        if (activity.getIntent() != null && activity.getIntent().getExtras() != null) {
            // Defaults to false when the intent has no extras or no "isChangePhone" key.
            changingPhone = activity.getIntent().getExtras().getBoolean("isChangePhone", false);
        } else {
            changingPhone = false;
        }

        UserBeans beans = AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext());
        // Only a setting of exactly 1 makes the phone mandatory; any other value leaves it
        // optional.
        phoneRequired = beans.getSettings().getGetUserPhone() == 1;

        return personalInfoView.createView(inflater, container);
    }

    @Override
    public void onStop() {
        super.onStop();

        personalInfoView.hideKeyboard();
    }

    public void submitChanges() {
        if (submitting) {
            return;
        }

        personalInfoView.hideKeyboardIfFocused();

        boolean validFlag = true;

        String notFillString = getString(StringResources.schoolbus_registerDriver_infoNotFill);

        // Field indices as in PersonalInfoView: 2 phone, 4 previous password, 5 new password, 6 confirmation
        if (phoneRequired && personalInfoView.getFieldText(2).trim().length() < 15) {
            // A trimmed phone shorter than 15 characters counts as not filled, so 14 characters
            // fails. The "%@" placeholder in the message is replaced with the phone hint text.
            notFillString = notFillString.replace("%@", getString(StringResources.schoolbus_registerDriver_phoneHint));
            personalInfoView.showSnackbar(notFillString);
            personalInfoView.focusField(2);
            personalInfoView.setFieldValid(2, false);
            validFlag = false;
        } else {
            personalInfoView.setFieldValid(2, true);
        }

        // Passwords are checked when any password field has text, or when the phone is optional.
        // So with an optional phone a valid password change is mandatory. With a required phone
        // and all three password fields empty, only the phone is checked, and empty passwords are
        // sent.
        if (!personalInfoView.getFieldText(4).equals("") ||
                !personalInfoView.getFieldText(5).equals("") ||
                !personalInfoView.getFieldText(6).equals("") ||
                !phoneRequired) {

            if (personalInfoView.getFieldText(5).trim().length() < 6) {
                // Only the first failing check shows a snackbar and takes focus. Every later
                // failure still marks its field invalid. The order is phone, new password,
                // previous password, confirmation.
                if (validFlag) {
                    personalInfoView.showSnackbar(getString(StringResources.msg_password6characters));
                    personalInfoView.focusField(5);
                    validFlag = false;
                }
                personalInfoView.setFieldValid(5, false);
            } else {
                personalInfoView.setFieldValid(5, true);
            }

            if (personalInfoView.getFieldText(4).trim().length() < 6) {
                if (validFlag) {
                    personalInfoView.showSnackbar(getString(StringResources.msg_password6characters));
                    personalInfoView.focusField(4);
                    validFlag = false;
                }
                personalInfoView.setFieldValid(4, false);
            } else {
                personalInfoView.setFieldValid(4, true);
            }

            // The confirmation is compared untrimmed, so trailing spaces on only one side make the
            // fields differ.
            if (!personalInfoView.getFieldText(5).equals
                    (personalInfoView.getFieldText(6))) {
                if (validFlag) {
                    personalInfoView.showSnackbar(getString(StringResources.msg_passwordConfirmNotEqual));
                    personalInfoView.focusField(6);
                    validFlag = false;
                }
                personalInfoView.setFieldValid(6, false);
            } else {
                personalInfoView.setFieldValid(6, true);
            }
        }

        if (!validFlag) {
            // Nothing to be done
            return;
        }

        personalInfoView.hideOkButton();
        personalInfoView.setLoading(true);

        // Set before sendChange so a second tap during the request returns early.
        submitting = true;
        presenter.sendChange(personalInfoView.getFieldText(4),
                personalInfoView.getFieldText(5),
                personalInfoView.getFieldText(2));
    }

    public static PersonalInfoFragment newInstance() {
        return new PersonalInfoFragment();
    }

    @Override
    public void onResult(int returnId) {
        personalInfoView.showOkButton();
        submitting = false;
        personalInfoView.setLoading(false);


        // 1 means success and -1 means the current password was wrong. Any other code only
        // restores the button and loading state, with no message.
        if (returnId == 1) {

            UserBeans ubeans = AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext());

            // The phone is read from the field when the reply arrives and saved into the shared
            // user state.
            ubeans.setUserPhone(personalInfoView.getFieldText(2));
            AppState.getInstance().setUserBeans(activity.getApplicationContext(), ubeans);

            // A screen opened for a phone change closes on success. Otherwise the user stays and
            // the password fields are cleared.
            if (changingPhone) {
                activity.finish();
            } else {
                personalInfoView.showSnackbar(activity.getString(StringResources.msg_passwordChanged));
                personalInfoView.clearPasswords();
            }

        } else if (returnId == -1) {
            personalInfoView.showSnackbar(activity.getString(StringResources.msg_currentPasswordWrong));
        }

    }

    @Override
    public void onConnectionError() {
        // Same reset as onResult, so the form can be submitted again after a failed connection.
        personalInfoView.showSnackbar(activity.getString(StringResources.tv_erro_conectar));
        personalInfoView.setLoading(false);
        submitting = false;
        personalInfoView.showOkButton();
    }
}
