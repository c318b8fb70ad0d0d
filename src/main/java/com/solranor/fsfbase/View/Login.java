/*
 * Runs a login screen that either shows a plain email-and-password form or, when the session's
 * single sign-on type is 3, a step flow where the user first submits an email or phone number and
 * then a password or a received code. Clicks, keyboard actions and lifecycle callbacks change the
 * loginStep field and then call updateLoginView, which shows, hides, enables and relabels the
 * shared widgets for that step. While LoginPresenter works, showLoadingState hides the form. The
 * presenter reports back through the LoginListener callbacks, each of which redraws the form,
 * shows a message or opens the menu screen. On launch, the integer returned by processIntent
 * decides the first screen state, and on every resume the integer from checkLoginState can
 * override it.
 */
package com.solranor.fsfbase.View;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.Register;
import com.solranor.fsfbase.presenter.LoginPresenter;
import com.solranor.fsfbase.beans.GetForgetPasswordJson;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfbase.util.KeyboardVisibilityMonitor;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfmaplebearcampogrande.R;
import app.session.SessionController;
import text.input.mask.PhoneMaskWatcher;

import io.fabric.sdk.android.Fabric;

import java.util.Locale;
import java.util.Timer;

/**
 * Serves as the click listener for the form buttons and as the LoginPresenter listener, so every
 * presenter result comes back to the methods below that redraw this same form.
 */
public class Login extends Activity
		implements View.OnClickListener,LoginPresenter.LoginListener {


	/**
	 * Holds the svDados view, which is also the anchor for every Snackbar shown here.
	 * showLoadingState hides it, and updateLoginView shows it again when it is non-null.
	 */
	public LinearLayout formLayout;
	private ProgressBar progressBar;

	private Button loginButton;

	Button forgotPasswordButton;

	Button signUpButton;
	EditText emailField;
	EditText passwordField;

	private Button enterOtherButton;

	VideoView videoBackground;

	/**
	 * Decided once in onCreate from the background colour. It gates setupVideoBackground in
	 * onResume and stopPlayback in onPause, so videoBackground is only touched while this is true.
	 */
	private boolean hasVideoBackground;
	private BannerView bannerView;
	EditText phoneField;

	LoginPresenter loginService;

	/**
	 * Passed to startActivityForResult for ChooseSchool and matched in onActivityResult.
	 * tutorialRequestCode goes to launchTutorial, and its result is matched there but not acted
	 * on.
	 */
	private int chooseSchoolRequestCode = 886326;
	private int tutorialRequestCode = 886327;


	boolean unusedFlag = false;



	/**
	 * In the step flow (single sign-on type 3), onUserHasPassword moves 0 to 1 or 2 and 3 to 4 or 5.
	 * bt_EnterWithOther moves back: 1 and 2 go to 0, and 4 and 5 go to 3. Other types
	 * ignore this value in updateLoginView and use a single email-plus-password form.
	 */
	int loginStep = 0; //0 email, 1-2 email password or code, 3 phone, 4-5 phone code or password



	@Override
	protected void onActivityResult(int requestCode, int responseCode,final Intent pData) {

		// Only a successful school choice resets the flow to step 0 and redraws. A cancelled
		// chooser leaves the form as it was.
		if (requestCode == chooseSchoolRequestCode) {
			if (responseCode == RESULT_OK) {
				loginStep = 0;
				updateLoginView();
			}
		}else if (requestCode == tutorialRequestCode) {
		}
	}


	@Override
	public void onClick(final View vChange) {

		// Every click first hides the soft keyboard from whichever view has focus. With no focused
		// view, nothing is hidden.
		View viewfocus = this.getCurrentFocus();
		if (viewfocus != null){
			InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(viewfocus.getWindowToken(), 0);
		}

	    switch (vChange.getId()) {

			case R.id.bt_EnterWithOther:

				// Switching between email (0) and phone (3) clears both fields, so an identifier
				// typed in one mode is not carried into the other. Going back from a password or
				// code step (1, 2, 4, 5) keeps the identifier already typed so the user can edit
				// it.
				if (loginStep == 0) {

					loginStep = 3; //change to phone
					emailField.setText("");
					phoneField.setText("");
				}else if (loginStep == 1 || loginStep == 2){
					loginStep = 0;
				}else if (loginStep == 3) {
					loginStep = 0; //change to email

					emailField.setText("");
					phoneField.setText("");
				}else if (loginStep == 4) {
					loginStep = 3; //change to phone
				}else if (loginStep == 5) {
					loginStep = 3; //change to phone
				}

				updateLoginView();

				break;

			case R.id.bt_cadastro:
				final Intent pInte = new Intent(this, Register.class);
				this.startActivity(pInte);
				break;

			case R.id.bt_changeStudent:

				// The linked school code is cleared before logout. The school chooser is then opened
				// for a result, so a successful choice restarts the flow at step 0.
				AppSession.getInstance().setLinkedSchoolCode("");
				loginService.logout();

				Intent chooseSchoolIntent = new Intent(this, ChooseSchool.class);
				startActivityForResult(chooseSchoolIntent, chooseSchoolRequestCode);

				break;

			case R.id.bt_esqueceu_senha:

				// In the step flow this button re-sends the current identifier through
				// recoverPassword. Otherwise an email is required: an empty email shows a snackbar
				// and returns before showLoadingState, so the form stays usable.
				if (AppSession.getInstance().getSingleSignOnType()==3) {
					recoverPassword();
				}else {

					if (emailField.getText().toString().equals("")) {

						Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_fill_email_user),
								Snackbar.LENGTH_LONG)
								.setAction(getString(R.string.tv_erro_conectar_tentar_novamente), new LoginSubmitClickListener(this));
						View snackBarView = mysnackbar.getView();
						TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
						textView.setTextColor(Color.WHITE);
						mysnackbar.setActionTextColor(AppConstants.getColor2(this,R.color.ColorTextSnackBarButton));
						mysnackbar.show();
						return;
					}

				loginService.loginWithCode(emailField.getText().toString());
				}

				// Reached by both branches. The form stays hidden until a presenter callback calls
				// updateLoginView.
				showLoadingState();

				break;

			case R.id.bt_login:

				performLogin();

				break;

			default:
				break;
		}

	}



	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		this.setContentView(R.layout.login);

		loginService = new LoginPresenter(this);
		loginService.setListener(this);
		// The returned code is switched on near the end of onCreate. 1 hides the form and shows
		// loading. 2 and 4 show the driver warning and the form, and 4 may also launch the
		// tutorial. 3 additionally opens the tutorial or the school chooser. Any other value
		// leaves the layout's initial state.
		int gcmToken =  loginService.processIntent();




		ImageView iv = (ImageView) this.findViewById(R.id.imageViewBG);

		final int sdk = Build.VERSION.SDK_INT;
		if(sdk >= 21) {
			this.getWindow().setStatusBarColor(Color.BLACK);
		}

			// The alpha byte is masked off before hex formatting, so only the RGB part is
			// compared. Example: 0xFF111111 becomes 0x111111, which gives "111111", selects the
			// video background and dims the static image to 0.2. Integer.toHexString drops leading
			// zeros, so 0xFF0000AA gives "aa" and does not match. c is reused below to pick the
			// field backgrounds.
			String c  = Integer.toHexString(AppConstants.getColor2(this, R.color.ColorBackgroundLoginScreen) & 0x00FFFFFF);

			if (c.equals("111111")) {
				hasVideoBackground = true;
				iv.setAlpha(0.2f);

			}else {
				iv.setAlpha(1.0f);
				hasVideoBackground = false;
			}


		// Only the extras of the starting intent are checked here. Later intents are checked in
		// onNewIntent.
		this.handleNotificationIntent(this.getIntent());


		getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_IMMERSIVE |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_FULLSCREEN);


		formLayout = this.findViewById(R.id.svDados);

		StorageHelper pStorage = new StorageHelper();
		// A previously saved email is prefilled when the file content is non-empty. The result
		// must not be null, since equals is called on it.
		String pPref = pStorage.readTextFile("emailLogin",this);



		emailField = this.findViewById(R.id.et_email);
		emailField.setOnEditorActionListener(new UsernameEditorActionListener(this));

		if (!pPref.equals("")){
			emailField.setText(pPref);


		}

		passwordField = this.findViewById(R.id.et_senha);
		passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));



		phoneField = this.findViewById(R.id.et_phone);
		phoneField.setOnEditorActionListener(new LoginEditorActionListener(this));


		// The mask keeps the phone field in the "([00]) [00000]-[0000]" shape. The same watcher is
		// used as the text-change listener, as the focus listener and as the source of the hint,
		// so changing the pattern affects all three. formatPhoneNumber later strips the mask
		// punctuation.
		PhoneMaskWatcher phoneMask = new PhoneMaskWatcher("([00]) [00000]-[0000]", true,phoneField, null,new LoginResultLogger(this));

		phoneField.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Lets the mask's spaces, dashes, dots and parentheses be entered along with digits.
		phoneField.setKeyListener(android.text.method.DigitsKeyListener.getInstance("0123456789 -.()"));
		phoneField.addTextChangedListener(phoneMask);

		phoneField.setOnFocusChangeListener(phoneMask);
		phoneField.setHint(phoneMask.getPlaceholder());

		// When the colour check did not select the video background, the white-screen rounded
		// backgrounds are applied to all three fields. With video, the layout's own backgrounds
		// stay.
		if (!c.equals("111111")) {
			emailField.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_whitescreen));
			phoneField.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_whitescreen));
			passwordField.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_whitescreen));
		}

		loginButton = this.findViewById(R.id.bt_login);
		loginButton.setOnClickListener(this);

		signUpButton = this.findViewById(R.id.bt_cadastro);
		signUpButton.setOnClickListener(this);

		Button changeStudentButton = this.findViewById(R.id.bt_changeStudent);
		changeStudentButton.setVisibility(View.INVISIBLE);



		forgotPasswordButton = this.findViewById(R.id.bt_esqueceu_senha);
		forgotPasswordButton.setOnClickListener(this);

		progressBar = this.findViewById(R.id.progressBar);
		progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getColor2(this, R.color.progressBarTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
		progressBar.setVisibility(View.GONE);

		enterOtherButton = this.findViewById(R.id.bt_EnterWithOther);
		enterOtherButton.setOnClickListener(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			getWindow().getAttributes().layoutInDisplayCutoutMode =
					WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}


		// Code 1 hides the form right away. onResume runs after onCreate, and its checkLoginState
		// result can show the form again.
		if (gcmToken == 1){
			formLayout.setVisibility(View.INVISIBLE);;
			showLoadingState();
		}else if (gcmToken == 2){
			showDriverWarning();
			updateLoginView();

		}else if (gcmToken == 3){

			// showTutorialIfNeeded returns true when it launched the tutorial, and then the school
			// chooser is not opened now. Otherwise the chooser opens for a result, and a
			// successful choice resets the flow to step 0.
			if (!showTutorialIfNeeded()){
				Intent pInte = new Intent(this, ChooseSchool.class);
				startActivityForResult(pInte, chooseSchoolRequestCode);
			}


			showDriverWarning();
			updateLoginView();

		}  else if (gcmToken == 4){

			showTutorialIfNeeded();

			showDriverWarning();
			updateLoginView();
		}

		// Registered last, after every field and button has been looked up.
		KeyboardVisibilityMonitor.register(this, new LoginKeyboardListener(this));
	}




	@Override
	protected void onDestroy() {
		super.onDestroy();



	}

	@Override
	public void onError(final int id, final String message) {
		// The form is redrawn first, since the failed request left it hidden by showLoadingState.
		// The indefinite snackbar stays until its action is used or it is dismissed.
		updateLoginView();


		Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_erro_conectar), Snackbar.LENGTH_INDEFINITE)
				.setAction(getString(R.string.tv_erro_conectar_tentar_novamente), new LoginClickListener(this));
		View snackBarView = mysnackbar.getView();
		TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.WHITE);
		mysnackbar.setActionTextColor(AppConstants.getColor2(this,R.color.ColorTextSnackBarButton));
		mysnackbar.show();


		Log.v(AppConstants.getLogTag(),"Network Error " +id);

	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);

		// The notification flag is read from the new intent. The activity is then finished and
		// relaunched with getIntent(), which still returns the intent this instance was started
		// with because setIntent is not called.
		this.handleNotificationIntent(intent);

		finish();
		startActivity(this.getIntent());

	}

	@Override
	protected void onPause() {
		super.onPause();
		// When hasVideoBackground is true, onResume has already assigned videoBackground through
		// setupVideoBackground, so it is set here.
		if (hasVideoBackground){
			videoBackground.stopPlayback();
		}

		if (loginService!=null) {
			loginService.stopFingerprintListening();
		}
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();

	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume, including right after onCreate, so it can override the state
		// onCreate chose. 1 shows the token error, clears the password and redraws. 2 finishes the
		// activity. 3 clears the password, hides the form and shows loading. 4 clears the
		// password, redraws and shows the driver warning. Other values leave the form alone.
		int mInt = loginService.checkLoginState();

		if (mInt == 1){
			showTokenError();
			clearPassword();
			updateLoginView();
		}else if (mInt == 2){
			finish();
		}else if (mInt == 3){
			clearPassword();
			formLayout.setVisibility(View.INVISIBLE);;
			showLoadingState();
		}else if (mInt == 4){

			clearPassword();
			updateLoginView();
			showDriverWarning();
		}


		if (bannerView != null) {
			bannerView.loadBanner();
		}

		if (hasVideoBackground){
			// The video source is set again on each resume because onPause stopped playback.
			setupVideoBackground();
		}

	}





	@Override
	protected void onSaveInstanceState(final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

	}

	@Override
	protected void onStop() {
		super.onStop();


	}

	/**
	 * Returns false at the first empty field, with a snackbar for that field, so only one message
	 * appears per attempt. Type 3 checks only the field used in the current step. Other types
	 * check the email first and then the password.
	 */
	private boolean validateInputs(){

		if (AppSession.getInstance().getSingleSignOnType()==3) {

			if (loginStep == 0){ // email

				if (emailField.getText().length() <= 0) {
					Snackbar	 mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_fill_email_user), Snackbar.LENGTH_LONG);
					View snackBarView = mysnackbar.getView();
					TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					mysnackbar.show();

					return false;
				}

			}else if (loginStep == 3){   //phone

				if (phoneField.getText().length() <= 0) {
					Snackbar	 mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.login_fillPhone), Snackbar.LENGTH_LONG);
					View snackBarView = mysnackbar.getView();
					TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					mysnackbar.show();

					return false;
				}

			}

			// A separate if, because steps 0 and 3 never match here. At those steps the password
			// field is hidden and is not checked.
			if (loginStep == 1 || loginStep == 2 || loginStep == 4 || loginStep == 5) {   //password

				if (passwordField.getText().length() <= 0) {
					Snackbar	 mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.login_fillCode), Snackbar.LENGTH_LONG);
					View snackBarView = mysnackbar.getView();
					TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					mysnackbar.show();

					return false;
				}

			}





		}else {
				if (emailField.getText().length() <= 0) {
					Snackbar	 mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_fill_email_user), Snackbar.LENGTH_LONG);

					View snackBarView = mysnackbar.getView();
					TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					mysnackbar.show();

					return false;
				}


				if (passwordField.getText().length() <= 0) {   // password
					Snackbar	 mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_fill_password), Snackbar.LENGTH_LONG);
					View snackBarView = mysnackbar.getView();
					TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
					textView.setTextColor(Color.WHITE);
					mysnackbar.show();

					return false;
				}



		}

		return true;

	}


	final void performLogin(){

		if ( this.validateInputs() ){

			if (AppSession.getInstance().getSingleSignOnType()==3) {

				// In the step flow, steps 0 and 3 only submit the identifier. That request goes
				// through recoverPassword, and the outcome arrives in onUserHasPassword, which advances
				// the step.
				if (loginStep == 0 || loginStep == 3 ){ //0 - email (recuperar senha)  ou 3 - phone

					this.recoverPassword();
					return;
				}

			}






			// resetPass is true only at steps 2 and 4, where the password field's hint asks for an
			// email or SMS code. Steps 1 and 5 and the plain form send false.
			boolean resetPass = false;
			if (AppSession.getInstance().getSingleSignOnType()==3) {
				if (loginStep == 2 || loginStep == 4){
					resetPass = true;
				}
			}

			// The email steps and the plain form send the email text. Steps 4 and 5 send the
			// normalized phone number instead, e.g. "(11) 98765-4321" becomes "5511987654321".
			String userOrPhone = emailField.getText().toString();

			if (loginStep == 4 || loginStep == 5 ) {  // enviar telefone formatado

				userOrPhone = this.formatPhoneNumber(phoneField.getText().toString());
			}


			loginService.loginWithPassword(userOrPhone,passwordField.getText().toString(),resetPass);

			showLoadingState();

		}

	}

	final void setupVideoBackground(){

		// The view is looked up here rather than in onCreate, and a fallback background drawable
		// is set before the video URI.
		videoBackground = this.findViewById(R.id.videoViewBG);
		videoBackground.setBackground(getResources().getDrawable(R.drawable.background));

		// raw video resource id
		String uriPath = "android.resource://" + getPackageName() + "/2131689472";
		Uri uri = Uri.parse(uriPath);
		videoBackground.setVideoURI(uri);

		videoBackground.setOnPreparedListener(new LoginVideoPreparedListener(this));
		videoBackground.setOnErrorListener(new LoginVideoErrorListener(this));

	}




	final void recoverPassword(){




		// Only step 0 sends the email, with an empty phone. Every other step sends an empty email
		// and the normalized phone number.
		if (loginStep == 0){
			loginService.loginWithEmail(emailField.getText().toString(),"");
		}else{
			loginService.loginWithEmail("",this.formatPhoneNumber(phoneField.getText().toString()));
		}


		showLoadingState();

	}

	private void showDriverWarning(){

		// The presenter decides whether the warning applies. The dialog offers only an agree
		// button.
		if (loginService.shouldShowDriverWarning()){
			AlertDialog.Builder mDialog = new AlertDialog.Builder(this,R.style.FSFAlertDialogTheme);
			mDialog.setTitle(getString(R.string.tv_warning));
			mDialog.setMessage(getString(R.string.tv_driver_warning));
			mDialog.setPositiveButton(getString(R.string.bt_agree), new LoginDialogConfirmListener(this));
			mDialog.create().show();
		}


	}

	private boolean showTutorialIfNeeded(){

		StorageHelper storage = new StorageHelper();
		// The default "0" is used when the preference is missing, so a fresh install counts as not
		// having seen the tutorial.
		String alreadySeenTutorial = storage.getPreference(this,"loadInfo","tutorial1","0");

		// The tutorial shows at most once. It requires no linked school code, an unseen flag and API 21
		// or higher. The flag is stored as "1" right after launch, so it is not shown again even
		// if the user abandons it.
		if (AppSession.getInstance().getLinkedSchoolCode().equals("") && alreadySeenTutorial.equals("0") && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			SessionController mController = new SessionController(this);
			mController.launchTutorial(this,false,false,0,false,tutorialRequestCode);

			storage.putPreference(this,"loadInfo","tutorial1","1");

			return true;
		}

		return false;
	}



	@Override
	public void onUserHasPassword(final int tipo,final String pMsg) {

		// tipo 0 picks the code step and tipo 1 the password step. Any other value keeps the
		// current step and shows the not-found snackbar. Step 4 is accepted alongside 3, so a
		// repeated request from the SMS code step lands on 4 or 5 again. At steps 1, 2 and 5 the
		// step does not change.
		if (loginStep == 0){

			if (tipo == 0) {

				loginStep = 2;
			}else if (tipo == 1){
				loginStep = 1;
			}else {

				Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.login_phoneNotFound), Snackbar.LENGTH_LONG);
				View snackBarView = mysnackbar.getView();
				TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				mysnackbar.setActionTextColor(AppConstants.getColor2(this,R.color.ColorTextSnackBarButton));
				mysnackbar.show();

			}


		}else if (loginStep == 3 || loginStep == 4) {

			if (tipo == 0) {

				loginStep = 4;
				// After moving to the SMS code step, LoginTimerTask is scheduled once, 30000 ms
				// (30 s) later, on a new Timer's own thread.
				Timer t= new Timer();
				t.schedule(new LoginTimerTask(this),30000);

			}else if (tipo == 1){
				loginStep = 5;
			}else {

				Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.login_phoneNotFound), Snackbar.LENGTH_LONG);
				View snackBarView = mysnackbar.getView();
				TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				mysnackbar.setActionTextColor(AppConstants.getColor2(this,R.color.ColorTextSnackBarButton));
				mysnackbar.show();
			}
		}

		// The password field is cleared on every call, whatever tipo is, so a new step never shows
		// an old value.
		passwordField.setText("");
		updateLoginView();

	}




	public void showTokenError() {

		Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_msg_token_error), Snackbar.LENGTH_LONG);
		final View snackBarView = mysnackbar.getView();
		final TextView textView = snackBarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.WHITE);
		mysnackbar.show();

	}

	public void clearPassword() {
		if (passwordField != null){
			passwordField.setText("");
		}
	}

	/**
	 * The fields are disabled while a request runs. updateLoginView re-enables the fields it shows
	 * for the current step.
	 */
	public void showLoadingState() {

		formLayout.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		loginButton.setVisibility(View.INVISIBLE);
		signUpButton.setVisibility(View.INVISIBLE);
		forgotPasswordButton.setVisibility(View.INVISIBLE);

		passwordField.setEnabled(false);
		emailField.setEnabled(false);
		phoneField.setEnabled(false);

	}


	public void updateLoginView(){

		// The null check lets this run even if formLayout has not been looked up yet.
		if (formLayout != null)
			formLayout.setVisibility(View.VISIBLE);



		if (AppSession.getInstance().getSingleSignOnType()==3) {   // step-based login by email or phone

			LinearLayout llButtons = this.findViewById(R.id.llButtons);
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) llButtons.getLayoutParams();
			// Sets the button row to 30 dp using the system display density, e.g. density 2.0
			// gives 60 px. The params object is changed in place.
			float density  = Resources.getSystem().getDisplayMetrics().density;
			param.height = (int) ((30) * density);

			// Each step branch sets which identifier field is visible and whether it can be
			// edited, whether the password field is visible and what its hint asks for, and what
			// the login and switch buttons say.
			if (loginStep == 0){   //EMAIL INITIAL

				loginButton.setVisibility(View.VISIBLE);
				loginButton.setText(getString(R.string.bt_next));

				emailField.setHint(getString(R.string.tv_email_user));
				emailField.setEnabled(true);
				emailField.setVisibility(View.VISIBLE);
				emailField.setImeOptions(EditorInfo.IME_ACTION_SEND);

				phoneField.setVisibility(View.GONE);

				passwordField.setEnabled(true);
				passwordField.setVisibility(View.GONE);


				enterOtherButton.setVisibility(View.VISIBLE);
				enterOtherButton.setText(getString(R.string.login_enterWithPhone));

				forgotPasswordButton.setVisibility(View.INVISIBLE);
				signUpButton.setVisibility(View.VISIBLE);




			}else if (loginStep == 1){   //EMAIL  definir senha

				loginButton.setVisibility(View.VISIBLE);
				loginButton.setText(getString(R.string.bt_ok));

				// The identifier is locked at steps 1, 2, 4 and 5. Changing it requires the switch
				// button, which goes back to step 0 or 3.
				emailField.setEnabled(false);
				emailField.setVisibility(View.VISIBLE);

				phoneField.setVisibility(View.GONE);

				passwordField.setEnabled(true);
				passwordField.setHint(getString(R.string.tv_password));
				passwordField.setVisibility(View.VISIBLE);

				enterOtherButton.setVisibility(View.VISIBLE);
				enterOtherButton.setText(getString(R.string.login_changeEmail));

				forgotPasswordButton.setVisibility(View.INVISIBLE);
				signUpButton.setVisibility(View.INVISIBLE);

			}else if (loginStep == 2){  //EMAIL  code

				loginButton.setVisibility(View.VISIBLE);
				loginButton.setText(getString(R.string.bt_ok));

				emailField.setEnabled(false);
				emailField.setVisibility(View.VISIBLE);

				phoneField.setVisibility(View.GONE);



				passwordField.setEnabled(true);
				passwordField.setHint(getString(R.string.login_typeEmailCode));
				passwordField.setVisibility(View.VISIBLE);

				enterOtherButton.setVisibility(View.VISIBLE);
				enterOtherButton.setText(getString(R.string.login_changeEmail));

				forgotPasswordButton.setVisibility(View.INVISIBLE);
				signUpButton.setVisibility(View.INVISIBLE);

			} else if (loginStep == 3){   //PHONE

				loginButton.setVisibility(View.VISIBLE);
				loginButton.setText(getString(R.string.bt_next));

				phoneField.setHint(getString(R.string.login_enterWithPhone));
				phoneField.setEnabled(true);
				phoneField.setVisibility(View.VISIBLE);
				phoneField.setImeOptions(EditorInfo.IME_ACTION_SEND);

				emailField.setVisibility(View.GONE);

				passwordField.setEnabled(true);
				passwordField.setVisibility(View.GONE);

				enterOtherButton.setVisibility(View.VISIBLE);
				enterOtherButton.setText(getString(R.string.login_enterWithEmail));

				forgotPasswordButton.setVisibility(View.INVISIBLE);
				signUpButton.setVisibility(View.INVISIBLE);


			}else if (loginStep == 4)   {  // PHONE SMS code

				loginButton.setVisibility(View.VISIBLE);
				loginButton.setText(getString(R.string.bt_next));

				enterOtherButton.setVisibility(View.VISIBLE);

				phoneField.setEnabled(false);
				phoneField.setVisibility(View.VISIBLE);

				emailField.setVisibility(View.GONE);

				passwordField.setEnabled(true);
				passwordField.setHint(getString(R.string.login_typeSMSCode));
				passwordField.setVisibility(View.VISIBLE);



				enterOtherButton.setVisibility(View.VISIBLE);
				enterOtherButton.setText(getString(R.string.login_changeSMS));

				forgotPasswordButton.setVisibility(View.INVISIBLE);
				forgotPasswordButton.setText(getString(R.string.login_sendNewSMSCode));

				signUpButton.setVisibility(View.INVISIBLE);

			}else if (loginStep == 5)   {  // PHONE password

				loginButton.setVisibility(View.VISIBLE);
				loginButton.setText(getString(R.string.bt_ok));

				phoneField.setHint(getString(R.string.login_enterWithPhone));
				phoneField.setEnabled(false);
				phoneField.setVisibility(View.VISIBLE);
				phoneField.setImeOptions(EditorInfo.IME_ACTION_SEND);

				emailField.setVisibility(View.GONE);
				emailField.setEnabled(false);

				passwordField.setEnabled(true);
				passwordField.setHint(getString(R.string.tv_password));
				passwordField.setVisibility(View.VISIBLE);

				enterOtherButton.setVisibility(View.VISIBLE);
				enterOtherButton.setText(getString(R.string.login_changeSMS));

				forgotPasswordButton.setVisibility(View.INVISIBLE);

				signUpButton.setVisibility(View.INVISIBLE);

			}



			// The progress bar is hidden after the step setup. A loginStep outside 0 to 5 leaves
			// the widgets as they were but still hides it.
			progressBar.setVisibility(View.GONE);
		}else {   //normal
			// The plain form ignores loginStep. It shows the email and password fields and hides
			// the phone field and the switch button.
			progressBar.setVisibility(View.GONE);

			loginButton.setVisibility(View.VISIBLE);
			signUpButton.setVisibility(View.VISIBLE);
			loginButton.setText(getString(R.string.bt_ok));
			forgotPasswordButton.setVisibility(View.VISIBLE);
			forgotPasswordButton.setText(getString(R.string.tv_forget_password));

			enterOtherButton.setVisibility(View.GONE);

			emailField.setHint(getString(R.string.tv_email_user));
			passwordField.setHint(getString(R.string.tv_password));
			emailField.setVisibility(View.VISIBLE);
			passwordField.setVisibility(View.VISIBLE);

			passwordField.setEnabled(true);
			emailField.setEnabled(true);
			phoneField.setVisibility(View.GONE);





		}
	}



	private void handleNotificationIntent(final Intent pIntent) {

		// getInt returns 0 when the key is absent. The flag is only ever set to true here, never
		// cleared.
		if (pIntent.getExtras() != null && pIntent.getExtras().getInt("tpNotificacao", 0) == 1) {
			AppSession.getInstance().setOpenedFromNotification(true);
		}

	}

	@Override
	public void onUserHasPasswordError(final int tipo,final String message) {
		// Same recovery as onError: redraw the form and show an indefinite connection-error
		// snackbar, here with a LoginButtonClickListener action.
		updateLoginView();

		Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_erro_conectar), Snackbar.LENGTH_INDEFINITE)
				.setAction(getString(R.string.tv_erro_conectar_tentar_novamente), new LoginButtonClickListener(this));
		View snackBarView = mysnackbar.getView();
		TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.WHITE);
		mysnackbar.setActionTextColor(AppConstants.getColor2(this,R.color.ColorTextSnackBarButton));
		mysnackbar.show();


		Log.v(AppConstants.getLogTag(),"Network Error " +tipo);
	}



	/**
	 * Removes spaces, parentheses and dashes, then prepends "55". Example: "(11) 98765-4321"
	 * becomes "11987654321", then "5511987654321". Other characters, such as dots, pass through
	 * unchanged.
	 */
	private String formatPhoneNumber(String pPhoneNumb) {

		pPhoneNumb = pPhoneNumb.replace(" ","");
		pPhoneNumb = pPhoneNumb.replace("(","");
		pPhoneNumb = pPhoneNumb.replace(")","");
		pPhoneNumb = pPhoneNumb.replace("-","");

		return "55"+pPhoneNumb;
	}


	@Override
	public void onForgotPassword(final int tipo,final String mensagem) {


		// tipo -1 shows user-not-found. 1 opens an info dialog. 0 shows the new-password message.
		// Any other value shows a connection error with an action. Every path ends with
		// updateLoginView, which shows the form hidden by showLoadingState.
		if ( tipo == -1){

			Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_user_not_found), Snackbar.LENGTH_LONG);
			View snackBarView = mysnackbar.getView();
			TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			mysnackbar.show();

		}else if ( tipo == 1){


			// forgetPasswordJson and its getInfo() are used without null checks, so the session
			// must hold them whenever tipo is 1.
			GetForgetPasswordJson forgetPasswordJson = AppSession.getInstance().getForgetPasswordJson();

			// The text starts as the built-in message and switches to the URL variant when the
			// server gives a non-empty URL. A non-null server text for the device language then
			// replaces either one: "pt" uses getTextForgetPassword, and every other language uses
			// getTextForgetPasswordEn.
			String forgetpasstextfinal = getString(R.string.txt_TextForgetPass);


			if ( forgetPasswordJson.getInfo().getUrlForgetPass() != null && !forgetPasswordJson.getInfo().getUrlForgetPass().equals("")){

				forgetpasstextfinal = getString(R.string.txt_TextForgetPassURL);
			}

			if (Locale.getDefault().getLanguage().equals("pt")) {


				if (forgetPasswordJson.getInfo().getTextForgetPassword() != null) {

					forgetpasstextfinal = forgetPasswordJson.getInfo().getTextForgetPassword();
				}
		    }else {

						if (forgetPasswordJson.getInfo().getTextForgetPasswordEn() != null) {

							forgetpasstextfinal = forgetPasswordJson.getInfo().getTextForgetPasswordEn();
						}

		    }


			AlertDialog dialog = new AlertDialog.Builder(this,R.style.FSFAlertDialogTheme).create();
			dialog.setTitle("");

			dialog.setMessage(forgetpasstextfinal);
			dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.buttonPopup_CloseChangePass),new DialogDismissListener(this));

			// The positive button is added only when a URL is present. Otherwise the dialog has
			// just the neutral close button.
			if ( forgetPasswordJson.getInfo().getUrlForgetPass() != null && !forgetPasswordJson.getInfo().getUrlForgetPass().equals(""))
				dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.buttonPopup_OKChangePass),new ForgetPasswordClickListener(this,forgetPasswordJson));



			dialog.show();


		}else if ( tipo == 0){

			Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_new_password), Snackbar.LENGTH_LONG);
			View snackBarView = mysnackbar.getView();
			TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			mysnackbar.show();

		}else{   //erro wbs


			Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_erro_conectar), Snackbar.LENGTH_INDEFINITE)
					.setAction(getString(R.string.tv_erro_conectar_tentar_novamente), new EmptyClickListener(this));
			View snackBarView = mysnackbar.getView();
			TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			mysnackbar.setActionTextColor(AppConstants.getColor2(this,R.color.ColorTextSnackBarButton));
			mysnackbar.show();

		}




		updateLoginView();
	}

	@Override
	public void onLoginResult(int code,String pMsg) {
		// All result handling is inside the try. Any exception shows a generic retry snackbar,
		// logs the exception and shows the form again.
		try{

			// The order matters: -2, the custom error code and -95 are checked before the generic
			// non-zero branch, so each gets its own message. Code 0 is success.
			if ( code == -2){

				Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_user_without_student), Snackbar.LENGTH_LONG);
				View snackBarView = mysnackbar.getView();
				TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				mysnackbar.show();
				formLayout.setVisibility(View.VISIBLE);

				updateLoginView();

			}else if ( code == AppConstants.getCustomErrorCode()){

				formLayout.setVisibility(View.VISIBLE);

				showTokenError();
				updateLoginView();
			} else if (code == -95){

				formLayout.setVisibility(View.VISIBLE);

				Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.fingerprint_conection_error), Snackbar.LENGTH_LONG);
				View snackBarView = mysnackbar.getView();
				TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				mysnackbar.show();


				updateLoginView();
			}  else if ( code != 0){

				formLayout.setVisibility(View.VISIBLE);

				Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_user_not_logged), Snackbar.LENGTH_LONG);
				View snackBarView = mysnackbar.getView();
				TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
				textView.setTextColor(Color.WHITE);
				mysnackbar.show();


				updateLoginView();
			}else {

				// On success, when authenticateFingerprint returns false, the password is cleared,
				// the school-changed state is reset and the device is registered. When it returns
				// true, none of these happen here. In either case the loading state stays.
				if (!loginService.authenticateFingerprint()){

					passwordField.setText("");

					loginService.resetSchoolChanged();
					loginService.registerDevice();
				}

			}

		}catch(Exception pEx){

			Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_unknown_error_tryagain), Snackbar.LENGTH_LONG);
			View snackBarView = mysnackbar.getView();
			TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
			textView.setTextColor(Color.WHITE);
			mysnackbar.show();

			Log.v(AppConstants.getLogTag(),pEx.toString());
			formLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onCancelled() {
		updateLoginView();
	}

	@Override
	public void onSessionLoginError(int stage, int progress, String msg) {
		// stage and progress are not used. Only msg is logged, before the form is shown again.
		Snackbar mysnackbar = Snackbar.make(this.findViewById(R.id.svDados), getString(R.string.tv_unknown_error_tryagain), Snackbar.LENGTH_LONG);
		View snackBarView = mysnackbar.getView();
		TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
		textView.setTextColor(Color.WHITE);
		mysnackbar.show();

		Log.v(AppConstants.getLogTag(), msg);
		formLayout.setVisibility(View.VISIBLE);
		updateLoginView();
	}

	@Override
	public void onSessionReady() {
		// After the menu activity starts, the form is redrawn so this screen is not left in the
		// loading state behind it.
		startActivity(new Intent(this, MenuActivity.class));
		updateLoginView();
	}
}
