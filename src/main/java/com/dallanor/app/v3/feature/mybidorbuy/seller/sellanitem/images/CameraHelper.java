package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

/**
 * Takes a photo with the device's camera app: the photo is written to a new entry of the device's
 * photos (MediaStore), which the camera roll then lists. The entry survives the screen's recreation.
 */
public class CameraHelper {

    private static final String PHOTO_URI_KEY = "com.dallanor.app.CAPTURED_PHOTO";

    private final Activity activity;
    private Uri photoUri;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    /** The camera app's intent, or null when the device has none. */
    @Nullable
    public Intent createCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "listing_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
    }

    /** The camera app has written the photo: the photos' listeners hear of it. */
    public void onImageCaptured() {
        if (photoUri != null) {
            activity.getContentResolver().notifyChange(photoUri, null);
        }
    }

    /** The camera app was cancelled or failed: its empty entry leaves the device's photos. */
    public void onCaptureCancelled() {
        if (photoUri != null) {
            activity.getContentResolver().delete(photoUri, null, null);
            photoUri = null;
        }
    }

    public void saveInstanceState(Bundle outState) {
        outState.putParcelable(PHOTO_URI_KEY, photoUri);
    }

    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(PHOTO_URI_KEY);
        }
    }
}
