/*
 * Activity that takes the image from its intent, either directly as a Bitmap or decoded from a Uri
 * through ImageDecodeTask. It leaves turning, cropping and saving to CropController, which answers
 * through onImageSaved. The result leaves only by local broadcast, so a receiver must be
 * registered before the crop finishes.
 */
package com.galraria.fsf_library.Screens.Authorizations.CropImage.View;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;
import app.image.crop.CropController;

import com.isseiaoki.simplecropview.CropImageView;

import core.shared.app.common.image.ImageDecodeTask;

/**
 * Crop screen: shows the picked image (extra "bitmap": a Uri, or a Bitmap from the camera), lets
 * the user turn it and crop it, saves the crop and sends the local broadcast "complete-crop" with
 * the saved file in "uriImage". Extra "idToImage" names the saved file.
 */
public class CropImage extends AppCompatActivity implements View.OnClickListener,
        CropController.CropCallback, ImageDecodeTask.Callback {

    private CropImageView cropView;
    /**
     * Created with the activity and given this activity as listener in onCreate, before any click
     * can reach it.
     */
    private final CropController cropController = new CropController();
    private int idToImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.screen_crop_image);

        cropView = findViewById(ViewIds.cropImageView);
        findViewById(ViewIds.rotate_button).setOnClickListener(this);
        findViewById(ViewIds.crop_button).setOnClickListener(this);
        cropController.setListener(this);

        // Defaults to 1 when the extra is missing.
        idToImage = getIntent().getIntExtra("idToImage", 1);
        Parcelable image = getIntent().getParcelableExtra("bitmap");
        if (image instanceof Bitmap) {
            cropView.setImageBitmap((Bitmap) image);
        } else if (image instanceof Uri) {
            // Passes 900 and 1200 to the decode task, whose answer arrives later through
            // onImageLoaded.
            new ImageDecodeTask(this).execute(image, this, 900, 1200);
        } else {
            // Any other type, a missing extra included, takes the same path as a failed decode: a
            // toast, then finish.
            onImageLoaded(null);
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        if (bitmap == null) {
            Toast.makeText(this, getString(StringResources.tv_image_error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        cropView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.rotate_button) {
            cropController.rotateImage(cropView);
        } else if (v.getId() == ViewIds.crop_button && cropView.getCroppedBitmap() != null) {
            cropController.saveCroppedImage(cropView, idToImage);
        }
    }

    @Override
    public void onImageSaved(int position, Uri uri) {
        // The action "complete-crop" and the key "uriImage" must match the receiver's filter and
        // the extra it reads.
        Intent intent = new Intent("complete-crop");
        intent.putExtra("uriImage", uri);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // LocalBroadcastManager delivers asynchronously on the main thread, so the receiver runs
        // after this finish call.
        finish();
    }
}
