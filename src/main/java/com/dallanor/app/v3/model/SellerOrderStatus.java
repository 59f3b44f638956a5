/*
 * Holds one seller order status read from JSON by Gson, with plain accessors;
 * SellerOrderStatus$$Parcelable copies these same five fields into a Parcel.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class SellerOrderStatus {

    @SerializedName("displayClass")
    private String mDisplayClass;
    @SerializedName("id")
    private int mId;
    /**
     * When reading, Gson accepts either lockAuctions or lockAuctionOrders, the name
     * SellerOrderStatusesResponse uses at its top level; when writing, it uses lockAuctions.
     */
    @SerializedName(value = "lockAuctions", alternate = "lockAuctionOrders")
    private boolean mLockAuctions;
    @SerializedName("ordersWithStatus")
    private int mOrdersWithStatus;
    @SerializedName("name")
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
