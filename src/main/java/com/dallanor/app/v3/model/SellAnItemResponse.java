/*
 * Holds the settings returned for listing an item: string settings and links, several
 * SellingOption lists, shipping choices, categories, prompts, and int limits such as image count,
 * relist count and listing duration. Gson fills the private fields from the keys in their
 * SerializedName annotations. SellAnItemResponse$$Parcelable copies the same values out through
 * the getters and back in through the setters. Getters hand out the stored list objects
 * themselves, so a caller that changes a returned list changes this response.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * Response object for selling an item.
 */
public class SellAnItemResponse {
    /**
     * Each field's SerializedName value is its external key. Several accessors use other names, so
     * match fields by alias: feeRatesUrl is exposed as getDallanorFeeRates and listingPolicyUrl as
     * getListingPolicyLink.
     */
    @SerializedName("feeRatesUrl")
    private String mFeeRatesUrl;
    /**
     * Primitive fields keep their Java defaults (false, 0) when their key is missing from the
     * JSON.
     */
    @SerializedName("isAdvancedSeller")
    private boolean mAdvancedSeller;
    /**
     * Initialized to an empty list, so when the key is missing getPrompts returns an empty list
     * rather than null.
     */
    @SerializedName("prompts")
    private List<Prompt> mPrompts = new ArrayList<>();
    /**
     * Unlike most list fields, warranty has no initializer, and the same is true of
     * guaranteeTypeDisplay. Both stay null when their key is missing, so callers of their getters
     * must handle null.
     */
    @SerializedName("warranty")
    private List<SellingOption> mWarranty;
    @SerializedName("guaranteeTypeDisplay")
    private List<SellingOption> mGuaranteeTypeDisplay;
    @SerializedName("guaranteeDurationDisplay")
    private List<SellingOption> mGuaranteeDurationDisplay = new ArrayList<>();
    @SerializedName("cloudinaryApiKey")
    private String mCloudinaryApiKey;
    @SerializedName("relistOptions")
    private List<SellingOption> mRelistOptions = new ArrayList<>();
    @SerializedName("categories")
    private List<Category> mCategories = new ArrayList<>();
    @SerializedName("listingPolicyUrl")
    private String mListingPolicyUrl;
    /**
     * Stays 0 when the key is missing. The parcel wrapper copies it as a plain int.
     */
    @SerializedName("maxRelistCount")
    private int mMaxRelistCount;
    @SerializedName("allowOffers")
    private boolean mAllowOffers;
    @SerializedName("listingDuration")
    private int mListingDuration;
    @SerializedName("gtinHelpUrl")
    private String mGTinHelpUrl;
    @SerializedName("shipping")
    private List<Shipping> mShipping = new ArrayList<>();
    @SerializedName("cloudinaryCloudName")
    private String mCloudinaryCloudName;
    @SerializedName("imageLimit")
    private int mImageLimit;

    public boolean getAdvancedSeller() {
        return this.mAdvancedSeller;
    }

    public String getDallanorFeeRates() {
        return mFeeRatesUrl;
    }

    public List<Category> getCategories() {
        return mCategories;
    }

    public String getCloudinaryApiKey() {
        return mCloudinaryApiKey;
    }

    public String getCloudinaryCloudName() {
        return mCloudinaryCloudName;
    }

    public String getGTinHelpUrl() {
        return mGTinHelpUrl;
    }

    public List<SellingOption> getGuaranteeDurationDisplay() {
        return mGuaranteeDurationDisplay;
    }

    public List<SellingOption> getGuaranteeTypeDisplay() {
        return mGuaranteeTypeDisplay;
    }

    public int getImageLimit() {
        return mImageLimit;
    }

    public int getListingDuration() {
        return mListingDuration;
    }

    public String getListingPolicyLink() {
        return mListingPolicyUrl;
    }

    public int getMaxRelistCount() {
        return mMaxRelistCount;
    }

    public List<Prompt> getPrompts() {
        return mPrompts;
    }

    public List<SellingOption> getRelistOptions() {
        return mRelistOptions;
    }

    public List<Shipping> getShipping() {
        return mShipping;
    }

    public List<SellingOption> getWarranty() {
        return mWarranty;
    }

    /**
     * offersAllowed is the only getter for allowOffers. The parcel wrapper reads the flag here and
     * restores it through setAllowOffers.
     */
    public boolean offersAllowed() {
        return this.mAllowOffers;
    }

    public void setAdvancedSeller(boolean advancedSeller) {
        this.mAdvancedSeller = advancedSeller;
    }

    public void setAllowOffers(boolean allowOffers) {
        this.mAllowOffers = allowOffers;
    }

    public void setDallanorFeeRates(String feeRates) {
        this.mFeeRatesUrl = feeRates;
    }

    /**
     * Each list setter stores the caller's reference as given and accepts null. The parcel reader
     * passes null when a list was written with length -1, which replaces any empty-list
     * initializer.
     */
    public void setCategories(List<Category> categories) {
        this.mCategories = categories;
    }

    public void setCloudinaryApiKey(String cloudinaryKey) {
        this.mCloudinaryApiKey = cloudinaryKey;
    }

    public void setCloudinaryCloudName(String cloudinaryCloudName) {
        this.mCloudinaryCloudName = cloudinaryCloudName;
    }

    public void setGTinHelpUrl(String mGTinHelpUrl) {
        this.mGTinHelpUrl = mGTinHelpUrl;
    }

    public void setGuaranteeDurationDisplay(List<SellingOption> durationDisplay) {
        this.mGuaranteeDurationDisplay = durationDisplay;
    }

    public void setGuaranteeTypeDisplay(List<SellingOption> typeDisplay) {
        this.mGuaranteeTypeDisplay = typeDisplay;
    }

    public void setImageLimit(int imageLimit) {
        this.mImageLimit = imageLimit;
    }

    public void setListingDuration(int listingDuration) {
        this.mListingDuration = listingDuration;
    }

    public void setListingPolicyLink(String listingPolicyLink) {
        this.mListingPolicyUrl = listingPolicyLink;
    }

    public void setMaxRelistCount(int maxRelistCount) {
        this.mMaxRelistCount = maxRelistCount;
    }

    public void setPrompts(List<Prompt> prompts) {
        this.mPrompts = prompts;
    }

    public void setRelistOptions(List<SellingOption> relistOptions) {
        this.mRelistOptions = relistOptions;
    }

    public void setShipping(List<Shipping> shipping) {
        this.mShipping = shipping;
    }

    public void setWarranty(List<SellingOption> warranty) {
        this.mWarranty = warranty;
    }
}
