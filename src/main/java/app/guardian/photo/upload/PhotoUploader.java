/*
 * Uploads a bitmap to the server as a guardian photo or as a given student's photo. Both uploads
 * compress the bitmap to JPEG at quality 70 and Base64-encode it as the "photo" parameter, sending
 * it with the user's token through VolleyConnection; the student upload adds "studentID". Replies
 * go to GuardianUploadListener or StudentUploadListener, which report through the UploadCallback,
 * so setCallback must be called before an upload.
 */
package app.guardian.photo.upload;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class PhotoUploader {

    final Activity activity;
    UploadCallback callback;

    public PhotoUploader(Activity activity) {
        this.activity = activity;
    }

    private String encodeJpeg(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // Flag 0 is Base64.DEFAULT, so the encoded text contains line breaks rather than being one
        // long line.
        return Base64.encodeToString(byteArray,0);
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void uploadGuardianPhoto(Bitmap bitmap) {
        String url = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/guardian/addGuardianPhoto";
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();

        values.add(encodeJpeg(bitmap));
        keys.add("photo");
        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppState.getInstance().getOrLoadUserBeans(
                activity.getApplicationContext()
        ).getToken());
        volleyConnection.setListener(new GuardianUploadListener(this));
        // Keys and values are matched by index, so each key must be added in the same order as its
        // value.
        volleyConnection.get(url,values,keys);
    }

    public void uploadStudentPhoto(Bitmap bitmap, String studentID) {
        String url = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/guardian/addStudentPhoto";
        ArrayList values = new ArrayList();
        ArrayList<String> keys = new ArrayList<>();

        values.add(encodeJpeg(bitmap));
        keys.add("photo");

        // Concatenation sends a null studentID as the text "null".
        values.add("" + studentID);
        keys.add("studentID");

        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppState.getInstance().getOrLoadUserBeans(
                activity.getApplicationContext()
        ).getToken());
        volleyConnection.setListener(new StudentUploadListener(this, studentID));
        volleyConnection.get(url,values,keys);
    }

    public interface UploadCallback {
        void onStart();
        void onResult(int result);
        void onError();
    }

}
