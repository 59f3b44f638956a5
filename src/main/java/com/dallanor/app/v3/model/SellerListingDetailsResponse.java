/*
 * Carries the full details of one seller listing as Gson reads it from a JSON response. It holds
 * the same core listing data as SellerListing plus offer settings, auto-relist options, the bids
 * placed and a list of BidDeleteReason entries. Each field is bound to its JSON key by
 * @SerializedName and exposed through plain accessors. The status and type strings become typed
 * values only through getListingStatusType and getListingType, which look them up again on every
 * call. Keys absent from the JSON leave primitives at 0 or false, and lists and strings null.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.TradeType;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SellerListingDetailsResponse {

    /**
     * Read through isAllowOffers; canChangeOffer is a separate flag with its own key and is not
     * derived from this one.
     */
    @SerializedName("allowOffers")
    private boolean mAllowOffers;
    @SerializedName("amount")
    private double mAmount;
    @SerializedName("autoRelistCount")
    private int mAutoRelistCount;
    /**
     * The option key and its display text arrive as separate strings, and setting one never
     * updates the other.
     */
    @SerializedName("autoRelistOption")
    private String mAutoRelistOption;
    @SerializedName("autoRelistOptionDisplay")
    private String mAutoRelistOptionDisplay;
    @SerializedName("bidCount")
    private int mBidCount;
    /**
     * The JSON key is reasons, not bidDeleteReasons, so changing this annotation changes which
     * part of the payload fills the list.
     */
    @SerializedName("reasons")
    private List<BidDeleteReason> mBidDeleteReasons;
    /**
     * Bids and delete reasons are independent lists; either is null when its key is absent, so
     * check before iterating.
     */
    @SerializedName("bids")
    private List<Bid> mBidList;
    /**
     * Its getter is canChangeOffer rather than an is-prefixed name, while its setter keeps the set
     * prefix.
     */
    @SerializedName("canChangeOffer")
    private boolean mCanChangeOffer;
    @SerializedName("categoryBreadCrumb")
    private String mCategoryBreadCrumb;
    /**
     * Bound to the closeTime key but named closed here, so the accessors are getClosedTime and
     * setClosedTime.
     */
    @SerializedName("closeTime")
    private String mClosedTime;
    @SerializedName("homeCategoryId")
    private int mHomeCategoryId;
    @SerializedName("hotSelling")
    private boolean mHotSelling;
    @SerializedName("images")
    private List<Image> mImageList;
    /**
     * Last modification arrives twice, as a long from lastModifiedMillis and as a string from
     * lastModified. The class keeps the two side by side and never derives one from the other.
     */
    @SerializedName("lastModifiedMillis")
    private long mLastModifiedMillis;
    @SerializedName("lastModified")
    private String mLastModifiedTime;
    @SerializedName("location")
    private String mLocation;
    @SerializedName("offerCount")
    private int mOfferCount;
    @SerializedName("openTime")
    private String mOpenTime;
    /**
     * Quantity and wonQuantity are separate counts from the server; nothing here checks that the
     * won amount stays within the quantity.
     */
    @SerializedName("quantity")
    private int mQuantity;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("tradeId")
    private int mTradeId;
    @SerializedName("tradersReference")
    private String mTradersReference;
    @SerializedName("type")
    private String mType;
    @SerializedName("userId")
    private int mUserId;
    @SerializedName("views")
    private int mViews;
    @SerializedName("watching")
    private int mWatchingCount;
    @SerializedName("wonQuantity")
    private int mWonQuantity;
    /**
     * Filled from the userAlias key; the field and its accessors keep the name muUerAlias.
     */
    @SerializedName("userAlias")
    private String muUerAlias;

    public boolean canChangeOffer() {
        return mCanChangeOffer;
    }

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

    public String getAutoRelistOption() {
        return mAutoRelistOption;
    }

    public void setAutoRelistOption( String pAutoRelistOption ) {
        mAutoRelistOption = pAutoRelistOption;
    }

    public String getAutoRelistOptionDisplay() {
        return mAutoRelistOptionDisplay;
    }

    public void setAutoRelistOptionDisplay( String pAutoRelistOptionDisplay ) {
        mAutoRelistOptionDisplay = pAutoRelistOptionDisplay;
    }

    public int getBidCount() {
        return mBidCount;
    }

    public void setBidCount( int pBidCount ) {
        mBidCount = pBidCount;
    }

    public List<BidDeleteReason> getBidDeleteReasons() {
        return mBidDeleteReasons;
    }

    public void setBidDeleteReasons( List<BidDeleteReason> pBidDeleteReasons ) {
        mBidDeleteReasons = pBidDeleteReasons;
    }

    public List<Bid> getBidList() {
        return mBidList;
    }

    public void setBidList( List<Bid> pBidList ) {
        mBidList = pBidList;
    }

    public void setCanChangeOffer( boolean pCanChangeOffer ) {
        mCanChangeOffer = pCanChangeOffer;
    }

    public String getCategoryBreadCrumb() {
        return mCategoryBreadCrumb;
    }

    public void setCategoryBreadCrumb( String pCategoryBreadCrumb ) {
        mCategoryBreadCrumb = pCategoryBreadCrumb;
    }

    public String getClosedTime() {
        return mClosedTime;
    }

    public void setClosedTime( String pClosedTime ) {
        mClosedTime = pClosedTime;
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

    public List<Image> getImageList() {
        return mImageList;
    }

    public void setImageList( List<Image> pImageList ) {
        mImageList = pImageList;
    }

    public long getLastModifiedMillis() {
        return mLastModifiedMillis;
    }

    public void setLastModifiedMillis( long pLastModifiedMillis ) {
        mLastModifiedMillis = pLastModifiedMillis;
    }

    public String getLastModifiedTime() {
        return mLastModifiedTime;
    }

    public void setLastModifiedTime( String pLastModifiedTime ) {
        mLastModifiedTime = pLastModifiedTime;
    }

    /**
     * Resolves the raw status through SellerListingStatusType.getValue. A numeric string such as
     * "7" maps by id to PENDING, anything else is trimmed and matched by short name, and a miss
     * throws NoSuchElementException.
     */
    public SellerListingStatusType getListingStatusType() {
        return SellerListingStatusType.getValue( getStatus() );
    }

    /**
     * Looks the raw type up through TradeType.getValue each time it is called; nothing is cached
     * in this object.
     */
    public TradeType getListingType() {
        return TradeType.getValue( getType() );
    }

    public String getLocation() {
        return mLocation;
    }

    public void setLocation( String pLocation ) {
        mLocation = pLocation;
    }

    public String getMuUerAlias() {
        return muUerAlias;
    }

    public void setMuUerAlias( String pMuUerAlias ) {
        muUerAlias = pMuUerAlias;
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

    public String getTradersReference() {
        return mTradersReference;
    }

    public void setTradersReference( String pTradersReference ) {
        mTradersReference = pTradersReference;
    }

    public String getType() {
        return mType;
    }

    public void setType( String pType ) {
        mType = pType;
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

    public boolean isAllowOffers() {
        return mAllowOffers;
    }

    public void setAllowOffers( boolean pAllowOffers ) {
        mAllowOffers = pAllowOffers;
    }
}
