package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;

import unnamed.FieldAlias;

/**
 * Represents an Image object.
 */
public class Image {
    /**
     * Image$$Parcelable writes and reads image then thumbnail, so a new field needs matching code
     * in both its methods.
     */
    @FieldAlias("image")
    @ColumnInfo(name = "image")
    private String mImage;
    @FieldAlias("thumbnail")
    @ColumnInfo(name = "thumbnail")
    private String mThumbnail;

    public String getImage() {
        return mImage;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public void setThumbnail(String thumbnail) {
        mThumbnail = thumbnail;
    }
}
