/*
 * Holds one listing or order as a single object that is filled from JSON by Gson, stored as a row
 * of the Trades table by Room, and packed into Android parcels by Trade$$Parcelable. Most state is
 * plain fields behind getters and setters; the getters that do more are getQuantity, which
 * subtracts the won quantity from the raw amount, getImage, which copies the first image of the
 * list into the single image, and the enum getters, which fall back to a default when the text is
 * empty. Fields marked @Ignore exist only in memory and in parcels, not in the table. Identity,
 * equality, hashing and ordering rest on the trade id, while the table's primary key is the
 * separate mId, which setExtendedTradeTypeId rewrites.
 */
package com.dallanor.app.v3.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.dallanor.app.v3.enums.ExtendedTradeType;
import com.dallanor.app.v3.enums.TradeCondition;
import com.dallanor.app.v3.enums.TradeStatus;
import com.dallanor.app.v3.enums.TradeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;
/**
 * Room maps each non-ignored field to a column of the Trades table, and the embedded image adds
 * its own columns to the same row.
 */
@Entity(tableName = "Trades")
public class Trade implements Comparable<Trade> {

    @SerializedName("amount")
    @ColumnInfo(name = "amount")
    private double mAmount;

    @SerializedName("buyNowAmount")
    @ColumnInfo(name = "buyNowAmount")
    private double mBuyNowAmount;

    @SerializedName("currentBidAmount")
    @ColumnInfo(name = "currentBidAmount")
    private double mCurrentBidAmount;

    @SerializedName("recommendedBidAmount")
    @ColumnInfo(name = "recommendedBidAmount")
    private double mRecommendedBidAmount;

    @SerializedName("recommendedRetailPrice")
    @ColumnInfo(name = "recommendedRetailPrice")
    private double mRecommendedRetailPrice;

    @SerializedName("bidStepAmount")
    @ColumnInfo(name = "bidStepAmount")
    private double mBidStepAmount;

    @SerializedName("reserve")
    @ColumnInfo(name = "reserve")
    private double mReserve;

    @SerializedName("minBidQuantity")
    @ColumnInfo(name = "minBidQuantity")
    private long mMinBidQuantity;

    /**
     * Raw quantity as received or stored; getQuantity reports it minus mWonQuantity, and
     * getActualQuantity returns it unchanged.
     */
    @SerializedName("quantity")
    @ColumnInfo(name = "quantity")
    private long mQuantity;

    @SerializedName("wonQuantity")
    @ColumnInfo(name = "wonQuantity")
    private long mWonQuantity;

    @SerializedName("bidCount")
    @ColumnInfo(name = "bidCount")
    private long mBidCount;

    @SerializedName("previousOrderId")
    @ColumnInfo(name = "previousOrderId")
    private int mPreviousOrderId;

    /**
     * Has no JSON name, so Gson fills it only if the JSON key happens to match the field name; it
     * is set through setPositionInResults and kept in its own column.
     */
    @ColumnInfo(name = "positionInResults")
    private int mPositionInResults;

    @SerializedName("tradeId")
    @ColumnInfo(name = "tradeId")
    private int mTradeId;

    @SerializedName("userId")
    @ColumnInfo(name = "userId")
    private int mUserId;

    @SerializedName("views")
    @ColumnInfo(name = "views")
    private int mViews;

    @SerializedName("offerCount")
    @ColumnInfo(name = "offerCount")
    private int mOfferCount;

    @SerializedName("autoRelistCount")
    @ColumnInfo(name = "autoRelistCount")
    private int mAutoRelistCount;

    /**
     * The JSON key and the column name differ here, so renaming either one does not rename the
     * other.
     */
    @SerializedName("discountPercentage")
    @ColumnInfo(name = "discountedPercentageValue")
    private double mDiscountedPercentageValue;

    @SerializedName("guarantee")
    @ColumnInfo(name = "guarantee")
    private String mGuarantee;

    @SerializedName("guaranteeText")
    @ColumnInfo(name = "guaranteeText")
    private String mGuaranteeText;

    @SerializedName("warrantyText")
    @ColumnInfo(name = "warrantyText")
    private String mWarrantyText;

    @SerializedName("userAlias")
    @ColumnInfo(name = "userAlias")
    private String mUserAlias;

    @SerializedName("type")
    @ColumnInfo(name = "type")
    private String mType;

    @SerializedName("status")
    @ColumnInfo(name = "status")
    private String mStatus;

    @SerializedName("referralOut")
    @ColumnInfo(name = "referralOut")
    private String mReferralOut;

    @SerializedName("location")
    @ColumnInfo(name = "location")
    private String mLocation;

    @SerializedName("warranty")
    @ColumnInfo(name = "warranty")
    private String mWarranty;

    @SerializedName("title")
    @ColumnInfo(name = "title")
    private String mTitle;

    @SerializedName("categoryBreadCrumb")
    @ColumnInfo(name = "categoryBreadCrumb")
    private String mCategoryBreadCrumb;

    @SerializedName("condition")
    @ColumnInfo(name = "condition")
    private String mCondition;

    @SerializedName("tradersReference")
    @ColumnInfo(name = "tradersReference")
    private String mTradersReference;

    @SerializedName("openTime")
    @ColumnInfo(name = "openTime")
    private String mOpenTime;

    @SerializedName("closeTime")
    @ColumnInfo(name = "closeTime")
    private String mCloseTime;

    @SerializedName("lastModified")
    @ColumnInfo(name = "lastModified")
    private String mLastModified;

    /**
     * Gson accepts either "watching" or "inWatchList" from JSON and writes "watching"; the column
     * is also "watching".
     */
    @SerializedName(alternate = "inWatchList", value = "watching")
    @ColumnInfo(name = "watching")
    private boolean mInWatchList;

    @SerializedName("discreet")
    @ColumnInfo(name = "discreet")
    private boolean mDiscreet;

    @SerializedName("hotSelling")
    @ColumnInfo(name = "hotSelling")
    private boolean mHotSelling;

    @SerializedName("previousOrder")
    @ColumnInfo(name = "previousOrder")
    private boolean mPreviousOrder;

    @SerializedName("isActiveOrder")
    @ColumnInfo(name = "isActiveOrder")
    private boolean mActiveOrder;

    @SerializedName("homeCategoryId")
    @ColumnInfo(name = "homeCategoryId")
    private long mHomeCategoryId;

    @SerializedName("autoExtension")
    @ColumnInfo(name = "autoExtension")
    private boolean mAutoExtension;

    @Ignore
    private double mWinningAmount;

    @Ignore
    private int mWinningQuantity;

    @SerializedName("description")
    @Ignore
    private String mDescription;

    @SerializedName("productAttributes")
    @Ignore
    private List<ProductAttribute> mProductAttributes;

    /**
     * Gson reads "inCart" or "isInCart"; the value is not stored in the table.
     */
    @SerializedName(alternate = "isInCart", value = "inCart")
    @Ignore
    private boolean mInCart;

    @Ignore
    private boolean mTracked;

    @SerializedName("isLocal")
    @Ignore
    private boolean mIsLocal;

    /**
     * Room's key for the row; it is set directly by setId or recomputed by setExtendedTradeTypeId,
     * and it is separate from mTradeId, which equals and hashCode use.
     */
    @PrimaryKey
    private int mId;

    /**
     * Starts as an empty list, but setImages and a parcel that held a null list can leave it null,
     * which getImage allows for.
     */
    @SerializedName("images")
    @Ignore
    private List<Image> mImages = new ArrayList<>();

    @Ignore
    private List<Photo> mPhotoList = new ArrayList<>();

    /**
     * The image's fields are stored as columns of the Trades row rather than in a separate table.
     */
    @Embedded
    private Image mImage;

    @Ignore
    private boolean mIsChecked;

    /**
     * New trades default to the id of ExtendedTradeType.TRADE; the field initializer does not run
     * setExtendedTradeTypeId, so mId is not derived from it here.
     */
    @ColumnInfo(name = "extendedTradeTypeId")
    private int mExtendedTradeTypeId = ExtendedTradeType.TRADE.getItemId();

    public Trade() {
    }

    public int getAutoRelistCount() {
        return mAutoRelistCount;
    }

    public double getBuyNowAmount() {
        return mBuyNowAmount;
    }

    public double getCurrentBidAmount() {
        return mCurrentBidAmount;
    }

    public double getRecommendedBidAmount() {
        return mRecommendedBidAmount;
    }

    public double getRecommendedRetailPrice() {
        return mRecommendedRetailPrice;
    }

    public long getBidCount() {
        return mBidCount;
    }

    /**
     * Reports what is left after won units: raw 10 with 3 won gives 7, and nothing stops the
     * result going below zero if more is won than the raw amount.
     */
    public long getQuantity() {
        return mQuantity - getWonQuantity();
    }

    public long getWonQuantity() {
        return mWonQuantity;
    }

    public String getCategoryBreadCrumb() {
        return mCategoryBreadCrumb;
    }

    public String getCondition() {
        return mCondition;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getGuarantee() {
        return mGuarantee;
    }

    public String getGuaranteeText() {
        return mGuaranteeText;
    }

    /**
     * Reading has a side effect: when the images list is non-empty its first entry replaces the
     * stored image, so a value given to setImage lasts only while the list is null or empty.
     */
    @Nullable
    public Image getImage() {
        if (mImages != null && !mImages.isEmpty())
            mImage = mImages.get(0);

        return mImage;
    }

    public double getAmount() {
        return mAmount;
    }

    public int getTradeId() {
        return mTradeId;
    }

    public List<ProductAttribute> getProductAttributes() {
        return mProductAttributes;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getUserAlias() {
        return mUserAlias;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getWarranty() {
        return mWarranty;
    }

    public String getWarrantyText() {
        return mWarrantyText;
    }

    public String getOpenTime() {
        return mOpenTime;
    }

    public String getCloseTime() {
        return mCloseTime;
    }

    public String getLastModified() {
        return mLastModified;
    }

    public String getLocation() {
        return mLocation;
    }

    public double getReserve() {
        return mReserve;
    }

    /**
     * True for zero, for any negative reserve and for NaN, since each fails the greater-than-zero
     * test; a reserve of 5.0 gives false.
     */
    public boolean hasNoReserve() {
        return !(mReserve > 0);
    }

    /**
     * Comparing with true returns the field unchanged; the same pattern appears in the other
     * boolean accessors below.
     */
    public boolean getDiscreet() {
        return mDiscreet == true;
    }

    public int getViews() {
        return mViews;
    }

    public int getOfferCount() {
        return mOfferCount;
    }

    public boolean isInWatchList() {
        return mInWatchList == true;
    }

    public boolean isAutoExtension() {
        return mAutoExtension == true;
    }

    public void setImage(Image image) {
        mImage = image;
    }

    public List<Image> getImages() {
        return mImages;
    }

    public boolean isChecked() {
        return mIsChecked == true;
    }

    public double getWinningAmount() {
        return mWinningAmount;
    }

    public int getWinningQuantity() {
        return mWinningQuantity;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing type gives UNSPECIFIED without
     * calling TradeType.getValue.
     */
    public TradeType getTradeType() {
        return TextUtils.isEmpty(getType()) ? TradeType.UNSPECIFIED : TradeType.getValue(getType());
    }

    public String getTradersReference() {
        return mTradersReference;
    }

    /**
     * An empty or null condition counts as NEW rather than as an unspecified value, unlike the
     * type and status getters.
     */
    public TradeCondition getTradeCondition() {
        return TextUtils.isEmpty(getCondition()) ? TradeCondition.NEW
                : TradeCondition.getValue(getCondition());
    }

    public double getDiscountedPercentageValue() {
        return mDiscountedPercentageValue;
    }

    /**
     * Empty or null status gives UNSPECIFIED; any other text is left to TradeStatus.getValue.
     */
    public TradeStatus getTradeStatus() {
        return TextUtils.isEmpty(getStatus()) ? TradeStatus.UNSPECIFIED
                : TradeStatus.getValue(getStatus());
    }

    public boolean isHotSelling() {
        return mHotSelling == true;
    }

    public boolean isPreviousOrder() {
        return mPreviousOrder == true;
    }

    public void setChecked(boolean check) {
        mIsChecked = check == true;
    }

    public boolean isInCart() {
        return mInCart == true;
    }

    public void setInCart(boolean inCart) {
        mInCart = inCart == true;
    }

    public long getHomeCategoryId() {
        return mHomeCategoryId;
    }

    public void setHomeCategoryId(long categoryId) {
        mHomeCategoryId = categoryId;
    }

    public void setInWatchList(boolean inWatchList) {
        mInWatchList = inWatchList == true;
    }

    public void setId(int id) {
        mId = id;
    }

    public int getId() {
        return mId;
    }

    public boolean isTracked() {
        return mTracked == true;
    }

    public void setTracked(boolean tracked) {
        mTracked = tracked == true;
    }

    public int getPreviousOrderId() {
        return mPreviousOrderId;
    }

    public int getPositionInResults() {
        return mPositionInResults;
    }

    public void setPositionInResults(int positionInResults) {
        mPositionInResults = positionInResults;
    }

    /**
     * Any non-empty referral link makes the trade a referral trade; null and "" do not.
     */
    public boolean isReferralTrade() {
        return !TextUtils.isEmpty(mReferralOut);
    }

    public int getExtendedTradeTypeId() {
        return mExtendedTradeTypeId;
    }

    /**
     * Also overwrites mId with the hash of the type id and the current trade id. Set the trade id
     * first if mId should reflect it. A later setTradeId does not update mId.
     */
    public void setExtendedTradeTypeId(int extendedTradeTypeId) {
        mExtendedTradeTypeId = extendedTradeTypeId;
        mId = Objects.hash(mExtendedTradeTypeId, mTradeId);
    }

    public String getReferralOut() {
        return mReferralOut;
    }

    public void setReferralOut(String referralOut) {
        mReferralOut = referralOut;
    }

    /**
     * Returns the raw quantity with won units not subtracted; Trade$$Parcelable writes this value
     * so that setQuantity can restore it on reading.
     */
    public long getActualQuantity() {
        return mQuantity;
    }

    public long getMinBidQuantity() {
        return mMinBidQuantity;
    }

    public double getBidStepAmount() {
        return mBidStepAmount;
    }

    public boolean isLocal() {
        return mIsLocal;
    }

    public List<Photo> getPhotoList() {
        return mPhotoList;
    }

    public boolean isActiveOrder() {
        return mActiveOrder;
    }

    /**
     * Orders by trade id alone; Integer.compare gives the sign without the overflow that
     * subtracting two ints could cause.
     */
    @Override
    public int compareTo(@NonNull Trade trade) {
        return Integer.compare(mTradeId, trade.mTradeId);
    }

    /**
     * Two trades are equal when their trade ids match, whatever their mId, extended type or other
     * fields, so lists and sets treat such entries as the same trade.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Trade)) {
            return false;
        }

        Trade trade = (Trade) obj;
        return mTradeId == trade.mTradeId;

    }

    @Override
    public int hashCode() {
        // Returns the trade id, keeping hashCode consistent with equals, which also compares only
        // that id.
        return mTradeId;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    public void setBuyNowAmount(double buyNowAmount) {
        mBuyNowAmount = buyNowAmount;
    }

    public void setCurrentBidAmount(double currentBidAmount) {
        mCurrentBidAmount = currentBidAmount;
    }

    public void setRecommendedBidAmount(double recommendedBidAmount) {
        mRecommendedBidAmount = recommendedBidAmount;
    }

    public void setRecommendedRetailPrice(double recommendedRetailPrice) {
        mRecommendedRetailPrice = recommendedRetailPrice;
    }

    public void setBidStepAmount(double bidStepAmount) {
        mBidStepAmount = bidStepAmount;
    }

    public void setReserve(double reserve) {
        mReserve = reserve;
    }

    public void setMinBidQuantity(long minBidQuantity) {
        mMinBidQuantity = minBidQuantity;
    }

    /**
     * Stores the raw amount; getQuantity subtracts the won quantity when it is read, so pass the
     * total here, not the remainder.
     */
    public void setQuantity(long quantity) {
        mQuantity = quantity;
    }

    public void setWonQuantity(long wonQuantity) {
        mWonQuantity = wonQuantity;
    }

    public void setBidCount(long bidCount) {
        mBidCount = bidCount;
    }

    public void setPreviousOrderId(int previousOrderId) {
        mPreviousOrderId = previousOrderId;
    }

    public void setTradeId(int tradeId) {
        mTradeId = tradeId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setViews(int views) {
        mViews = views;
    }

    public void setOfferCount(int offerCount) {
        mOfferCount = offerCount;
    }

    public void setAutoRelistCount(int autoRelistCount) {
        mAutoRelistCount = autoRelistCount;
    }

    public void setDiscountedPercentageValue(double discountedPercentageValue) {
        mDiscountedPercentageValue = discountedPercentageValue;
    }

    public void setGuarantee(String guarantee) {
        mGuarantee = guarantee;
    }

    public void setGuaranteeText(String guaranteeText) {
        mGuaranteeText = guaranteeText;
    }

    public void setWarrantyText(String warrantyText) {
        mWarrantyText = warrantyText;
    }

    public void setUserAlias(String userAlias) {
        mUserAlias = userAlias;
    }

    public void setType(String type) {
        mType = type;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setWarranty(String warranty) {
        mWarranty = warranty;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setCategoryBreadCrumb(String categoryBreadCrumb) {
        mCategoryBreadCrumb = categoryBreadCrumb;
    }

    public void setCondition(String condition) {
        mCondition = condition;
    }

    public void setTradersReference(String tradersReference) {
        mTradersReference = tradersReference;
    }

    public void setOpenTime(String openTime) {
        mOpenTime = openTime;
    }

    public void setCloseTime(String closeTime) {
        mCloseTime = closeTime;
    }

    public void setLastModified(String lastModified) {
        mLastModified = lastModified;
    }

    public void setDiscreet(boolean discreet) {
        mDiscreet = discreet;
    }

    public void setHotSelling(boolean hotSelling) {
        mHotSelling = hotSelling;
    }

    public void setPreviousOrder(boolean previousOrder) {
        mPreviousOrder = previousOrder;
    }

    public void setActiveOrder(boolean aActive) {
        this.mActiveOrder = aActive;
    }

    public void setWinningAmount(double winningAmount) {
        mWinningAmount = winningAmount;
    }

    public void setWinningQuantity(int winningQuantity) {
        mWinningQuantity = winningQuantity;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setProductAttributes(List<ProductAttribute> productAttributes) {
        mProductAttributes = productAttributes;
    }

    /**
     * Replacing or clearing the list changes what getImage returns next: a non-empty list makes
     * its first entry the image.
     */
    public void setImages(List<Image> images) {
        mImages = images;
    }

    public void setIsLocal(boolean isLocal) {
        mIsLocal = isLocal;
    }

    public void setAutoExtension(boolean autoExtension) {
        mAutoExtension = autoExtension;
    }

    /**
     * May be null; Trade$$Parcelable writes a null list as -1 and reads it back as null, not as
     * the empty list the field starts with.
     */
    public void setPhotoList(List<Photo> photoList) {
        mPhotoList = photoList;
    }
}
