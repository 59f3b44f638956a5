package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.FieldAlias;

/**
 * A named attribute with its display name and list of values.
 */
public class ProductAttribute {

    @FieldAlias("displayName")
    private String mDisplayName;

    @FieldAlias("name")
    private String mName;

    /**
     * Starts empty, but a parcel read of a null list sets it to null.
     */
    @FieldAlias("values")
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
