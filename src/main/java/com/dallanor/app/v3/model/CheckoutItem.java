/*
 * Holds what a checkout covers: a boolean flag, a list of DisplayTrade entries and a list of
 * OrderItem entries, set and read through plain accessors with no checks. Each field stays null or
 * false until it is set.
 */
package com.dallanor.app.v3.model;

import java.util.List;

public class CheckoutItem
{
    /**
     * Differs from mIncludeCartItems below by one letter: this field is the list, and that one is
     * the boolean returned by includeCartItems.
     */
    private List<DisplayTrade> mIncludedCartItems;
    private boolean            mIncludeCartItems;
    private List<OrderItem>    mOrderItems;

    public List<DisplayTrade> getIncludedCartItems()
    {
        return mIncludedCartItems;
    }

    public List<OrderItem> getOrderItems()
    {
        return mOrderItems;
    }

    public boolean includeCartItems()
    {
        return mIncludeCartItems;
    }

    public void setIncludeCartItems(boolean pIncludeAllItems)
    {
        mIncludeCartItems = pIncludeAllItems;
    }

    public void setIncludedCartItems(List<DisplayTrade> pIncludedCartItems)
    {
        mIncludedCartItems = pIncludedCartItems;
    }

    public void setOrderItems(List<OrderItem> pOrderItems)
    {
        mOrderItems = pOrderItems;
    }
}
