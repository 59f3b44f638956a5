/*
 * A Trade extended with values ready for display: preformatted strings for amounts, counts and
 * percentages, and ints for a trade type colour and a location drawable, all set from outside and
 * returned unchanged. It also implements Swipeable: a left swipe is always allowed, and a right
 * swipe only while the inherited trade status is not CLOSED. DisplayTrade$$Parcelable carries most
 * of these fields across a parcel, but not the formatted close date or the two has-flags, which
 * come back as null and false.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.TradeStatus;

public class DisplayTrade extends Trade implements Swipeable {

	// Calculated values, used for only display purposes
	private CharSequence mFormattedClosedDate;
	/**
	 * Each string is stored exactly as given. No method in this class derives or reformats them,
	 * so they go stale if the underlying Trade value changes and the caller does not set them
	 * again.
	 */
	private String mFormattedCurrentBidAmount;
	private String mFormattedRecommendedRetailPrice;
	private String mFormattedMinBidQuantity;
	private String mFormattedDiscountPercentageValue;
	private String mFormattedBuyNowAmount;
	private String mFormattedBidsCount;
	private String mFormattedAmount;

	private String mBidsOrDiscount;
	private String mQuantityAndCondition;
	private String mProductAttributeDisplay;
	/**
	 * Plain ints passed through unchecked; each is 0 until set.
	 */
	private int mTradeTypeColor;
	private int mLocationDrawable;

	// boolean to consider whether to display the MinBidQuantity or RRP
	private boolean mHasMinBidQuantity;
	/**
	 * Set by the caller, not derived from mFormattedMinBidQuantity or
	 * mFormattedRecommendedRetailPrice; both flags default to false.
	 */
	private boolean mHasRecommendedRetailPrice;


	public String getFormattedRecommendedRetailPrice()
	{
		return this.mFormattedRecommendedRetailPrice;
	}

	public void setFormattedRecommendedRetailPrice(final String aFormattedRecommendedRetialPrice)
	{
		this.mFormattedRecommendedRetailPrice  = aFormattedRecommendedRetialPrice;
	}

	public String getFormattedMinBidQuantity()
	{
		return this.mFormattedMinBidQuantity;
	}

	public void setFormattedMinBidQuantity(final String aFormattedMinBidQuantity)
	{
		this.mFormattedMinBidQuantity = aFormattedMinBidQuantity;
	}

	public boolean hasMinBidQuantity()
	{
		return this.mHasMinBidQuantity;
	}

	public void setHasMinBidQuantity(final boolean aHasMinBidQuantity)
	{
		this.mHasMinBidQuantity = aHasMinBidQuantity;
	}

	public String getQuantityAndCondition()
	{
		return this.mQuantityAndCondition;
	}

	public void setQuantityAndCondition(final String aQuantityAndCondition)
	{
		this.mQuantityAndCondition = aQuantityAndCondition;
	}

	public String getProductAttributeDisplay()
	{
		return this.mProductAttributeDisplay;
	}

	public void setProductAttributeDisplay(final String aProductAttributeDisplay)
	{
		this.mProductAttributeDisplay = aProductAttributeDisplay;
	}

	public String getFormattedCurrentBidAmount()
	{
		return this.mFormattedCurrentBidAmount;
	}

	public void setFormattedCurrentBidAmount(final String aFormattedCurrentBidAmount)
	{
		this.mFormattedCurrentBidAmount = aFormattedCurrentBidAmount;
	}

	public int getTradeTypeColor()
	{
		return this.mTradeTypeColor;
	}

	public void setTradeTypeColor(final int aTradeTypeColor)
	{
		this.mTradeTypeColor = aTradeTypeColor;
	}

	public boolean hasRecommendedRetailPrice()
	{
		return mHasRecommendedRetailPrice;
	}

	public void setHasRecommendedRetailPrice(final boolean aHasRecommendedRetailPrice)
	{
		this.mHasRecommendedRetailPrice = aHasRecommendedRetailPrice;
	}

	/**
	 * The getter (CloseDate) and the setter (ClosedDate) differ in name but share one field. As a
	 * CharSequence, the value can carry styled text.
	 */
	public CharSequence getFormattedCloseDate()
	{
		return mFormattedClosedDate;
	}

	public void setFormattedClosedDate(final CharSequence aFormattedClosedDate)
	{
		this.mFormattedClosedDate = aFormattedClosedDate;
	}

	public int getLocationDrawable()
	{
		return this.mLocationDrawable;
	}

	public void setLocationDrawable(final int aLocationDrawable)
	{
		this.mLocationDrawable = aLocationDrawable;
	}

	/**
	 * A left swipe does not depend on the trade's state.
	 */
	@Override
	public boolean canSwipeLeft()
	{
		return true;
	}

	/**
	 * getTradeStatus comes from Trade. Any status other than CLOSED, including null, allows the
	 * right swipe.
	 */
	@Override
	public boolean canSwipeRight()
	{
		return getTradeStatus() != TradeStatus.CLOSED;
	}

	public String getFormattedDiscountPercentageValue()
	{
		return mFormattedDiscountPercentageValue;
	}

	public void setFormattedDiscountPercentageValue(
			final String aFormattedDiscountPercentageValue)
	{
		this.mFormattedDiscountPercentageValue = aFormattedDiscountPercentageValue;
	}

	public String getFormattedBuyNowAmount()
	{
		return mFormattedBuyNowAmount;
	}

	public void setFormattedBuyNowAmount(final String aFormattedBuyNowAmount)
	{
		this.mFormattedBuyNowAmount = aFormattedBuyNowAmount;
	}

	public String getBidsOrDiscount()
	{
		return mBidsOrDiscount;
	}

	public void setBidsOrDiscount(final String aBidsOrDiscount)
	{
		this.mBidsOrDiscount = aBidsOrDiscount;
	}

	public String getFormattedBidsCount()
	{
		return mFormattedBidsCount;
	}

	public void setFormattedBidsCount(final String aFormattedBidsCount)
	{
		this.mFormattedBidsCount = aFormattedBidsCount;
	}

	public String getFormattedAmount()
	{
		return mFormattedAmount;
	}

	public void setFormattedAmount(final String aFormattedAmount)
	{
		this.mFormattedAmount = aFormattedAmount;
	}
}
