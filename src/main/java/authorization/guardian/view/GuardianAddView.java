/*
 * Builds and drives the add-guardian form screen. setupViews inflates the layout and wires the
 * toolbar, banner, fields and buttons. It must run first, because the getters and setLoading use
 * the views it looks up. A single click listener is shared by the photo, camera and OK buttons, so
 * the caller must tell them apart by view. setPhoto replaces the camera button with the chosen
 * photo and keeps the bitmap for getPhoto. setLoading locks the form while a request runs, and
 * both snackbar methods anchor on the drawer layout.
 */
package authorization.guardian.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.view.BannerView;
import app.core.AnimRes;
import app.core.ColorRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.concurrent.Callable;

public class GuardianAddView {
  private ProgressBar progressBar;
  private EditText nameField;
  private EditText docField;
  private EditText emailField;
  private ImageView photoView;
  private FloatingActionButton okButton;
  private ImageButton cameraButton;
  private final Activity activity;
  /**
   * Stays null when banners are not allowed, which is why refreshBanner checks it.
   */
  private BannerView bannerHelper;
  /**
   * Null until setPhoto receives a non-null bitmap.
   */
  private Bitmap photo;


  public GuardianAddView(final Activity activity) {
    this.activity = activity;
  }

  public void setupViews(final AppCompatActivity appCompat, final View.OnClickListener clickListener,
                         final TextView.OnEditorActionListener actionListener) {

    // Must come before the findViewById lookups below, or they return null.
    activity.setContentView(LayoutRes.screen_authorization_addguardian);

    //Troca a cor da barra de status se o android for Lollipop ou superior
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // setStatusBarColor exists only from API 21.
      activity.getWindow().setStatusBarColor(AppConstants.getCompatColor(activity, ColorRes.ColorFSFBackgroundAppBar));
    }


    //Inicia barra de ferramentas
    final Toolbar toolbar = (Toolbar) activity.findViewById(ViewIds.toolbar);
    appCompat.setSupportActionBar(toolbar);

    if (appCompat.getSupportActionBar() != null) {
      // An empty title keeps the toolbar free of text while the up arrow is shown.
      appCompat.getSupportActionBar().setTitle("");
      appCompat.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    docField = (EditText) activity.findViewById(ViewIds.et_cpf);

    // When app.session.AppConstants.enabled is false, the document field accepts free text and its hint uses the
    // generic document label. Both use the document type name from AppState.
    if(!app.session.AppConstants.enabled) {
      docField.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    final ImageView bannerImage = (ImageView) activity.findViewById(ViewIds.iv_banner);
    if(BannerView.isBannerAllowed()) {
      bannerHelper = new BannerView(activity, bannerImage);
      bannerHelper.loadBanner();
    }

    photoView = (ImageView) activity.findViewById(ViewIds.iv_guardian_photo);
    photoView.setVisibility(View.INVISIBLE);
    photoView.setOnClickListener(clickListener);

    nameField = (EditText) activity.findViewById(ViewIds.et_nome);

    if(!app.session.AppConstants.enabled) {
      docField.setHint(activity.getString(StringResources.tv_doc).replace(":document_name", AppState.getInstance().getDocumentType()));
    } else {
      docField.setHint(activity.getString(StringResources.tv_cpf).replace(":document_name", AppState.getInstance().getDocumentType()));
    }

    emailField = (EditText) activity.findViewById(ViewIds.et_email);
    // Only the email field receives the caller's editor-action listener.
    emailField.setOnEditorActionListener(actionListener);

    progressBar = (ProgressBar) activity.findViewById(ViewIds.progressBar);
    // SRC_IN recolors the spinner drawable with the tint color while keeping its shape.
    progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN );
    progressBar.setVisibility(View.GONE);

    cameraButton = (ImageButton) activity.findViewById(ViewIds.bt_camera);
    cameraButton.setOnClickListener(clickListener);

    okButton = (FloatingActionButton) activity.findViewById(ViewIds.bt_ok);
    okButton.setRippleColor(AppConstants.getCompatColor(activity, ColorRes.ColotTintFloatingButton));
    okButton.setOnClickListener(clickListener);
    final Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), AnimRes.floating_button_open);
    okButton.startAnimation(anim);
  }

  public String getDocument() {
    return docField.getText().toString();
  }


  public String getEmail() {
    return emailField.getText().toString();
  }
  public String getName() {
    return nameField.getText().toString();

  }

  public void refreshBanner()
  {
    if(bannerHelper != null) {
      bannerHelper.loadBanner();
    }
  }

  public Bitmap getPhoto() {
    return photo;
  }

  public void setPhoto(final Bitmap photo) {
    // A null bitmap, or a call made before setupViews, is ignored and keeps the previous photo.
    if (photoView != null && photo != null) {
      Logger.logVerbose(AppConstants.getAppName(), "test 3.1");
      photoView.setImageBitmap(photo);
      photoView.setVisibility(View.VISIBLE);
      // The camera button is hidden once a photo is shown; the photo view uses the same click
      // listener, so tapping the photo still reaches the caller.
      cameraButton.setVisibility(View.INVISIBLE);
      this.photo = photo;
    }
  }

  /**
   * true disables every input and hides the OK button; false restores them all.
   */
  public void setLoading(final boolean loading) {
    if(loading) {
      progressBar.setVisibility(View.VISIBLE);
      nameField.setEnabled(false);
      docField.setEnabled(false);
      emailField.setEnabled(false);
      cameraButton.setEnabled(false);
      // hide and show animate the floating button instead of toggling its visibility directly.
      okButton.hide();
    } else {
      progressBar.setVisibility(View.GONE);
      nameField.setEnabled(true);
      docField.setEnabled(true);
      emailField.setEnabled(true);
      cameraButton.setEnabled(true);
      okButton.show();
    }
  }

  /**
   * Exibe a mensagem em um Snackbar; mensagens longas ocupam ate 10 linhas.
   */

  public void showMessage(final String message) {
    // Requires a view with the drawer_layout id in the current layout as the snackbar's anchor.
    final Snackbar snackbar = Snackbar.make(activity.findViewById(ViewIds.drawer_layout), message, Snackbar.LENGTH_LONG);


    // Messages longer than 40 characters may wrap to up to 10 lines instead of the snackbar's
    // default line limit.
    if (message.length() > 40) {

      View sbView = snackbar.getView();
      TextView textView = (TextView) sbView.findViewById(ViewIds.snackbar_text);
      textView.setMaxLines(10);

      snackbar.setActionTextColor(AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
    }
    snackbar.show();
  }

  public void showRetrySnackbar(final String message, final Callable<Void> callback) {
    // LENGTH_INDEFINITE keeps the snackbar on screen until its action is tapped or it is
    // dismissed; the action runs the callback through CallableClickListener.
    final Snackbar snackbar = Snackbar.make(activity.findViewById(ViewIds.drawer_layout), message, Snackbar.LENGTH_INDEFINITE)
        .setAction(activity.getString(StringResources.tv_erro_conectar_tentar_novamente),
            new CallableClickListener(this, callback));
    snackbar.setActionTextColor(AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
    snackbar.show();
  }
}
