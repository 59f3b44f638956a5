/*
 * Turns the image rows from the loader's cursor into Photo objects and publishes the whole list on
 * a BehaviorSubject, so late subscribers receive the latest list. createLoader registers the
 * loader as a source, which routes its cursors back into onChanged.
 */
package com.dallanor.app.v3.feature.images;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallanor.app.v3.feature.common.CursorViewModel;
import com.dallanor.app.v3.model.Photo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

public class ImagesCursorViewModel extends CursorViewModel<ImagesCursorLoader> {
    public final BehaviorSubject<List<Photo>> photoUpdates = BehaviorSubject.create();

    public ImagesCursorViewModel(Application application) {
        super(application);
    }

    @Override
    public void onChanged(@Nullable Cursor cursor) {
        if(hasCursor(cursor)) {
            List<Photo> photos = new ArrayList<>();

            // Reads from the cursor's current position onward, taking each row's id and file path;
            // the other Photo arguments are fixed.
            while(cursor.moveToNext()) {
                photos.add(new Photo(
                        cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)),
                        cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)),
                        true,
                        false,
                        ""));
            }

            // Emits even an empty list when the cursor has no rows left.
            photoUpdates.onNext(photos);
        }
    }

    @NonNull
    @Override
    public ImagesCursorLoader createLoader(@NonNull Application application) {
        ImagesCursorLoader loader = new ImagesCursorLoader(application);
        observeSource(loader);
        return loader;
    }

    public BehaviorSubject<List<Photo>> getPhotoUpdates() {
        return photoUpdates;
    }
}
