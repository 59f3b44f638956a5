package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images;

/** What the photo picker's grid asks of its screen. */
public interface ImageAdapterCallback {

    /** A photo was tapped while the limit is already chosen. */
    void onMaxImagesExceeded();

    /** The camera tile was tapped. */
    void onCameraClicked();
}
