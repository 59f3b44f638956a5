package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.TradeType;

import java.util.List;

import unnamed.FieldAlias;

/**
 * Detail view of one listing. It repeats the fields of SellerListing and adds bids, bid delete
 * reasons, offer settings, auto-relist options and the traders reference. Several getters are
 * named differently from SellerListing: getClosedTime, getLastModifiedTime, getListingStatusType
 * and getListingType.
 */
public class SellerListingDetailsResponse {

    @FieldAlias("allowOffers")
    private boolean mAllowOffers;
    @FieldAlias("amount")
    private double mAmount;
    @FieldAlias("autoRelistCount")
    private int mAutoRelistCount;
    @FieldAlias("autoRelistOption")
    private String mAutoRelistOption;
    @FieldAlias("autoRelistOptionDisplay")
    private String mAutoRelistOptionDisplay;
    @FieldAlias("bidCount")
    private int mBidCount;
    /**
     * The wire name "reasons" fills mBidDeleteReasons, not a field named reasons.
     */
    @FieldAlias("reasons")
    private List<BidDeleteReason> mBidDeleteReasons;
    @FieldAlias("bids")
    private List<Bid> mBidList;
    @FieldAlias("canChangeOffer")
    private boolean mCanChangeOffer;
    @FieldAlias("categoryBreadCrumb")
    private String mCategoryBreadCrumb;
    /**
     * The wire name is "closeTime", although the field and its accessors use "Closed".
     */
    @FieldAlias("closeTime")
    private String mClosedTime;
    @FieldAlias("homeCategoryId")
    private int mHomeCategoryId;
    @FieldAlias("hotSelling")
    private boolean mHotSelling;
    @FieldAlias("images")
    private List<Image> mImageList;
    /**
     * lastModifiedMillis and lastModified are read as two separate values. Nothing here converts
     * one into the other, so setting one leaves the other unchanged.
     */
    @FieldAlias("lastModifiedMillis")
    private long mLastModifiedMillis;
    @FieldAlias("lastModified")
    private String mLastModifiedTime;
    @FieldAlias("location")
    private String mLocation;
    @FieldAlias("offerCount")
    private int mOfferCount;
    @FieldAlias("openTime")
    private String mOpenTime;
    @FieldAlias("quantity")
    private int mQuantity;
    @FieldAlias("status")
    private String mStatus;
    @FieldAlias("title")
    private String mTitle;
    @FieldAlias("tradeId")
    private int mTradeId;
    @FieldAlias("tradersReference")
    private String mTradersReference;
    @FieldAlias("type")
    private String mType;
    @FieldAlias("userId")
    private int mUserId;
    @FieldAlias("views")
    private int mViews;
    @FieldAlias("watching")
    private int mWatchingCount;
    @FieldAlias("wonQuantity")
    private int mWonQuantity;
    /**
     * The getter and setter follow this field name as written. The wire name is "userAlias".
     */
    @FieldAlias("userAlias")
    private String muUerAlias;

    /**
     * Unlike the other boolean getters, this one has no is or get prefix. Its setter is
     * setCanChangeOffer.
     */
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
     * Follows the same lookup rules as SellerListingStatusType.getValue(String). It throws
     * NoSuchElementException for an unknown status and fails on a null status.
     */
    public SellerListingStatusType getListingStatusType() {
        return SellerListingStatusType.getValue( getStatus() );
    }

    /**
     * Converts the raw type string through TradeType.getValue on every call.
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
