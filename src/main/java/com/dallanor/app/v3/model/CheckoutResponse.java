/*
 * Carries the reply to a checkout call. Gson fills it from the JSON keys named in each
 * SerializedName annotation, and callers then read the order, shipping options, shipping hash,
 * notes and cart trades through the getters.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * Checkout reply mapped by SerializedName keys. Every field starts null, so callers must check each
 * list and the hash before use.
 */
public class CheckoutResponse
{
    /**
     * The JSON key "order" fills this field. The annotation string, not the Java name, decides the
     * binding, so renaming the field leaves parsing unchanged, but editing the string breaks it.
     */
    @SerializedName("order")
    private OrderDetail mOrderDetail;

    /**
     * Bound from "shippingCosts". The setter replaces the whole list reference rather than merging
     * into the existing list.
     */
    @SerializedName("shippingCosts")
    private List<ShippingCost> mShippingCostList;

    @SerializedName("shippingHash")
    private String mShippingHash;

    @SerializedName("shippingNotes")
    private List<String> mShippingNotes;

    /**
     * Reads the JSON key "tradesFromCart" into OrderItem objects, the same element type that
     * CheckoutItem keeps in its order item list.
     */
    @SerializedName("tradesFromCart")
    private List<OrderItem> mTradesFromCart;

    public OrderDetail getOrderDetail()
    {
        return mOrderDetail;
    }

    public List<ShippingCost> getShippingCostList()
    {
        return mShippingCostList;
    }

    public String getShippingHash()
    {
        return mShippingHash;
    }

    public List<String> getShippingNotes()
    {
        return mShippingNotes;
    }

    public List<OrderItem> getTradesFromCart()
    {
        return mTradesFromCart;
    }

    public void setOrderDetail(OrderDetail pOrderDetail)
    {
        mOrderDetail = pOrderDetail;
    }

    public void setShippingCostList(List<ShippingCost> pShippingCostList)
    {
        mShippingCostList = pShippingCostList;
    }

    public void setShippingHash(String pShippingHash)
    {
        mShippingHash = pShippingHash;
    }

    public void setShippingNotes(List<String> pShippingNotes)
    {
        mShippingNotes = pShippingNotes;
    }

    public void setTradesFromCart(List<OrderItem> pTradesFromCart)
    {
        mTradesFromCart = pTradesFromCart;
    }
}
