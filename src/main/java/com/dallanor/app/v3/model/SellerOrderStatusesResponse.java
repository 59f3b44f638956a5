/*
 * Reads a seller order status response that carries a list of statuses and a list of display
 * classes, plus the fields of one status spread over its own top level. getSellerOrderStatus
 * gathers those top-level fields into a new SellerOrderStatus object.
 */
package com.dallanor.app.v3.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SellerOrderStatusesResponse
{

    @SerializedName("displayClass")
    private String mDisplayClass;
    @SerializedName("displayClasses")
    private List<DisplayClass> mDisplayClassList;
    @SerializedName("lockAuctionOrders")
    private boolean mLockAuctionOrders;
    @SerializedName("ordersWithStatus")
    private int mOrdersWithStatus;
    @SerializedName("statuses")
    private List<SellerOrderStatus> mSellerOrderStatusList;
    @SerializedName("id")
    private int mStatusId;
    @SerializedName("name")
    private String mStatusName;

    public List<DisplayClass> getDisplayClassList()
    {
        return mDisplayClassList;
    }

    /**
     * Builds a fresh object on each call, so changes to a returned object are not seen by the next
     * call. A null or empty name returns null even when the other fields are set; for example, id
     * 4 with name "" gives null.
     */
    @Nullable
    public SellerOrderStatus getSellerOrderStatus()
    {
        if (TextUtils.isEmpty( mStatusName ))
        {
            return null;
        }
        SellerOrderStatus sellerOrderStatus = new SellerOrderStatus();
        sellerOrderStatus.setId( mStatusId );
        sellerOrderStatus.setName( mStatusName );
        sellerOrderStatus.setLockAuctions( mLockAuctionOrders );
        sellerOrderStatus.setDisplayClass( mDisplayClass );
        sellerOrderStatus.setOrdersWithStatus( mOrdersWithStatus );
        return sellerOrderStatus;
    }

    public List<SellerOrderStatus> getSellerOrderStatusList()
    {
        return mSellerOrderStatusList;
    }

    public void setDisplayClassList( List<DisplayClass> pDisplayClassList )
    {
        mDisplayClassList = pDisplayClassList;
    }

    public void setSellerOrderStatusList( List<SellerOrderStatus> pSellerOrderStatusList )
    {
        mSellerOrderStatusList = pSellerOrderStatusList;
    }
}
