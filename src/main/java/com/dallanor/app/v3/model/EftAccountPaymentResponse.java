/*
 * Gson response model for an EFT account payment. It holds bank account details, a fee payment
 * type with its display text, balances, a minimum payment and a submit flag, each bound to its
 * JSON key by @SerializedName. Keys missing from the JSON leave fields at their defaults: null for
 * strings, 0.0 for doubles and false for mCanSubmit.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class EftAccountPaymentResponse
{
	@SerializedName("bankAccountName")
	private String mBankAccountName;

	@SerializedName("bankAccountNumber")
	private String mBankAccountNumber;

	@SerializedName("bankAccountType")
	private String mBankAccountType;

	@SerializedName("bankAddress")
	private String mBankAddress;

	@SerializedName("bankBranchCode")
	private String mBankBranchCode;

	@SerializedName("bankBranchName")
	private String mBankBranchName;

	@SerializedName("bankName")
	private String mBankName;

	@SerializedName("bankSWIFTCode")
	private String mBankSWIFTCode;

	/**
	 * This is a primitive, so an absent or null value in the JSON reads as false; "not sent"
	 * cannot be told apart from "cannot submit".
	 */
	@SerializedName("canSubmit")
	private boolean mCanSubmit;

	/**
	 * Balances and the minimum payment are plain doubles, and this class does no rounding or
	 * formatting on them.
	 */
	@SerializedName("closingBalance")
	private double mClosingBalance;

	/**
	 * The raw type and its display text arrive under separate keys, and nothing here keeps the two
	 * consistent.
	 */
	@SerializedName("feePaymentType")
	private String mFeePaymentType;

	@SerializedName("feePaymentTypeDisplay")
	private String mFeePaymentTypeDisplay;

	/**
	 * Kept as the raw string from the JSON; this class never parses it as a date.
	 */
	@SerializedName("fromDate")
	private String mFromDate;

	@SerializedName("merchantRef")
	private String mMerchantRef;

	@SerializedName("minPayment")
	private double mMinPayment;

	@SerializedName("previousBalance")
	private double mPreviousBalance;

	public String getBankAccountName()
	{
		return this.mBankAccountName;
	}

	public String getBankAccountNumber()
	{
		return this.mBankAccountNumber;
	}

	public String getBankAccountType()
	{
		return this.mBankAccountType;
	}

	public String getBankAddress()
	{
		return this.mBankAddress;
	}

	public String getBankBranchCode()
	{
		return this.mBankBranchCode;
	}

	public String getBankBranchName()
	{
		return this.mBankBranchName;
	}

	public String getBankName()
	{
		return this.mBankName;
	}

	public String getBankSWIFTCode()
	{
		return this.mBankSWIFTCode;
	}

	public double getClosingBalance()
	{
		return this.mClosingBalance;
	}

	public String getFeePaymentType()
	{
		return this.mFeePaymentType;
	}

	public String getFeePaymentTypeDisplay()
	{
		return this.mFeePaymentTypeDisplay;
	}

	public String getFromDate()
	{
		return mFromDate;
	}

	public String getMerchantRef()
	{
		return this.mMerchantRef;
	}

	public double getMinPayment()
	{
		return this.mMinPayment;
	}

	public double getPreviousBalance()
	{
		return this.mPreviousBalance;
	}

	/**
	 * The getter uses the is-prefix on the field name canSubmit, which gives isCanSubmit.
	 */
	public boolean isCanSubmit()
	{
		return this.mCanSubmit;
	}

	public void setBankAccountName(final String aBankAccountName)
	{
		this.mBankAccountName = aBankAccountName;
	}

	public void setBankAccountNumber(final String aBankAccountNumber)
	{
		this.mBankAccountNumber = aBankAccountNumber;
	}

	public void setBankAccountType(final String aBankAccountType)
	{
		this.mBankAccountType = aBankAccountType;
	}

	public void setBankAddress(final String aBankAddress)
	{
		this.mBankAddress = aBankAddress;
	}

	public void setBankBranchCode(final String aBankBranchCode)
	{
		this.mBankBranchCode = aBankBranchCode;
	}

	public void setBankBranchName(final String aBankBranchName)
	{
		this.mBankBranchName = aBankBranchName;
	}

	public void setBankName(final String aBankName)
	{
		this.mBankName = aBankName;
	}

	public void setBankSWIFTCode(final String aBankSWIFTCode)
	{
		this.mBankSWIFTCode = aBankSWIFTCode;
	}

	public void setCanSubmit(final boolean aCanSubmit)
	{
		this.mCanSubmit = aCanSubmit;
	}

	public void setClosingBalance(final double aClosingBalance)
	{
		this.mClosingBalance = aClosingBalance;
	}

	public void setFeePaymentType(final String aFeePaymentType)
	{
		this.mFeePaymentType = aFeePaymentType;
	}

	public void setFeePaymentTypeDisplay(final String aFeePaymentTypeDisplay)
	{
		this.mFeePaymentTypeDisplay = aFeePaymentTypeDisplay;
	}

	public void setFromDate(final String aFromDate)
	{
		mFromDate = aFromDate;
	}

	public void setMerchantRef(final String aMerchantRef)
	{
		this.mMerchantRef = aMerchantRef;
	}

	public void setMinPayment(final double aMinPayment)
	{
		this.mMinPayment = aMinPayment;
	}

	public void setPreviousBalance(final double aPreviousBalance)
	{
		this.mPreviousBalance = aPreviousBalance;
	}
}
