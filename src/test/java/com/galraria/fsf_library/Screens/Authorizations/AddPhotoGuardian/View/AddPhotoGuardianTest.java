/*
 * Robolectric tests of AddPhotoGuardian in student-photo mode. The first hands the activity a
 * gallery result holding a 600x800 PNG, runs the CropImage activity it starts, crops, presses OK
 * and checks that the cached photo URL of the student at index 1 changed and serves a 3:4 image.
 * The second makes the package manager report a camera app, checks that the capture intent inside
 * the chooser writes to a content URI, writes a JPEG there and checks that the crop screen loads
 * it. Robolectric only records started activities, so each test builds CropImage from the intent
 * the screen recorded.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import app.banner.core.AppState;
import app.core.StringResources;
import app.core.ViewIds;
import app.ui.profile.SignedIn;

import com.galraria.fsf_library.Screens.Authorizations.CropImage.View.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Maria picks a picture of Pedro from the gallery, crops it and sends it as his photo; or takes one with the camera. */
@RunWith(RobolectricTestRunner.class)
public class AddPhotoGuardianTest extends SignedIn {

    @Test
    public void picksCropsAndUploadsAChildsPhoto() throws Exception {
        Intent intent = new Intent(context, AddPhotoGuardian.class).putExtra("isStudentPhoto", true).putExtra("studentID", "11");
        AddPhotoGuardian screen = Robolectric.buildActivity(AddPhotoGuardian.class, intent).setup().get();

        File picked = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // 600x800 gives the 0.75 width-to-height ratio checked at the end.
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 1 with a data URI plays the gallery's answer.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        CropImage crop = Robolectric.buildActivity(CropImage.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The crop view's drawable is filled later, so the test polls for it.
        waitFor(() -> ((ImageView) crop.findViewById(ViewIds.cropImageView)).getDrawable() != null);
        crop.findViewById(ViewIds.crop_button).performClick();
        // The photo view turns visible once the crop result is back in the screen.
        waitFor(() -> screen.guardianPhoto.getVisibility() == View.VISIBLE);

        // The path before upload, kept to see that it changes.
        String before = AppState.getInstance().getUserBeans().getStudents().get(1).getPhoto();
        screen.findViewById(ViewIds.bt_ok).performClick();
        String sent = context.getString(StringResources.tv_photoStudent_send_success);
        // The success message appears as a snackbar in the decor view.
        waitFor(() -> sent.equals(snackbar(screen.getWindow().getDecorView())));

        // the child's cached photo now points at the picture the school serves
        String path = AppState.getInstance().getUserBeans().getStudents().get(1).getPhoto();
        assertNotEquals(before, path);
        try (InputStream in = new URL(path).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertNotNull(served);
            // Must be 0.75 within 0.02; a square picture, such as the server's placeholder for a
            // file never uploaded, gives 1.0 and fails.
            assertEquals(3f / 4f, served.getWidth() / (float) served.getHeight(), 0.02f);
        }
    }

    @Test
    public void theCameraWritesItsPhotoThroughAContentUri() throws Exception {
        // Camera and storage permissions are granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Without a resolvable activity for ACTION_IMAGE_CAPTURE, the package manager would report
        // no camera app.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        Intent intent = new Intent(context, AddPhotoGuardian.class).putExtra("isStudentPhoto", true).putExtra("studentID", "11");
        AddPhotoGuardian screen = Robolectric.buildActivity(AddPhotoGuardian.class, intent).setup().get();
        screen.findViewById(ViewIds.bt_camera).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The click starts a chooser whose first initial intent is the camera capture.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content URI, not a file URI.
        assertEquals("content", output.getScheme());

        // the camera app writes the photo where it was told and answers with no data
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty intent with the picture already at EXTRA_OUTPUT, under the same request code 1
        // as the gallery case.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent());
        CropImage crop = Robolectric.buildActivity(CropImage.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        waitFor(() -> ((ImageView) crop.findViewById(ViewIds.cropImageView)).getDrawable() != null);
    }
}
