/*
 * Runs the photo screen in student-photo mode for studentID 11 under Robolectric. A picked gallery
 * image is simulated by writing a real PNG to the cache directory and handing its Uri to
 * onActivityResult. The test then runs the CropImage activity that the screen starts, crops, and
 * sends. It checks that the student's photo path in AppState changed and that the picture served
 * at the new path keeps the 3:4 shape.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Maria picks a picture of Pedro from the gallery, crops it and sends it as his photo. */
@RunWith(RobolectricTestRunner.class)
public class AddPhotoGuardianTest extends SignedIn {

    @Test
    public void picksCropsAndUploadsAChildsPhoto() throws Exception {
        Intent intent = new Intent(context, AddPhotoGuardian.class).putExtra("isStudentPhoto", true).putExtra("studentID", "11");
        AddPhotoGuardian screen = Robolectric.buildActivity(AddPhotoGuardian.class, intent).setup().get();

        // A real 600 by 800 PNG is written because the screen decodes the picked Uri. The 3:4 size
        // is the ratio checked on the served picture at the end.
        File picked = new File(context.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 1 with RESULT_OK stands in for the gallery's answer. The screen answers by
        // starting CropImage, which the shadow records as its next started activity.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        CropImage crop = Robolectric.buildActivity(CropImage.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The crop view gets its image asynchronously. Pressing crop before the drawable is set
        // would leave nothing to crop.
        waitFor(() -> ((ImageView) crop.findViewById(ViewIds.cropImageView)).getDrawable() != null);
        crop.findViewById(ViewIds.crop_button).performClick();
        // The cropped picture comes back to this screen and becomes visible in guardianPhoto only
        // once it has arrived, so sending earlier would have no photo.
        waitFor(() -> screen.guardianPhoto.getVisibility() == View.VISIBLE);

        // Read before sending so the test can prove the cached path was replaced, not merely
        // present.
        String before = AppState.getInstance().getUserBeans().getStudents().get(1).getPhoto();
        screen.findViewById(ViewIds.bt_ok).performClick();
        String sent = context.getString(StringResources.tv_photoStudent_send_success);
        // The success snackbar is the signal that the upload round trip has ended.
        waitFor(() -> sent.equals(snackbar(screen.getWindow().getDecorView())));

        // the child's cached photo now points at the picture the school serves
        String path = AppState.getInstance().getUserBeans().getStudents().get(1).getPhoto();
        assertNotEquals(before, path);
        // The new path is a URL that can be fetched. Decoding it proves a real image was stored,
        // and its ratio shows the 600 by 800 shape survived the crop.
        try (InputStream in = new URL(path).openStream()) {
            Bitmap served = BitmapFactory.decodeStream(in);
            assertNotNull(served);
            assertEquals(3f / 4f, served.getWidth() / (float) served.getHeight(), 0.02f);
        }
    }
}
