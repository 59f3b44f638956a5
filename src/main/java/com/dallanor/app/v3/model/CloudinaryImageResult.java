package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * One image already uploaded for the listing being edited: its id at the image host and the
 * address it is served from.
 */
public class CloudinaryImageResult
{
    @SerializedName("publicId")
    private String mPublicId;

    @SerializedName("url")
    private String mUrl;

    public String getPublicId()
    {
        return mPublicId;
    }

    public String getUrl()
    {
        return mUrl;
    }

    public void setPublicId(String pPublicId)
    {
        mPublicId = pPublicId;
    }

    public void setUrl(String pUrl)
    {
        mUrl = pUrl;
    }
}
