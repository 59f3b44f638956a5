package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.EnhancementType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
/**
 * A listing enhancement the seller can add: a plain enhancement, a promotional category or a paid
 * promotion (see getTypeEnum). Fees are a fixed amount and a percentage. A paid promotion also names
 * the date scheme it runs on ("weekend", "friday", "midweek" or "none") and for how many days. The
 * selected flag is the seller's choice; the selected ones go back to the server with the listing.
 */
public class Enhancement {

    @Expose
    @SerializedName("itemId")
    private int mItemId;

    @Expose
    @SerializedName("type")
    private String mType;

    @Expose
    @SerializedName("displayName")
    private String mDisplayName;

    @Expose
    @SerializedName("enhancementFee")
    private double mEnhancementFee;

    @Expose
    @SerializedName("enhancementPercentage")
    private double mEnhancementPercentage;

    @Expose
    @SerializedName("dateScheme")
    private String mDateScheme;

    @Expose
    @SerializedName("dateSchemeDays")
    private int mDateSchemeDays;

    @Expose
    @SerializedName("selected")
    private boolean mSelected;

    public int getItemId() {
        return mItemId;
    }

    public String getType() {
        return mType;
    }

    /**
     * The type as an EnhancementType; a missing or unknown type gives UNSPECIFIED.
     */
    public EnhancementType getTypeEnum() {
        return mType == null ? EnhancementType.UNSPECIFIED
                : EnhancementType.getValueOrDefault(mType, EnhancementType.UNSPECIFIED);
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public double getEnhancementFee() {
        return mEnhancementFee;
    }

    public double getEnhancementPercentage() {
        return mEnhancementPercentage;
    }

    public String getDateScheme() {
        return mDateScheme;
    }

    public int getDateSchemeDays() {
        return mDateSchemeDays;
    }

    public boolean getSelected() {
        return mSelected;
    }

    public void setItemId(int itemId) {
        mItemId = itemId;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    public void setEnhancementFee(double enhancementFee) {
        mEnhancementFee = enhancementFee;
    }

    public void setEnhancementPercentage(double enhancementPercentage) {
        mEnhancementPercentage = enhancementPercentage;
    }

    public void setDateScheme(String dateScheme) {
        mDateScheme = dateScheme;
    }

    public void setDateSchemeDays(int dateSchemeDays) {
        mDateSchemeDays = dateSchemeDays;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }
}
