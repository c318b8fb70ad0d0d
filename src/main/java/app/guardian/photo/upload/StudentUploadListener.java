/*
 * Handles the server's reply to a student photo upload. A return ID of 1 copies the new photo
 * path, and the file name after its last slash, onto each cached student whose ID matches. It then
 * stores the rebuilt student list back on the cached user and broadcasts "UPDATE_STUDENT_PHOTO".
 * Every parsed return ID then reaches the uploader's callback, and error code -3 calls
 * LoginManager.onRetry before onError is reported.
 */
package app.guardian.photo.upload;

import android.content.Intent;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.core.ui.LoginManager;

import com.android.volley.VolleyError;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Gson.AddStudentPhotoJson;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;

import java.util.ArrayList;

class StudentUploadListener implements VolleyConnection.ConnectionCallback {

    final PhotoUploader uploader;
    final String studentId;

    StudentUploadListener(PhotoUploader uploader, String studentId) {
        this.uploader = uploader;
        this.studentId = studentId;
    }

    @Override
    public void onSuccess(String result) {
        Logger.logVerbose(AppConstants.getAppName(), result);
        Gson gson = new Gson();
        AddStudentPhotoJson returnJson = gson.fromJson(result, AddStudentPhotoJson.class);
        Logger.logVerbose(AppConstants.getAppName(), returnJson.getInfoReturn().getReturnID() + " " +
                returnJson.getInfoReturn().getReturnDescr());

        if (returnJson.getInfoReturn().getReturnID() == 1) {
            // The rebuilt list keeps every student in the original order; only matching entries
            // change.
            ArrayList<StudentBeans> students = new ArrayList<>();
            for (StudentBeans std: AppState.getInstance().getUserBeans().getStudents()) {
                if (std.getStudentID().equals(studentId)) {
                    std.setPhoto(returnJson.getInfo().getPath_photo());
                    // For a path like a/b/c.jpg the last split element is c.jpg; a path without a
                    // slash is used whole, and since split drops trailing empty strings, a/b/
                    // gives b.
                    String[] arr_path = returnJson.getInfo().getPath_photo().split("/");
                    String fileName = arr_path[(arr_path.length-1)];
                    std.setPhotoFileName(arr_path[(arr_path.length-1)]);
                }
                students.add(std);
            }
            AppState.getInstance().getUserBeans().setStudents(students);
            Intent intent = new Intent("UPDATE_STUDENT_PHOTO");
            uploader.activity.sendBroadcast(intent);
        }
        uploader.callback.onResult(returnJson.getInfoReturn().getReturnID());
    }

    @Override
    public void onStart() {
        uploader.callback.onStart();
    }

    @Override
    public void onError(int result, VolleyError error) {
        if (result == -3) {
            LoginManager controller = new LoginManager(uploader.activity);
            controller.onRetry();
        }
        uploader.callback.onError();
    }

}
