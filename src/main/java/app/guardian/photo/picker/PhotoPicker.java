/*
 * Builds the intent that lets the user take a photo or pick one from the gallery, and sends a
 * chosen bitmap to the server as a guardian or student photo. createImageChooserIntent checks
 * camera and storage permissions; when any is missing it requests them and returns null, otherwise
 * it prepares a file-provider output file for the camera. The caller stores the bitmap with
 * setBitmap before calling sendPhoto or sendStudentPhoto, which hand it to PhotoUploader. Upload
 * events return through PickerUploadListener to the PickerCallback set with setCallback.
 */
package app.guardian.photo.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.banner.core.AppConstants;
import app.banner.core.Logger;
import app.core.StringResources;
import app.core.StyleRes;
import app.guardian.photo.upload.PhotoUploader;

import java.io.File;

public class PhotoPicker {

    private Bitmap bitmap;
    final Activity activity;

    /**
     * Static, so getPhotoUri works without a picker instance; it holds the camera output target
     * from the last createImageChooserIntent that made one, and is null before that.
     */
    private static Uri photoUri;

    /**
     * Must be set with setCallback before any upload, because PickerUploadListener calls it
     * without checking for null.
     */
    PickerCallback callback;
    private static Uri selectedUri;
    private final PhotoUploader uploader;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
        uploader = new PhotoUploader(activity);
        uploader.setCallback(new PickerUploadListener(this, activity));
    }

    /**
     * Returns null after starting the permission flow when any permission is missing, and also
     * returns null when no app handles image capture, so callers must be ready for null.
     */
    public Intent createImageChooserIntent() {

        final boolean hasCamera = ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        final boolean hasReadStorage = ContextCompat.checkSelfPermission(this.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        final boolean hasWriteStorage = ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;

        if (!hasCamera || !hasReadStorage || !hasWriteStorage) {
            // Permissions are needed
            final boolean showCameraRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.CAMERA");
            final boolean showWriteRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            final boolean showReadRationale =
                    ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.READ_EXTERNAL_STORAGE");

            // If the system says to explain any of the three permissions, a dialog asks first and
            // its yes button makes the request; otherwise all three are requested at once with
            // request code 1.
            if (showCameraRationale || showWriteRationale || showReadRationale) {
                final AlertDialog.Builder builder =
                        new AlertDialog.Builder(this.activity, StyleRes.FSFAlertDialogTheme);
                builder.setMessage(this.activity.getString(StringResources.AskCameraPermissionText));
                builder.setPositiveButton(this.activity.getString(StringResources.bt_yes), new PermissionClickListener(this));
                builder.setNegativeButton(this.activity.getString(StringResources.bt_no), new CancelClickListener(this));
                builder.create().show();
            } else {
                final String[] permissions = {
                        "android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                };
                ActivityCompat.requestPermissions(this.activity, permissions, 1);
            }
            return null;
        }


        Intent intentTaker = new Intent("android.media.action.IMAGE_CAPTURE");


        final boolean hasCameraActivity = intentTaker.resolveActivity(this.activity.getPackageManager()) != null;
        // Without a camera app no chooser is returned, so the gallery is not offered either.
        if (!hasCameraActivity)
            return null;

        File tempFile = null;
        try {

            // Fixed name, so each capture replaces the previous file in the app's own Pictures
            // folder, which the camera app writes through the app's FileProvider.
            final String destinationFileName = "JPEG_APP.jpg";

            // The file lives in the app-specific Pictures folder, and an existing copy is deleted
            // first; a failed delete is only logged.
            tempFile = new File(this.activity.getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), destinationFileName);

            if (tempFile.exists()) {
                if (!tempFile.delete()) {
                    Logger.logVerbose(AppConstants.getAppName(),"Error deleting photo");
                }
            }

        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Error image = " + e.toString());
        }

        if (tempFile != null) {
            // The authority is the package name plus ".fileprovider", e.g.
            // com.example.app.fileprovider. It must match the FileProvider declared in the
            // manifest, or this call throws.
            photoUri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".fileprovider", tempFile);
            // "output" is the MediaStore.EXTRA_OUTPUT key, telling the camera where to write the
            // full-size image.
            intentTaker.putExtra("output", photoUri);
        }

        intentTaker.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        final Intent intentPicker = new Intent("android.intent.action.PICK");
        intentPicker.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        // If the temp file could not be made, neither intent gets an output extra and photoUri
        // keeps any earlier value.
        if (tempFile != null) {
            intentPicker.putExtra("output", photoUri);
        }

        // The gallery picker is the chooser's main intent and the camera intent is added through
        // the initial-intents extra, so one dialog offers both sources.
        Intent finalIntent = Intent.createChooser(intentPicker,
                this.activity.getString(StringResources.txt_Gallery_Open));
        finalIntent.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[]{intentTaker});

        return finalIntent;
    }

    public static Uri getPhotoUri() {
        return PhotoPicker.photoUri;
    }

    public void sendPhoto() {

        // With no bitmap set, a toast is shown and nothing is uploaded; sendStudentPhoto does the
        // same.
        if (this.bitmap == null) {
            Toast.makeText(activity, activity.getString(StringResources.error_noPhotoChosed), Toast.LENGTH_LONG).show();
        } else {
            uploader.uploadGuardianPhoto(this.bitmap);
        }
    }

    public static void setSelectedUri(Uri selectedUri) {
        PhotoPicker.selectedUri = selectedUri;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void sendStudentPhoto(String studentID) {
        if (this.bitmap == null) {
            Toast.makeText(activity, activity.getString(StringResources.error_noPhotoChosed), Toast.LENGTH_LONG).show();
        } else {
            uploader.uploadStudentPhoto(this.bitmap,studentID);
        }
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    /**
     * onResult receives the server's return ID unchanged from the upload listeners.
     */
    public interface PickerCallback {
        void onStart();
        void onResult(int status);
        void onError();
    }

}
