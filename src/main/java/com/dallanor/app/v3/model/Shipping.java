/*
 * Describes one shipping option parsed by Gson, with its id, name, system, description, default
 * flag, a selection flag and its list of ShippingMethod entries; equality and hashing use the id
 * alone.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class Shipping {

    @SerializedName(value = "id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("system")
    private String mSystem;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("isDefault")
    private boolean isDefault;

    private boolean mSelected;

    /**
     * Starts as an empty list, but setShippingMethods can replace it with null, as
     * Shipping$$Parcelable.read does when it reads a count of -1.
     */
    @SerializedName("shippingMethods")
    private List<ShippingMethod> mShippingMethods = new ArrayList<>();

    public String getDescription() {
        return mDescription;
    }

    public int getId() {
        return mId;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public boolean getIsSelected() {
        return mSelected;
    }

    public String getName() {
        return mName;
    }

    public List<ShippingMethod> getShippingMethods() {
        return mShippingMethods;
    }

    public String getSystem() {
        return mSystem;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setShippingMethods(List<ShippingMethod> mShippingMethods) {
        this.mShippingMethods = mShippingMethods;
    }

    public void setSystem(String mSystem) {
        this.mSystem = mSystem;
    }

    /**
     * Two instances with the same id are equal even if every other field differs, so a HashSet or
     * List.contains treats them as one option.
     */
    @Override
    public boolean equals(Object other) {
        return (other == this) || (other instanceof Shipping) && getId() == ((Shipping) other).getId();
    }

    /**
     * Returns the id so that equal objects share a hash code.
     */
    @Override
    public int hashCode() {
        return getId();
    }
}
