/*
 * Supplies CursorLiveData with the external image collection and a query for each photo's id and
 * file path, sorted by date added, newest first.
 */
package com.dallanor.app.v3.feature.images;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.feature.common.CursorLiveData;

/** The device's photos (MediaStore), newest first. */
public class ImagesCursorLoader extends CursorLiveData {

    public ImagesCursorLoader(@NonNull Application application) {
        super(application);
    }

    @NonNull
    @Override
    public Uri getUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    @Override
    public Cursor query(@NonNull Context context) {
        // There is no selection, so all images are returned; ContentResolver.query can return
        // null, which callers must handle.
        return context.getContentResolver().query(getUri(),
                new String[] {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
    }
}
