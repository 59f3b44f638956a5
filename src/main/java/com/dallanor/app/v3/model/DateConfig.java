/*
 * Pairs a maximum duration with a ListingPromotion. The boolean constructor picks 21 or 32 and
 * keeps the promotion NONE, while the other constructor sets both directly. Each check method
 * compares mPromotion with one constant.
 */
package com.dallanor.app.v3.model;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.enums.ListingPromotion;

public class DateConfig
{
    private int               mMaxDuration;
    private ListingPromotion mPromotion = ListingPromotion.NONE;

    /**
     * Example: new DateConfig(true) gives a maximum duration of 21, and new DateConfig(false)
     * gives 32. In both cases the promotion stays at its field default, NONE.
     */
    public DateConfig(boolean pShortenDuration)
    {

        if (pShortenDuration)
        {
            mMaxDuration = 21;
        }
        else
        {
            mMaxDuration = 32;
        }
    }

    /**
     * pDuration is stored as given, with no range check, and pPromotion replaces the NONE default.
     * A null promotion makes every check method return false and makes toString throw
     * NullPointerException.
     */
    public DateConfig(ListingPromotion pPromotion, int pDuration)
    {
        mPromotion = pPromotion;
        mMaxDuration = pDuration;
    }

    public int getMaxDuration()
    {
        return mMaxDuration;
    }

    public ListingPromotion getPromotion()
    {
        return mPromotion;
    }

    public boolean isCrazyWednesday()
    {
        return mPromotion == ListingPromotion.CRAZY_WEDNESDAY;
    }

    public boolean isSnapFriday()
    {
        return mPromotion == ListingPromotion.SNAP_FRIDAY;
    }

    public boolean isWeekendSpecial()
    {
        return mPromotion == ListingPromotion.WEEKEND_SPECIAL;
    }

    public boolean noPromotion()
    {
        return mPromotion == ListingPromotion.NONE;
    }

    @NonNull
    @Override
    public String toString()
    {
        // Example: a NONE promotion with duration 32 prints "Promotion : " plus NONE's display
        // name, a newline, then "Duration : 32".
        return "Promotion : " + mPromotion.getDisplayName() + "\n" + "Duration : " + mMaxDuration;
    }
}
