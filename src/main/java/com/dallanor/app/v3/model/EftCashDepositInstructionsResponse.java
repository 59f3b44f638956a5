/*
 * Gson response model for cash deposit instructions: an amount, a deposit fee, a payment URL, a
 * reference and a list of detail entries, each bound to its JSON key by @SerializedName.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
public class EftCashDepositInstructionsResponse
{
	@SerializedName("amount")
	private double mAmount;

	@SerializedName("depositFee")
	private double mDepositFee;

	/**
	 * Starts as an empty list, so getDetails returns a non-null list when the JSON has no such
	 * key. setDetails(null) replaces it with null.
	 */
	@SerializedName("details")
	private ArrayList<EftCashDepositInstructionDetail>mDetails = new ArrayList<>();

	@SerializedName("paymentURL")
	private String mPaymentURL;

	@SerializedName("reference")
	private String mReference;

	public double getAmount()
	{
		return this.mAmount;
	}

	public double getDepositFee()
	{
		return this.mDepositFee;
	}

	/**
	 * Returns the field itself, not a copy, so changes the caller makes alter this response's
	 * list.
	 */
	public ArrayList<EftCashDepositInstructionDetail> getDetails()
	{
		return mDetails;
	}

	public String getPaymentURL()
	{
		return this.mPaymentURL;
	}

	public String getReference()
	{
		return this.mReference;
	}

	public void setAmount(final double aAmount)
	{
		this.mAmount = aAmount;
	}

	public void setDepositFee(final double aDepositFee)
	{
		this.mDepositFee = aDepositFee;
	}

	public void setDetails(
			final ArrayList<EftCashDepositInstructionDetail> aDetails)
	{
		this.mDetails = aDetails;
	}

	public void setPaymentURL(final String aPaymentURL)
	{
		this.mPaymentURL = aPaymentURL;
	}

	public void setReference(final String aReference)
	{
		this.mReference = aReference;
	}
}
