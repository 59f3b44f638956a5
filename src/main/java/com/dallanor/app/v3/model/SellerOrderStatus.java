package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

public class SellerOrderStatus {

    @FieldAlias("displayClass")
    private String mDisplayClass;
    @FieldAlias("id")
    private int mId;
    /**
     * The alternate name accepts "lockAuctionOrders", which is the name
     * SellerOrderStatusesResponse receives.
     */
    @FieldAlias(value = "lockAuctions", alternate = "lockAuctionOrders")
    private boolean mLockAuctions;
    private int mOrdersWithStatus;
    @FieldAlias("name")
    private String mName;

    public String getDisplayClass() {
        return mDisplayClass;
    }

    public void setDisplayClass( String pDisplayClass ) {
        mDisplayClass = pDisplayClass;
    }

    public int getId() {
        return mId;
    }

    public void setId( int pId ) {
        mId = pId;
    }

    public String getName() {
        return mName;
    }

    public void setName( String pName ) {
        mName = pName;
    }

    public boolean isLockAuctions() {
        return mLockAuctions;
    }

    public void setLockAuctions( boolean pLockAuctions ) {
        mLockAuctions = pLockAuctions;
    }

    public int getOrdersWithStatus() {
        return mOrdersWithStatus;
    }

    public void setOrdersWithStatus( int pOrdersWithStatus ) {
        mOrdersWithStatus = pOrdersWithStatus;
    }


}
