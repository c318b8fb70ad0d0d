/*
 * Runs the add-guardian screen. The activity collects a name, an identity document, an email and
 * an optional photo through a GuardianAddView, checks them in submitGuardian and passes them to a
 * GuardianRequestHelper. The success and error callbacks both clear the loading state again. A
 * photo goes from the chooser to the crop screen and comes back through a "complete-crop" local
 * broadcast, whose CropCompleteReceiver calls loadImage to decode it asynchronously into
 * onImageLoaded. The chosen URI is kept in imageState so it survives recreation through the save
 * and restore callbacks.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddGuardian.Controller;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.core.StringResources;
import app.core.ViewIds;
import core.shared.app.common.image.ImageDecodeTask;
import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import authorization.guardian.request.GuardianRequestHelper;
import authorization.guardian.view.GuardianAddView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;

import com.galraria.fsf_library.Screens.Authorizations.CropImage.View.CropImage;
import com.galraria.fsf_library.Utils.Others.DocumentValidator;
import com.google.android.material.snackbar.Snackbar;

import java.util.Timer;

public class AddGuardianController extends AppCompatActivity implements
        View.OnClickListener, ImageDecodeTask.Callback, TextView.OnEditorActionListener, GuardianRequestHelper.AddGuardianListener,
        CropCompleteReceiver.Owner {

    /**
     * Index read from the "studentPosition" extra in onCreate, defaulting to 0; every submit sends
     * it unchanged.
     */
    private int studentPosition;
    private GuardianRequestHelper imagePicker;
    GuardianAddView form;

    /**
     * Holds the last loaded image URI under "uriImage". onSaveInstanceState copies it out and
     * onRestoreInstanceState loads it again, so a recreated screen decodes the same photo.
     */
    private Bundle imageState = new Bundle();
    /**
     * Created and registered in onResume only while null, and dropped only in onDestroy. It
     * therefore stays registered while the crop screen covers this activity, and can deliver the
     * cropped URI then.
     */
    private BroadcastReceiver cropReceiver;

    public void loadImage(Uri uri) {
        if (imageState == null)
            imageState = new Bundle();
        Logger.logVerbose(AppConstants.getAppName(), "Put image inn uriImage");
        
        // Recorded before decoding starts, so a save that happens while decoding is still running
        // keeps the URI.
        imageState.putParcelable("uriImage", uri);
        
        Logger.logVerbose(AppConstants.getAppName(), "test 2");
        // Decoding runs asynchronously; the bitmap arrives later in onImageLoaded, which puts it
        // on the form.
        new ImageDecodeTask(this).execute(uri, this, 300, 400);//Decode image
    }

    final void submitGuardian() {
        // The soft keyboard is dismissed first, whether or not the checks below pass.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        String name = form.getName();

        // Each check stops at the first failing field, shows that field's message and sends
        // nothing.
        if (name.length() < 1) {
            Snackbar.make(findViewById(ViewIds.drawer_layout), getString(StringResources.tv_fill_name), Snackbar.LENGTH_LONG).show();
            return;
        }

        String idd;

        // In Brazil mode dots and dashes are stripped before validation, so "123.456.789-09"
        // becomes "12345678909", and that digits-only form is what gets sent.
        if (app.session.AppConstants.brazil) {
            idd = form.getDocument().replace(".", "").replace("-", "");
            if (!DocumentValidator.isValidDocument(idd)) {
                // The ":document_name" placeholder in the message is replaced with the current
                // document type from AppState.
                form.showMessage(getString(StringResources.tv_fill_cpf).replace(":document_name", AppState.getInstance().getDocumentType()));
                return;
            }
        } else {
            idd = form.getDocument();
            // Outside Brazil mode any value passes except null, "" and the literal text "null".
            if (idd == null || idd.isEmpty() || idd.equals("null")) {
                form.showMessage(getString(StringResources.tv_fill_cpf).replace(":document_name", AppState.getInstance().getDocumentType()));
                return;
            }
        }
        String email = form.getEmail();

        if (!DocumentValidator.isValidEmail(email)) {//Confirm Valid Email
            form.showMessage(getString(StringResources.tv_fill_email));
            return;
        }

        // Loading is switched on here and switched off only in onSuccess or onError.
        form.setLoading(true);

        imagePicker.addGuardian(studentPosition, name, idd, email, form.getPhoto());

    }

    /**
     * When any of the camera, read-storage or write-storage permissions is missing, all three are
     * requested with code 1 and null is returned. The tap then does nothing more, and the chooser
     * opens on a later tap once access is granted.
     */
    private Intent createPickerIntent() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return null;
        }

        return imagePicker.buildImageChooserIntent();
    }

    @Override
    public void onSuccess() {
        form.setLoading(false);
        Toast.makeText(this, getString(StringResources.tv_sent_success), Toast.LENGTH_LONG).show();
        sendBroadcast(new Intent("UPDATE_GUARDIANS"));
        finish();
    }

    @Override
    protected void onActivityResult(int id, int resultCode, Intent pictureNewData) {

        // With a data intent, the helper handles the result. A null intent whose resultCode is
        // below 0, such as RESULT_OK (-1), schedules OpenCropTask 500 ms later with the request
        // code. RESULT_CANCELED (0) with no data is ignored.
        if (pictureNewData != null)
            imagePicker.onActivityResult(id, resultCode, pictureNewData);
        else {
            if (resultCode < 0)
                new Timer().schedule(new OpenCropTask(this, id), 500);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 and 0 removes the closing animation.
        this.overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.bt_ok) {
            submitGuardian();
        } else if (v.getId() == ViewIds.bt_camera) {
            // The camera button and the photo view open the same chooser with request code 1,
            // which returns as the id in onActivityResult.
            Intent intent = createPickerIntent();
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        } else if (v.getId() == ViewIds.iv_guardian_photo) {
            Intent intent = createPickerIntent();
            if (intent != null) {
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form = new GuardianAddView(this);

        imagePicker = new GuardianRequestHelper(this);
        imagePicker.setListener(this);

        // The form must exist first; setupViews receives this activity in all three listener
        // positions.
        form.setupViews(this, this, this);

        studentPosition = getIntent().getIntExtra("studentPosition", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cropReceiver);
        cropReceiver = null;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitGuardian();
        }
        // Returning false leaves the editor action unconsumed, so default IME handling still runs
        // after a send triggers submitGuardian.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        //Restore Image state and Decode
        Uri uriImage = savedInstanceState.getParcelable("uriImage");
        // A URI saved before recreation is decoded again, so the form shows the photo without a
        // new pick.
        if (uriImage != null) {
            imageState.putParcelable("uriImage", uriImage);
            loadImage(uriImage);
        }

        Logger.logVerbose(AppConstants.getAppName(), "Getting Info = " + uriImage);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (form != null) {
            form.refreshBanner();
        }

        Logger.logVerbose(AppConstants.getAppName(), "OnResume");

        // The null check stops repeated resumes from registering a second receiver.
        if (cropReceiver == null) {
            cropReceiver = new CropCompleteReceiver(this);
            LocalBroadcastManager.getInstance(this).registerReceiver(cropReceiver, new IntentFilter("complete-crop"));
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //Save Uri to retrive image state
        Uri uriImage = imageState.getParcelable("uriImage");
        if (uriImage != null) {
            outState.putParcelable("uriImage", uriImage);
        }

        Logger.logVerbose(AppConstants.getAppName(), "Saving Info = " + uriImage);
    }


    void openCrop(int id, Uri uri) {
        Logger.logVerbose(AppConstants.getAppName(), "Open Crop 1");
        // A null URI means no photo was found. The error is posted with runOnUiThread because
        // OpenCropTask calls this method from the Timer thread.
        if (uri == null) {
            Logger.logVerbose(AppConstants.getAppName(), "Error URIImage Null");
            runOnUiThread(new ErrorMessageTask(this));
            return;
        }

        Logger.logVerbose(AppConstants.getAppName(), "Open Crop 2");
        Intent intent = new Intent(this, CropImage.class);
        // The URI travels in the "bitmap" extra, and the request code travels as "idToImage".
        intent.putExtra("bitmap", uri);
        intent.putExtra("idToImage", id);
        Logger.logVerbose(AppConstants.getAppName(), "Open Crop 3");
        startActivity(intent);
        Logger.logVerbose(AppConstants.getAppName(), "Open Crop 4");
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        Logger.logVerbose(AppConstants.getAppName(), "test 3");

        form.setPhoto(bitmap);

        Logger.logVerbose(AppConstants.getAppName(), "test 4");
    }

    @Override
    public void onError(int code, String message) {
        form.setLoading(false);
        // Code -98 shows only the message. Any other code offers a retry snackbar, whose
        // SubmitCallable runs submitGuardian again and revalidates the current form.
        if (code == -98)
            form.showMessage(message);
        else
            form.showRetrySnackbar(message, new SubmitCallable(this));
    }

}
