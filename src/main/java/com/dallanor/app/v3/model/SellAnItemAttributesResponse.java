/*
 * Gson target for the "attributes" array. The list starts empty, so a response without that key
 * gives an empty list, though the setter may replace it.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SellAnItemAttributesResponse {

    @SerializedName("attributes")
    private List<Attribute> mAttributes = new ArrayList<Attribute>();

    public SellAnItemAttributesResponse() {
    }

    public List<Attribute> getAttributes() {
        return mAttributes;
    }

    public void setAttributes(List<Attribute> attributes) {
        mAttributes = attributes;
    }
}
