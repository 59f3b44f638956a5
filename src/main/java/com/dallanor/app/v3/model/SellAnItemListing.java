/*
 * Holds the data of one listing offered for sale as plain fields with getters and setters, and
 * maps them to JSON keys through Gson's @SerializedName. @Expose only matters when Gson is built
 * with excludeFieldsWithoutExposeAnnotation, in which case mCategoryBreadCrumb, mListingFee and
 * mTradeEnhancements are left out of JSON. SellAnItemListing$$Parcelable copies every field
 * through these accessors, in a fixed order. The one setter with a side effect is
 * setTradeEnhancements, which also rebuilds the selected list. Construction seeds mode, minimum
 * quantity and warranty type with defaults.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.WarrantyType;

import java.util.List;

import com.dallanor.app.v3.util.EnhancementListUtils;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
public class SellAnItemListing {
	@Expose
	@SerializedName("allowOffers")
	private boolean mAllowOffers;
	@Expose
	@SerializedName("attributes")
	private List<AttributePost> mAttributes;
	@Expose
	@SerializedName("autoExtension")
	private boolean mAutoExtension;
	@Expose
	@SerializedName("autoRelistCount")
	private int mAutoRelistCount;
	@Expose
	@SerializedName("autoRelistEnhancements")
	private boolean mAutoRelistEnhancements;
	/**
	 * Declared public, unlike the other fields, so it can also be changed directly without going
	 * through setAutoRelistOptions.
	 */
	@Expose
	@SerializedName("autoRelistOptions")
	public int mAutoRelistOptions;
	@Expose
	@SerializedName("bidStepAmount")
	private double mBidStepAmount;
	@Expose
	@SerializedName("buyNowAmount")
	private double mBuyNowAmount;
	private String mCategoryBreadCrumb;
	@Expose
	@SerializedName("closeTime")
	private String mCloseTime;
	@Expose
	@SerializedName("description")
	private String mDescription;
	@Expose
	@SerializedName("gtin")
	private String mGtin;
	@Expose
	@SerializedName("guaranteeDurationDisplay")
	private int mGuaranteeDurationDisplay;
	@Expose
	@SerializedName("guaranteeText")
	private String mGuaranteeText;
	@Expose
	@SerializedName("guaranteeTypeDisplay")
	private int mGuaranteeTypeDisplay;
	@Expose
	@SerializedName("homeCategoryId")
	private long mHomeCategoryId;
	@Expose
	@SerializedName("imageUrls")
	private List<String> mImageUrls;
	@Expose
	@SerializedName("discreet")
	private boolean mIsDiscreet;
	private double mListingFee;
	@Expose
	@SerializedName("location")
	private boolean mLocation;
	@Expose
	@SerializedName("openTime")
	private String mOpenTime;
	@Expose
	@SerializedName("paidPromotion")
	private int mPaidPromotion;
	@Expose
	@SerializedName("promotionalCategory")
	private int mPromotionalCategory;
	@Expose
	@SerializedName("prompts")
	private List<Prompt> mPrompts;
	@Expose
	@SerializedName("quantity")
	private long mQuantity;
	@Expose
	@SerializedName("recommendedRetailPrice")
	private double mRecommendedRetailPrice;
	@Expose
	@SerializedName("reserve")
	private double mReserve;
	/**
	 * The JSON key "tradeEnhancements" fills this selected list, not mTradeEnhancements. Gson's
	 * reflective adapter sets fields directly, so setTradeEnhancements and its side effect do not
	 * run during parsing.
	 */
	@Expose
	@SerializedName("tradeEnhancements")
	private List<Enhancement> mSelectedTradeEnhancements;
	@Expose
	@SerializedName("shippingOption")
	private int mShippingOption;
	@Expose
	@SerializedName("startingBidAmount")
	private double mStartingBidAmount;
	@Expose
	@SerializedName("title")
	private String mTitle;
	@Expose
	@SerializedName("tradeCondition")
	private int mTradeCondition;
	/**
	 * Unannotated, so it is filled only through setTradeEnhancements, which keeps
	 * mSelectedTradeEnhancements derived from it.
	 */
	private List<Enhancement> mTradeEnhancements;
	@Expose
	@SerializedName("tradeType")
	private int mTradeType;
	@Expose
	@SerializedName("tradersReference")
	private String mTradersReference;
	@Expose
	@SerializedName("warrantyText")
	private String mWarrantyText;
	@Expose
	@SerializedName("warrantyType")
	private int mWarrantyType;

	/**
	 * When Gson builds the object through the no-argument constructor and the JSON has no "mode"
	 * key, the field keeps "new".
	 */
	@Expose
	@SerializedName("mode")
	private String mMode = "new";

	/**
	 * The JSON key is "minimumBidQuantity", and the field starts at 1 until a parsed or set value
	 * replaces it.
	 */
	@Expose
	@SerializedName("minimumBidQuantity")
	private long mMinQuantity = 1;

	public boolean getAllowOffers() {
		return mAllowOffers;
	}

	public List<AttributePost> getAttributes() {
		return mAttributes;
	}

	public int getAutoRelistCount() {
		return mAutoRelistCount;
	}

	public int getAutoRelistOptions() {
		return mAutoRelistOptions;
	}

	public double getBidStepAmount() {
		return mBidStepAmount;
	}

	public double getBuyNowAmount() {
		return mBuyNowAmount;
	}

	public String getCategoryBreadCrumb() {
		return mCategoryBreadCrumb;
	}

	public String getCloseTime() {
		return mCloseTime;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * Reads mIsDiscreet, which the JSON key "discreet" fills.
	 */
	public boolean getDiscreet() {
		return mIsDiscreet;
	}

	public String getGtin() {
		return mGtin;
	}

	public int getGuaranteeDurationDisplay() {
		return mGuaranteeDurationDisplay;
	}

	public String getGuaranteeText() {
		return mGuaranteeText;
	}

	public int getGuaranteeTypeDisplay() {
		return mGuaranteeTypeDisplay;
	}

	public long getHomeCategoryId() {
		return mHomeCategoryId;
	}

	public List<String> getImageUrls() {
		return mImageUrls;
	}

	public double getListingFee() {
		return mListingFee;
	}

	public boolean getLocation() {
		return mLocation;
	}

	public long getMinQuantity() {
		return mMinQuantity;
	}

	public String getMode() {
		return mMode;
	}

	public String getOpenTime() {
		return mOpenTime;
	}

	public int getPaidPromotion() {
		return mPaidPromotion;
	}

	public int getPromotionalCategory() {
		return mPromotionalCategory;
	}

	public List<Prompt> getPrompts() {
		return mPrompts;
	}

	public long getQuantity() {
		return mQuantity;
	}

	public double getRecommendedRetailPrice() {
		return mRecommendedRetailPrice;
	}

	public double getReserve() {
		return mReserve;
	}

	/**
	 * Returns whichever list was stored last, either by setSelectedTradeEnhancements or as
	 * toSelected's result inside setTradeEnhancements.
	 */
	public List<Enhancement> getSelectedTradeEnhancements() {
		return mSelectedTradeEnhancements;
	}

	public int getShippingOption() {
		return mShippingOption;
	}

	public double getStartingBidAmount() {
		return mStartingBidAmount;
	}

	public String getTitle() {
		return mTitle;
	}

	public int getTradeCondition() {
		return mTradeCondition;
	}

	public List<Enhancement> getTradeEnhancements() {
		return mTradeEnhancements;
	}

	public int getTradeType() {
		return mTradeType;
	}

	public String getTradersReference() {
		return mTradersReference;
	}

	public String getWarrantyText() {
		return mWarrantyText;
	}

	public int getWarrantyType() {
		return mWarrantyType;
	}

	public boolean isAutoExtension() {
		return mAutoExtension;
	}

	public boolean isAutoRelistEnhancements() {
		return mAutoRelistEnhancements;
	}

	public void setAllowOffers(boolean argAllowOffers) {
		mAllowOffers = argAllowOffers;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through getAttributes
	 * and the next parcel write.
	 */
	public void setAttributes(List<AttributePost> argAttributes) {
		mAttributes = argAttributes;
	}

	public void setAutoExtension(boolean argAutoExtension) {
		mAutoExtension = argAutoExtension;
	}

	public void setAutoRelistCount(int argAutoRelistCount) {
		mAutoRelistCount = argAutoRelistCount;
	}

	public void setAutoRelistEnhancements(boolean argAutoRelistEnhancements) {
		mAutoRelistEnhancements = argAutoRelistEnhancements;
	}

	public void setAutoRelistOptions(int argAutoRelistOptions) {
		mAutoRelistOptions = argAutoRelistOptions;
	}

	public void setBidStepAmount(double argBidStepAmount) {
		mBidStepAmount = argBidStepAmount;
	}

	public void setBuyNowAmount(double argBuyNowAmount) {
		mBuyNowAmount = argBuyNowAmount;
	}

	public void setCategoryBreadCrumb(String argCategoryBreadCrumb) {
		mCategoryBreadCrumb = argCategoryBreadCrumb;
	}

	public void setCloseTime(String argCloseTime) {
		mCloseTime = argCloseTime;
	}

	public void setDescription(String argDescription) {
		mDescription = argDescription;
	}

	public void setDiscreet(boolean argDiscreet) {
		mIsDiscreet = argDiscreet;
	}

	public void setGtin(String argGtin) {
		mGtin = argGtin;
	}

	public void setGuaranteeDurationDisplay(int argGuaranteeDurationDisplay) {
		mGuaranteeDurationDisplay = argGuaranteeDurationDisplay;
	}

	public void setGuaranteeText(String argGuaranteeText) {
		mGuaranteeText = argGuaranteeText;
	}

	public void setGuaranteeTypeDisplay(int argGuaranteeTypeDisplay) {
		mGuaranteeTypeDisplay = argGuaranteeTypeDisplay;
	}

	public void setHomeCategoryId(long argHomeCategoryId) {
		mHomeCategoryId = argHomeCategoryId;
	}

	public void setImageUrls(List<String> argImageUrls) {
		mImageUrls = argImageUrls;
	}

	public void setListingFee(double argListingFee) {
		mListingFee = argListingFee;
	}

	public void setLocation(boolean argLocation) {
		mLocation = argLocation;
	}

	public void setMinQuantity(long argMinQuantity) {
		mMinQuantity = argMinQuantity;
	}

	public void setMode(String argMode) {
		mMode = argMode;
	}

	public void setOpenTime(String argOpenTime) {
		mOpenTime = argOpenTime;
	}

	public void setPaidPromotion(int argPaidPromotion) {
		mPaidPromotion = argPaidPromotion;
	}

	public void setPromotionalCategory(int argPromotionalCategory) {
		mPromotionalCategory = argPromotionalCategory;
	}

	public void setPrompts(List<Prompt> argPrompts) {
		mPrompts = argPrompts;
	}

	public void setQuantity(long argQuantity) {
		mQuantity = argQuantity;
	}

	public void setRecommendedRetailPrice(double argRecommendedRetailPrice) {
		mRecommendedRetailPrice = argRecommendedRetailPrice;
	}

	public void setReserve(double argReserve) {
		mReserve = argReserve;
	}

	/**
	 * Sets the list directly; a later setTradeEnhancements call replaces it.
	 */
	public void setSelectedTradeEnhancements(List<Enhancement> argSelectedTradeEnhancements) {
		mSelectedTradeEnhancements = argSelectedTradeEnhancements;
	}

	public void setShippingOption(int argShippingOption) {
		mShippingOption = argShippingOption;
	}

	public void setStartingBidAmount(double argStartingBidAmount) {
		mStartingBidAmount = argStartingBidAmount;
	}

	public void setTitle(String argTitle) {
		mTitle = argTitle;
	}

	public void setTradeCondition(int argTradeCondition) {
		mTradeCondition = argTradeCondition;
	}

	public void setTradeEnhancements(List<Enhancement> argTradeEnhancements) {
		mTradeEnhancements = argTradeEnhancements;
		// The selected list is rebuilt from the new trade list on every call, so the last setter
		// call decides what getSelectedTradeEnhancements returns.
		mSelectedTradeEnhancements = EnhancementListUtils.toSelected(argTradeEnhancements);
	}

	public void setTradeType(int argTradeType) {
		mTradeType = argTradeType;
	}

	public void setTradersReference(String argTradersReference) {
		mTradersReference = argTradersReference;
	}

	public void setWarrantyText(String argWarrantyText) {
		mWarrantyText = argWarrantyText;
	}

	public void setWarrantyType(int argWarrantyType) {
		mWarrantyType = argWarrantyType;
	}

	{
		// Instance initializers run in textual order after the field initializers above, during
		// construction. Every new listing, including one built by the Parcel reader, therefore
		// starts with the UNSPECIFIED warranty type id until setWarrantyType or parsed input
		// replaces it.
		mWarrantyType = WarrantyType.UNSPECIFIED.getItemId();
	}
}
