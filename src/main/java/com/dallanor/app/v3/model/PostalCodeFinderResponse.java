/*
 * Wraps the list of PostalCode entries under the JSON key "postcodes", and the list starts out
 * empty rather than null.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class PostalCodeFinderResponse {

    @SerializedName("postcodes")
    private List<PostalCode> mPostcodes = new ArrayList<>();

    public List<PostalCode> getPostcodes() {
        return mPostcodes;
    }

    public void setPostcodes(List<PostalCode> postcodes) {
        mPostcodes = postcodes;
    }
}
