/*
 * Holds one seller listing as Gson reads it from JSON, with each field bound to its key by
 * @SerializedName and exposed through a getter and setter. Status and type arrive as raw strings.
 * getListingStatus turns the status into a typed value through SellerListingStatusType, and
 * getTradeType does the same for the type through TradeType, each on every call with nothing
 * cached. getImage picks the first entry of the image list. Keys missing from the JSON leave
 * numbers at 0, booleans false, and strings and the image list null.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.TradeType;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.dallanor.app.v3.util.ListUtils;

public class SellerListing {

    /**
     * Stored as a double, so a price such as 0.1 is held only approximately and exact equality
     * checks can fail.
     */
    @SerializedName("amount")
    private double mAmount;
    @SerializedName("autoRelistCount")
    private int mAutoRelistCount;
    @SerializedName("bidCount")
    private int mBidCount;
    @SerializedName("categoryBreadCrumb")
    private String mCategoryBreadCrumb;
    /**
     * Open and close times stay as the server's strings; nothing in this class parses them or
     * checks their format.
     */
    @SerializedName("closeTime")
    private String mCloseTime;
    @SerializedName("homeCategoryId")
    private int mHomeCategoryId;
    @SerializedName("hotSelling")
    private boolean mHotSelling;
    /**
     * May be null or empty after parsing; read through getImage when only the first image is
     * wanted.
     */
    @SerializedName("images")
    private List<Image> mImageList;
    @SerializedName("lastModified")
    private String mLastModified;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("offerCount")
    private int mOfferCount;
    @SerializedName("openTime")
    private String mOpenTime;
    @SerializedName("quantity")
    private int mQuantity;
    /**
     * Raw status key; getListingStatus accepts either a numeric id such as "0" or a status short
     * name, and throws NoSuchElementException when neither matches.
     */
    @SerializedName("status")
    private String mStatus;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("tradeId")
    private int mTradeId;
    /**
     * Raw trade type string, turned into a TradeType only by getTradeType.
     */
    @SerializedName("type")
    private String mType;
    @SerializedName("userAlias")
    private String mUserAlias;
    @SerializedName("userId")
    private int mUserId;
    @SerializedName("views")
    private int mViews;
    /**
     * The JSON key watching is bound to an int count here, not to a boolean.
     */
    @SerializedName("watching")
    private int mWatchingCount;
    @SerializedName("wonQuantity")
    private int mWonQuantity;

    public double getAmount() {
        return mAmount;
    }

    public void setAmount( double pAmount ) {
        mAmount = pAmount;
    }

    public int getAutoRelistCount() {
        return mAutoRelistCount;
    }

    public void setAutoRelistCount( int pAutoRelistCount ) {
        mAutoRelistCount = pAutoRelistCount;
    }

    public int getBidCount() {
        return mBidCount;
    }

    public void setBidCount( int pBidCount ) {
        mBidCount = pBidCount;
    }

    public String getCategoryBreadCrumb() {
        return mCategoryBreadCrumb;
    }

    public void setCategoryBreadCrumb( String pCategoryBreadCrumb ) {
        mCategoryBreadCrumb = pCategoryBreadCrumb;
    }

    public String getCloseTime() {
        return mCloseTime;
    }

    public void setCloseTime( String pCloseTime ) {
        mCloseTime = pCloseTime;
    }

    public int getHomeCategoryId() {
        return mHomeCategoryId;
    }

    public void setHomeCategoryId( int pHomeCategoryId ) {
        mHomeCategoryId = pHomeCategoryId;
    }

    public boolean isHotSelling() {
        return mHotSelling;
    }

    public void setHotSelling( boolean pHotSelling ) {
        mHotSelling = pHotSelling;
    }

    /**
     * Returns the first image, or null when ListUtils.isNotEmpty rejects the list. Callers must
     * handle a null image.
     */
    public Image getImage() {
        return ListUtils.isNotEmpty( getImageList() ) ? getImageList().get( 0 ) : null;
    }

    public List<Image> getImageList() {
        return mImageList;
    }

    public void setImageList( List<Image> pImageList ) {
        mImageList = pImageList;
    }

    public String getLastModified() {
        return mLastModified;
    }

    public void setLastModified( String pLastModified ) {
        mLastModified = pLastModified;
    }

    /**
     * Parses the status on every call: "1" resolves by id to CLOSED, while a non-numeric string is
     * trimmed and looked up by short name. It requires a non-null status string.
     */
    public SellerListingStatusType getListingStatus() {
        return SellerListingStatusType.getValue( getStatus() );
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation( String pLocation ) {
        mLocation = pLocation;
    }

    public int getOfferCount() {
        return mOfferCount;
    }

    public void setOfferCount( int pOfferCount ) {
        mOfferCount = pOfferCount;
    }

    public String getOpenTime() {
        return mOpenTime;
    }

    public void setOpenTime( String pOpenTime ) {
        mOpenTime = pOpenTime;
    }

    public int getQuantity() {
        return mQuantity;
    }

    public void setQuantity( int pQuantity ) {
        mQuantity = pQuantity;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus( String pStatus ) {
        mStatus = pStatus;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle( String pTitle ) {
        mTitle = pTitle;
    }

    public int getTradeId() {
        return mTradeId;
    }

    public void setTradeId( int pTradeId ) {
        mTradeId = pTradeId;
    }

    /**
     * Resolves the raw type through TradeType.getValue on every call; the result is never stored
     * back into this object.
     */
    public TradeType getTradeType() {
        return TradeType.getValue( getType() );
    }

    public String getType() {
        return mType;
    }

    public void setType( String pType ) {
        mType = pType;
    }

    public String getUserAlias() {
        return mUserAlias;
    }

    public void setUserAlias( String pUserAlias ) {
        mUserAlias = pUserAlias;
    }

    public int getUserId() {
        return mUserId;
    }

    public void setUserId( int pUserId ) {
        mUserId = pUserId;
    }

    public int getViews() {
        return mViews;
    }

    public void setViews( int pViews ) {
        mViews = pViews;
    }

    public int getWatchingCount() {
        return mWatchingCount;
    }

    public void setWatchingCount( int pWatchingCount ) {
        mWatchingCount = pWatchingCount;
    }

    public int getWonQuantity() {
        return mWonQuantity;
    }

    public void setWonQuantity( int pWonQuantity ) {
        mWonQuantity = pWonQuantity;
    }

}
