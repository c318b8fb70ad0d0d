/*
 * Shows fingerprint scan status while FingerprintAuthManager runs the scan. The manager sets the
 * mode and callback before showing it, then calls showError and showSuccess. Errors revert to the
 * hint after resetDelayMs through ResetHintTask, and the cancel button goes through
 * CancelButtonListener to the callback.
 */
package com.solranor.fsfbase.util;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solranor.fsfmaplebearcampogrande.R;

public class FingerprintDialogFragment extends DialogFragment {

    TextView statusView;
    ImageView iconView;
    private Button cancelButton;
    private int resetDelayMs = 1500;
    /**
     * Public because FingerprintAuthManager waits this long before dismissing after success.
     */
    public int successDelayMs = 1500;


    /**
     * A single shared instance, so removeCallbacks can cancel a pending reset.
     */
    private Runnable resetHintTask = new ResetHintTask(this);
    FingerprintDialogCallback callback;

    public enum DialogMode {Login, askFingerPrintLogin};

    private DialogMode mode = DialogMode.Login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained across configuration changes, so the manager keeps its reference to the same
        // fragment.
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public void onDestroyView() {
        // Clearing the dismiss message keeps the retained fragment's dialog from dismissing itself
        // when its view is torn down on rotation.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        getDialog().setTitle(getString(R.string.sign_in));
        view = inflater.inflate(R.layout.fingerprint_dialog_container, container,
                false);

        cancelButton = (Button) view.findViewById(R.id.cancel_button);

        CancelButtonListener listener = new CancelButtonListener(this);
        cancelButton.setOnClickListener(listener);

        iconView = view.findViewById(R.id.fingerprint_icon);
        statusView = view.findViewById(R.id.fingerprint_status);

        TextView description = view.findViewById(R.id.fingerprint_description);
        // Login mode offers a plain cancel; ask mode prepends the enable explanation and labels
        // the button as using the password instead.
        if(mode == DialogMode.Login) {
            description.setText(getString(R.string.fingerprint_Login_description));
            this.cancelButton.setText(getString(R.string.tv_cancel_button));
        }
        else{
            description.setText(getString(R.string.fingerprint_Auth_description) + "\n\n" + getString(R.string.fingerprint_Login_description));
            this.cancelButton.setText(getString(R.string.use_password));

        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (callback != null) {
            // Reports STOPPED on pause and STARTED on resume; the manager's
            // FingerprintDialogListener ignores both.
            callback.onDialogStateChanged(STOPPED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback != null) {
            callback.onDialogStateChanged(STARTED);
        }
    }

    public void setCallback(FingerprintDialogCallback cb) {

        callback = cb;
    }

    public void setMode(DialogMode mode){
        this.mode = mode;
    }

    public void showSuccess(){
        // Drops a pending reset so the success text is not replaced by the hint.
        statusView.removeCallbacks(resetHintTask);
        statusView.setTextColor(Color.parseColor("#009688"));
        iconView.setImageResource(R.drawable.ic_fingerprint_success);
        statusView.setText(statusView.getResources().getString(R.string.fingerprint_success));
    }

    public void showError(CharSequence error) {
        iconView.setImageResource(R.drawable.ic_fingerprint_error);
        statusView.setTextColor(Color.parseColor("#F4511E"));
        statusView.setText(error);

        // Restarts the timer on each error, so the hint returns resetDelayMs (1500 ms) after the
        // latest one.
        statusView.removeCallbacks(resetHintTask);
        statusView.postDelayed(resetHintTask, resetDelayMs);
    }

    public static final int STARTED = 1;
    public static final int STOPPED = 2;

    public interface FingerprintDialogCallback {
        void onDialogStateChanged(int st);

        void onDialogCancelled();
    }
}
