/*
 * Holds two strings, an image and its thumbnail, under the keys image and thumbnail, both in JSON
 * read by Gson and as Room column names wherever the type is stored; Image$$Parcelable reads and
 * writes them through these accessors.
 */
package com.dallanor.app.v3.model;

import androidx.room.ColumnInfo;

import com.google.gson.annotations.SerializedName;
/**
 * Represents an Image object.
 */
public class Image {
    @SerializedName("image")
    @ColumnInfo(name = "image")
    private String mImage;
    @SerializedName("thumbnail")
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
