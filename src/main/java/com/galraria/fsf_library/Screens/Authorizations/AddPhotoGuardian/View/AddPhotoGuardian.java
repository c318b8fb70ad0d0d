/*
 * Runs a screen that picks, crops and uploads one photo: a guardian's by default, or a student's
 * identified by "studentID" when the "isStudentPhoto" extra is true. Tapping the camera button or
 * the photo view opens a PhotoPicker chooser. onActivityResult turns each kind of result into a
 * CropImage launch, and the cropped URI comes back through the "complete-crop" local broadcast to
 * loadImage. loadImage stores the URI in imageState and in PhotoPicker, then decodes it.
 * onImageLoaded swaps the camera button for the photo and hands the bitmap to the helper that the
 * OK button asks to send.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AnimRes;
import app.core.ColorRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;
import core.shared.app.common.image.ImageDecodeTask;
import app.banner.util.ImageFileSaver;
import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.guardian.photo.picker.PhotoPicker;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.media.ExifInterface;

import com.galraria.fsf_library.Screens.Authorizations.AddGuardian.Controller.CropCompleteReceiver;
import com.galraria.fsf_library.Screens.Authorizations.CropImage.View.CropImage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class AddPhotoGuardian extends AppCompatActivity implements ImageDecodeTask.Callback, CropCompleteReceiver.Owner {

    /**
     * Set to this in onCreate and used as the context for crop intents.
     */
    private Activity activity;
    private BroadcastReceiver cropReceiver;
    PhotoPicker photoHelper;
    String studentId;
    boolean isStudentPhoto;
    ImageButton cameraButton;
    ImageView guardianPhoto;


    /**
     * Holds the current image URI under "uriImage" for save and restore; onCreate replaces it with
     * a fresh empty bundle.
     */
    private Bundle imageState = new Bundle();

    ProgressBar progressBar;
    FloatingActionButton okButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnImageIntent) {
        Bitmap bitmapReceived;
        //Access the image received
        if (returnImageIntent != null) {
            // Results are split by whether the data intent and its extras exist. A data intent
            // with any result other than RESULT_OK is ignored.
            if (returnImageIntent.getExtras() != null) {
                Bundle extras = returnImageIntent.getExtras();
                //When the user chooses the image from the fileChooser
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = returnImageIntent.getData();
                    if (imageUri == null) {
                        // With extras but no URI, the camera returned only a thumbnail Bitmap in
                        // the "data" extra.
                        bitmapReceived = (Bitmap) extras.get("data");//if it's taken from camera
                        try {
                            ImageFileSaver imageFileSaver = new ImageFileSaver();
                            // The bitmap is written to a JPEG at quality 70 so that ExifInterface
                            // can read its orientation tag, which defaults to 1 when absent.
                            File file = imageFileSaver.saveBitmap(bitmapReceived, "JPEG_verifyOrientation.jpg", 70);
                            Matrix matrix = new Matrix();
                            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                            int orientation = exif.getAttributeInt("Orientation", 1);
                            // EXIF orientation values: 6 = 90°, 3 = 180°, 8 = 270°
                            switch (orientation) {
                                case 6:
                                    matrix.postRotate(90);
                                    break;

                                case 3:
                                    matrix.postRotate(180);
                                    break;

                                case 8:
                                    matrix.postRotate(270);
                                    break;

                                case 1:
                                default:
                                    matrix.postRotate(0);
                                    break;
                            }
                        } catch (IOException e) { //From the verifyOrientation
                            // If saving or reading fails, the stack trace is printed and cropping
                            // still goes ahead with the same bitmap.
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(activity, CropImage.class);
                        // Here "bitmap" carries the Bitmap itself, while every other path puts a
                        // Uri under the same key.
                        intent.putExtra("bitmap", bitmapReceived);
                        intent.putExtra("idToImage", requestCode);
                        startActivity(intent);
                    } else {// The picture is taken from Gallery
                        Intent intent = new Intent(activity, CropImage.class);
                        intent.putExtra("bitmap", imageUri);
                        // "gallery" is set only for URIs returned in the data intent, never for
                        // camera results.
                        intent.putExtra("gallery", true);
                        intent.putExtra("idToImage", requestCode);
                        startActivity(intent);
                    }
                }
            } else {
                if (resultCode == Activity.RESULT_OK) {//If the Bundle is null go to the code below
                    Uri imageUri = returnImageIntent.getData();
                    if (imageUri == null) {
                        Intent intent = new Intent(activity, CropImage.class);
                        // With no extras and no URI, the crop screen gets the URI that
                        // PhotoPicker.getPhotoUri() holds statically.
                        intent.putExtra("bitmap", PhotoPicker.getPhotoUri());
                        intent.putExtra("idToImage", requestCode);
                        startActivity(intent);
                    } else {// The picture is taken from Gallery
                        Intent intent = new Intent(activity, CropImage.class);
                        intent.putExtra("bitmap", imageUri);
                        intent.putExtra("gallery", true);
                        intent.putExtra("idToImage", requestCode);
                        startActivity(intent);
                    }
                }
            }
        } else {
            // With no data intent at all, a result code below 0, such as RESULT_OK (-1), opens
            // cropping 500 ms later on a Timer thread; other codes are ignored.
            if (resultCode < 0)
                new Timer().schedule(new OpenCropTask(this, requestCode), 500);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.logVerbose(AppConstants.getAppName(), "OnCreate");

        activity = this;

        imageState = new Bundle();

        setContentView(LayoutRes.add_photo_guardian);

        //get parents data
        Intent i = getIntent();
        studentId = i.getStringExtra("studentID");
        // Defaults to false, so without the extra the screen works on a guardian photo.
        isStudentPhoto = i.getBooleanExtra("isStudentPhoto", false);

        // setStatusBarColor exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            activity.getWindow().setStatusBarColor(AppConstants.getCompatColor(activity, ColorRes.ColorFSFBackgroundAppBar));

        photoHelper = new PhotoPicker(this);

        TextView info1 = (TextView) findViewById(ViewIds.info1);
        TextView info2 = (TextView) findViewById(ViewIds.info2);

        String text = getString(StringResources.txt_TelaAddPicture);

        if (isStudentPhoto)
            text = getString(StringResources.txt_TelaAddStudentPhoto);

        // The "Example School App" placeholder is replaced with the configured app name before the
        // text is rendered as HTML.
        info1.setText(Html.fromHtml(text.replace("Example School App", app.session.AppConstants.appName)));

        if (isStudentPhoto) {
            info2.setText("");
        } else {
            info2.setText(Html.fromHtml(getString(StringResources.txt_addPicture_obs)));
        }

        guardianPhoto = (ImageView) findViewById(ViewIds.photoGuardian);
        // Stays invisible until onImageLoaded receives a bitmap; it then shows the photo and opens
        // the chooser again when tapped.
        guardianPhoto.setVisibility(View.INVISIBLE);

        guardianPhoto.setOnClickListener(new CameraClickListener(this));

        cameraButton = (ImageButton) findViewById(ViewIds.bt_camera);

        cameraButton.setOnClickListener(new CameraButtonListener(this));

        okButton = (FloatingActionButton) findViewById(ViewIds.bt_ok);

        okButton.setOnClickListener(new OkClickListener(this));

        final Animation animationShow = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.floating_button_open);
        okButton.startAnimation(animationShow);

        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        // The indeterminate spinner is tinted with the app's progress color and hidden at start.
        progressBar.getIndeterminateDrawable().setColorFilter(
                AppConstants.getCompatColor(this, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.GONE);

        photoHelper.setCallback(new PhotoUploadCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cropReceiver);
        cropReceiver = null;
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
        // A URI saved before recreation is decoded again.
        if (uriImage != null) {
            imageState.putParcelable("uriImage", uriImage);
            loadImage(uriImage);
        }

        Logger.logVerbose(AppConstants.getAppName(), "Getting Info = " + uriImage);
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.logVerbose(AppConstants.getAppName(), "OnResume");

        // Registered only when absent and kept through pauses, so the crop result arrives while
        // CropImage is in front; onDestroy unregisters it.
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

    public void loadImage(Uri uri) {
        if (imageState == null)
            imageState = new Bundle();

        Logger.logVerbose(AppConstants.getAppName(), "Put image inn uriImage");

        imageState.putParcelable("uriImage", uri);

        // The URI is also stored in PhotoPicker's static selected URI, outside this activity.
        PhotoPicker.setSelectedUri(uri);

        Logger.logVerbose(AppConstants.getAppName(), "test 2");
        new ImageDecodeTask(this).execute(uri, this, 300, 400);//Decode image
    }

    void openCrop(int id, Uri uri) {
        Logger.logVerbose(AppConstants.getAppName(), "Open Crop 1");
        // runOnUiThread keeps the error display on the main thread, whichever thread calls this
        // method.
        if (uri == null) {
            Logger.logVerbose(AppConstants.getAppName(), "Error URIImage Null");
            runOnUiThread(new ErrorMessageTask(this));
            return;
        }

        Logger.logVerbose(AppConstants.getAppName(), "Open Crop 2");
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("bitmap", uri);
        intent.putExtra("idToImage", id);
        Logger.logVerbose(AppConstants.getAppName(), "Open Crop 3");
        startActivity(intent);
        Logger.logVerbose(AppConstants.getAppName(), "Open Crop 4");
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        Logger.logVerbose(AppConstants.getAppName(), "test 3");
        // A null bitmap or missing view leaves the camera button showing and gives the helper no
        // image.
        if (guardianPhoto != null && bitmap != null) {
            Logger.logVerbose(AppConstants.getAppName(), "test 3.1");
            guardianPhoto.setImageBitmap(bitmap);
            guardianPhoto.setVisibility(View.VISIBLE);
            cameraButton.setVisibility(View.INVISIBLE);
            // Hands the decoded bitmap to the helper that OkClickListener later asks to send.
            photoHelper.setBitmap(bitmap);
        }
        Logger.logVerbose(AppConstants.getAppName(), "test 4");
    }
}
