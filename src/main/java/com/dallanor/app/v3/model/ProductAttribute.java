/*
 * Describes a product attribute from JSON, made up of a name, a display name and a list of string
 * values.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class ProductAttribute {

    @SerializedName("displayName")
    private String mDisplayName;

    @SerializedName("name")
    private String mName;

    /**
     * Starts empty, so JSON without "values" leaves it empty; a parcel carrying -1 sets it to null
     * through setValues.
     */
    @SerializedName("values")
    private List<String> mValues = new ArrayList<>();

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }

    public List<String> getValues() {
        return mValues;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setValues(List<String> values) {
        mValues = values;
    }
}
