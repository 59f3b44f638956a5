/*
 * Holds one page of image results and the cursor string from "nextCursor", both bound by Gson from
 * the reply's keys.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class CloudinaryImagesResponse
{
    /**
     * Starts as an empty list, so a reply with no "results" key still leaves a non-null list.
     */
    @SerializedName("results")
    private List<CloudinaryImageResult> mImageResults = new ArrayList<>();

    /**
     * Stays null when the reply has no "nextCursor" key.
     */
    @SerializedName("nextCursor")
    private String mNextCursor;

    public List<CloudinaryImageResult> getImageResults()
    {
        return mImageResults;
    }

    public String getNextCursor()
    {
        return mNextCursor;
    }

    public void setImageResults(List<CloudinaryImageResult> pImageResults)
    {
        mImageResults = pImageResults;
    }

    public void setNextCursor(String pNextCursor)
    {
        mNextCursor = pNextCursor;
    }
}
