package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.model.Photo;

/** The sell form's photo strip: add a photo, or remove one. */
public interface PhotoSelectionListener {

    void onAddImageClicked();

    void onRemovePhoto(@NonNull Photo photo);
}
