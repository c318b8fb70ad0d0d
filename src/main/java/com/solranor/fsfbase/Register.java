/*
 * Registration screen that collects name, document and email, validates them and posts them to the
 * guardian registration endpoint through VolleyConnection. The send button or the keyboard's send
 * action runs isFormValid and then submit, which locks the form until RegisterRequestCallback
 * unlocks it. The background colour read in onCreate decides whether a looping background video is
 * set up in onResume and stopped in onPause. RegisterKeyboardListener adjusts the margins as the
 * keyboard comes and goes.
 */
package com.solranor.fsfbase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.galraria.fsf_library.Utils.Others.DocumentValidator;
import com.solranor.fsfbase.util.KeyboardVisibilityMonitor;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

public class Register extends Activity implements View.OnClickListener {
    /**
     * Package-private so the listener and callback classes can read and toggle these views
     * directly.
     */
    EditText emailInput, cpfInput, nameInput;
    Button submitButton;
    ProgressBar progressBar;
    /**
     * Assigned only in setupVideo; read by onPause and by RegisterVideoPreparedListener.
     */
    VideoView videoView;
    private DocumentValidator validator;
    private String registerUrl;
    /**
     * names holds field values and keys holds their parameter names, paired by index;
     * collectFields rebuilds both before each post.
     */
    private ArrayList<String> names;
    private ArrayList<String> keys;
    /**
     * Set once in onCreate from the background colour; gates video setup and stopping.
     */
    private boolean darkBackground;
    /**
     * Last keyboard state seen by RegisterKeyboardListener, which uses it to act only on real
     * changes.
     */
    boolean keyboardVisible = false;

    //region OnClick
    @Override
    public void onClick(View view) {
        // Hide the soft keyboard from whichever view has focus before handling the tap; with no
        // focused view there is no window token to use.
        View v = this.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        switch (view.getId()) {
            case R.id.bt_enviar:
                if (isFormValid()) {
                    submit();
                }
                break;
        }
    }

    //endregion

    //region Override Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register);

        ImageView imageViewBG = (ImageView) findViewById(R.id.imageViewBG);

        // Masking off the alpha byte leaves the RGB part, which toHexString prints in lowercase
        // without leading zeros: 0xFF111111 gives "111111", while 0xFF00AAFF gives "aaff".
        String lColorString = Integer.toHexString(AppConstants.getColor2(this, R.color.ColorBackgroundLoginScreen) & 0x00ffffff);

        // A dark login background dims the image and plays the background video instead
        if (lColorString.equals("111111")) {
            darkBackground = true;
            imageViewBG.setAlpha(0.2f);
        } else {
            imageViewBG.setAlpha(1.0f);
            darkBackground = false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        View decorView = getWindow().getDecorView();

        // Full-screen immersive layout: content extends under the system bars, and the bars stay
        // hidden until the user swipes from an edge.
        decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        validator = new DocumentValidator();

        nameInput = (EditText) findViewById(R.id.et_nome);

        cpfInput = (EditText) findViewById(R.id.et_cpf);
        // The hint carries a :document_name placeholder that is filled with the session's document
        // type; the user-exists message uses the same substitution.
        cpfInput.setHint(getString(R.string.tv_cpf).replace(":document_name",AppSession.getInstance().getDocumentType()));
        emailInput = (EditText) findViewById(R.id.et_email);

        // The field is hidden, yet collectFields still sends its text with dots and dashes
        // stripped.
        cpfInput.setVisibility(View.GONE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getColor2(this, R.color.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.GONE);

        submitButton = (Button) findViewById(R.id.bt_enviar);
        submitButton.setOnClickListener(this);

        // Lets the keyboard's send action on the email field submit the form.
        emailInput.setOnEditorActionListener(new RegisterEditorActionListener(this));

        if (!lColorString.equals("111111")) {
            emailInput.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_whitescreen));
            nameInput.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_whitescreen));
            cpfInput.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_whitescreen));
        }

        // Notify us when the keyboard appears or disappears
        KeyboardVisibilityMonitor.register(this, new RegisterKeyboardListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoView is only assigned when darkBackground is true, through setupVideo in onResume,
        // so this guard keeps the call off a null view.
        if (darkBackground) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(AppSession.getInstance().isLoggedIn()){
            finish();
        }
        if (darkBackground) {
            setupVideo();
        }
    }

    //endregion

    //region Form Validation
    final void submit() {
        // Hide the button and disable every input while the request is in flight, so no second
        // submit can start; RegisterRequestCallback restores them on both response and error.
        progressBar.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.INVISIBLE);

        nameInput.setEnabled(false);
        cpfInput.setEnabled(false);
        emailInput.setEnabled(false);
        // The URL and fields are rebuilt from the current inputs on every submit, which is what
        // lets RetryClickListener resend by calling submit again.
        buildRegisterUrl();
        collectFields();
        VolleyConnection volleyConnection = new VolleyConnection(this);
        volleyConnection.setListener(new RegisterRequestCallback(this));
        volleyConnection.post(registerUrl, names, keys);
    }

    private void collectFields() {
        names = new ArrayList<>();
        keys = new ArrayList<>();

        // Each value goes into names and its parameter key into keys at the same index, in the
        // order name, document, email.
        names.add(nameInput.getText().toString());
        keys.add("name");

        String cpf = cpfInput.getText().toString();

        // Strip formatting from the document, e.g. "12.345-6" becomes "123456".
        cpf = cpf.replace(".", "");
        cpf = cpf.replace("-", "");

        names.add(cpf);
        keys.add("document");

        names.add(emailInput.getText().toString());
        keys.add("email");

    }

    private void buildRegisterUrl() {
        registerUrl = "";
        // The path is appended directly to the configured server URL, with no separator added.
        registerUrl = ServerUrl.getServerUrl(getBaseContext()) + "v1/guardian/registerGuardian";
    }

    final void setupVideo() {
        videoView = (VideoView) findViewById(R.id.videoViewBG);

        videoView.setBackground(getResources().getDrawable(R.drawable.background));

        String videoPlayer = "android.resource://" + getPackageName() + "/2131689472";
        Uri uriPlayer = Uri.parse(videoPlayer);

        videoView.setVideoURI(uriPlayer);

        // Listeners are replaced on each setup call: the prepared listener starts looping
        // playback, and the error listener schedules another setupVideo one second later.
        videoView.setOnPreparedListener(new RegisterVideoPreparedListener(this));
        videoView.setOnErrorListener(new RegisterVideoErrorListener(this));
    }

    /**
     * Checks run in the order name filled, email filled, email format. The first failure shows its
     * white-text Snackbar and returns false, so only one message appears at a time. The document
     * field is not checked.
     */
    final boolean isFormValid() {
        if (nameInput.getText().toString().length() < 1) {
            Snackbar snackBar = Snackbar.make(findViewById(R.id.svDados),
                    getString(R.string.tv_fill_name),
                    Snackbar.LENGTH_LONG);

            View snackbarView = snackBar.getView();
            TextView textView = (snackbarView.findViewById(R.id.snackbar_text));

            textView.setTextColor(Color.WHITE);

            snackBar.show();
            return false;
        }
        if (emailInput.getText().toString().length() < 1) {
            Snackbar snackBar = Snackbar.make(findViewById(R.id.svDados),
                    getString(R.string.tv_fill_email),
                    Snackbar.LENGTH_LONG);
            View snackbarView = snackBar.getView();
            TextView textView = (snackbarView.findViewById(R.id.snackbar_text));

            textView.setTextColor(Color.WHITE);

            snackBar.show();
            return false;
        }
        if (!validator.isValidEmail(emailInput.getText().toString())) {
            Snackbar snackBar = Snackbar.make(findViewById(R.id.svDados),
                    getString(R.string.tv_email_invalid),
                    Snackbar.LENGTH_LONG);
            View snackbarView = snackBar.getView();
            TextView textView = (snackbarView.findViewById(R.id.snackbar_text));

            textView.setTextColor(Color.WHITE);

            snackBar.show();
            return false;
        }
        return true;
    }
    //endregion
}
