/*
 * Supports adding a guardian to one of the logged-in user's students. It builds the chooser for a
 * guardian photo, sends the picked or captured image on to the CropImage screen, and posts the
 * form data to the server. buildImageChooserIntent points the camera at a fixed file in the public
 * Pictures directory and stores that file's Uri in the static lastPhotoUri. onActivityResult falls
 * back to that Uri when the camera returns no data Uri. addGuardian reads the student ID and token
 * from AppState's user beans and sends the request with an AddGuardianCallback bound to this
 * helper, so results reach whatever listener setListener installed.
 */
package authorization.guardian.request;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.core.ServerConfig;
import app.banner.util.ImageFileSaver;
import app.core.StringResources;

import com.galraria.fsf_library.Screens.Authorizations.CropImage.View.CropImage;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GuardianRequestHelper {
  /**
   * Package-private so AddGuardianCallback can read it; when it is null, request results are
   * dropped.
   */
  AddGuardianListener listener;
  /**
   * Static, so it is shared by all helper instances and outlives an activity that is recreated
   * between launching the camera and receiving its result.
   */
  private static Uri lastPhotoUri;
  final Activity activity;

  public GuardianRequestHelper(final Activity activity) {
    this.activity = activity;
  }

  public void setListener(final AddGuardianListener listener) {
    this.listener = listener;
  }

  /**
   * Returns null when no app can handle image capture; callers must handle that case, because the
   * gallery chooser is not offered either.
   */
  public Intent buildImageChooserIntent() {
    Intent intent = null;
    final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    //Verifica se existe um app de camera para tirar a foto
    if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
      // Create the File where the photo should go
      File photoFile = null;
      try {  //savephotofile
        // A fixed file name means each capture overwrites the previous one; the old file is
        // deleted first, and a failed delete is only logged.
        photoFile = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "JPEG_FSF.jpg");
        if (photoFile.exists()) {
          if (!photoFile.delete()) {
            Logger.logVerbose(AppConstants.getAppName(), "Error deleting photo");

          }
        }
      } catch (Exception ex) {
        // Error occurred while creating or deleting the File
        Logger.logVerbose(AppConstants.getAppName(), "Error image = " + ex.toString());
      }
      // Only set the output if the File was created
      if (photoFile != null) {
        // Recorded so onActivityResult can locate the full-size photo, since the camera writes to
        // this file rather than returning a data Uri.
        lastPhotoUri = Uri.fromFile(photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, lastPhotoUri);
      }
      takePictureIntent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      final Intent galleryIntent = new Intent(Intent.ACTION_PICK);
      // Limits the gallery pick to image MIME types.
      galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

      if (photoFile != null) {
        galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, lastPhotoUri);
      }
      // The chooser is built around the gallery intent, and the camera intent is added as an extra
      // initial option, so both appear in one dialog.
      intent = Intent.createChooser(galleryIntent, activity.getString(StringResources.txt_Gallery_Open));
      intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});
    }
    return intent;
  }

  public static Uri getLastPhotoUri() {
    return lastPhotoUri;
  }

  /**
   * Adiciona um responsavel
   */
  public void addGuardian(int indexStudentGet, String studentName, String cpf, String mail, Bitmap photo) {
    VolleyConnection requestAddGuardian;
    String connectionURL = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/guardian/addGuardian";
    // values and tags are parallel lists: the value at each index is sent under the tag at the
    // same index, so they must always be added in pairs.
    ArrayList<String> values = new ArrayList<>();
    ArrayList<String> tags = new ArrayList<>();
    // indexStudentGet must be a valid index into the user's student list; otherwise List.get
    // throws out of addGuardian before any request is sent.
    values.add((AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getStudents().get(indexStudentGet)).getStudentID());
    tags.add("studentID");
    values.add(studentName);
    tags.add("name");
    values.add(cpf);
    tags.add("document");
    values.add(mail);
    tags.add("email");
    values.add("");
    tags.add("phone");
    values.add(mail);
    tags.add("email");
    // With no photo, the photo tag is left out entirely rather than sent with an empty value.
    if (photo != null) {
      values.add(encodeBitmap(photo));
      tags.add("photo");
    }
    requestAddGuardian = new VolleyConnection(activity);
    requestAddGuardian.setToken(AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getToken());
    // The callback keeps a reference to this helper, so its listener and activity must remain
    // usable until the reply arrives.
    requestAddGuardian.setListener(new AddGuardianCallback(this));

    requestAddGuardian.get(connectionURL, values, tags);

  }

  private String encodeBitmap(Bitmap bitmap) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // JPEG quality 70 out of 100; Base64.DEFAULT also inserts line breaks into the encoded text.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
    byte[] bytes = baos.toByteArray();
    return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
  }

  /**
   * Metodo que recebe o retorno da camera ou da galeria
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Bitmap bitmap;
    Intent i;
    if (data.getExtras() != null) {
      Bundle extras = data.getExtras();


      if (resultCode == Activity.RESULT_OK) {


        Uri fileUri = data.getData();

        // Extras with no data Uri is how the camera returns a thumbnail bitmap under the "data"
        // extra when it did not write to a file.
        if (fileUri == null) {
          bitmap = (Bitmap) extras.get("data");
          try {
            ImageFileSaver imageFileSaver = new ImageFileSaver();
            File file = imageFileSaver.saveBitmap(bitmap, "JPEG_verifyOrientation.jpg", 70);
            Matrix matrix = new Matrix();
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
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
              default:
                matrix.postRotate(0);
            }

          } catch (IOException e) {
            e.printStackTrace();
          }

          i = new Intent(activity, CropImage.class);


          // The "bitmap" key carries a Bitmap here but a Uri in the other branches; "gallery" is
          // set to true only when a picked data Uri is forwarded.
          i.putExtra("bitmap", bitmap);
          // The caller's request code is passed on as idToImage.
          i.putExtra("idToImage", requestCode);
          activity.startActivity(i);
        } else {
          i = new Intent(activity, CropImage.class);
          i.putExtra("bitmap", fileUri);
          i.putExtra("gallery", true);
          i.putExtra("idToImage", requestCode);
          activity.startActivity(i);
        }

      }

    } else {
      // With no extras and no data Uri, the camera is taken to have written to EXTRA_OUTPUT, so
      // the stored lastPhotoUri is forwarded.
      if (resultCode == Activity.RESULT_OK) {
        Uri fileUri = data.getData();

        if (fileUri == null) {
          i = new Intent(activity, CropImage.class);
          // Null if buildImageChooserIntent has not run in this process.
          i.putExtra("bitmap", lastPhotoUri);
          i.putExtra("idToImage", requestCode);
          activity.startActivity(i);
        } else {
          i = new Intent(activity, CropImage.class);
          i.putExtra("bitmap", fileUri);
          i.putExtra("gallery", true);
          i.putExtra("idToImage", requestCode);
          activity.startActivity(i);
        }
      }


    }

  }

  /**
   * Receives the outcome of addGuardian; the codes come from AddGuardianCallback (-99, or -98 when
   * handling the reply threw).
   */
  public interface AddGuardianListener{
    void onError(int code, String msg);
    void onSuccess();
  }
}
