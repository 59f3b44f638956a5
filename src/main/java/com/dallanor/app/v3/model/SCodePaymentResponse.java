/*
 * Holds one payment record as parsed by Gson. Each private field is bound to a JSON key through
 * @SerializedName and exposed through plain getters and setters that neither validate nor convert.
 * SCodePaymentResponse$$Parcelable calls these getters and setters to move the object through an
 * Android Parcel. Times arrive as unparsed strings, amounts as doubles, and the receiver as a
 * nested User object.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class SCodePaymentResponse {

	@SerializedName("method")
	private String mMethod;
	@SerializedName("modifiedTime")
	private String mModifiedTime;
	@SerializedName("purpose")
	private String mPurpose;
	/**
	 * Kept separate from mAmount. Both default to 0.0 when the JSON omits them, and the int fields
	 * likewise default to 0.
	 */
	@SerializedName("paidAmount")
	private double mPaidAmount;
	@SerializedName("statusDisplayName")
	private String mStatusDisplayName;
	@SerializedName("barCodeHumanReadableText")
	private String mBarCodeHumanReadableText;
	@SerializedName("sCodeBarCodeImage")
	private String mScodeBarCodeImage;
	@SerializedName("createdTime")
	private String mCreatedTime;
	@SerializedName("barCodeText")
	private String mBarCodeText;
	@SerializedName("amount")
	private double mAmount;
	/**
	 * Stored as a String exactly as received; nothing in this class decodes it.
	 */
	@SerializedName("sCodeBarCodeImageBase64")
	private String mScodeBarCodeImageBase64;
	@SerializedName("id")
	private int mId;
	/**
	 * A nested object that Gson parses into User and User$$Parcelable parcels; it stays null when
	 * the key is absent.
	 */
	@SerializedName("receiver")
	private User mReceiver;
	/**
	 * This key begins with a capital S, unlike the others. Gson matches keys case-sensitively, so
	 * the payload must use this exact spelling.
	 */
	@SerializedName("SmsText")
	private String mSmsText;
	@SerializedName("methodDisplayName")
	private String mMethodDisplayName;
	/**
	 * A plain int carried as received; this class performs no lookup on it.
	 */
	@SerializedName("purposeEntityId")
	private int mPurposeEntityId;
	@SerializedName("purposeDisplayName")
	private String mPurposeDisplayName;
	@SerializedName("status")
	private String mStatus;

	public String getMethod ()
	{
		return mMethod;
	}

	public String getModifiedTime ()
	{
		return mModifiedTime;
	}

	public String getPurpose ()
	{
		return mPurpose;
	}

	public double getPaidAmount ()
	{
		return mPaidAmount;
	}

	public String getStatusDisplayName ()
	{
		return mStatusDisplayName;
	}

	public String getBarCodeHumanReadableText ()
	{
		return mBarCodeHumanReadableText;
	}

	public String getScodeBarCodeImage ()
	{
		return mScodeBarCodeImage;
	}

	public String getCreatedTime ()
	{
		return mCreatedTime;
	}

	public String getBarCodeText ()
	{
		return mBarCodeText;
	}

	public double getAmount ()
	{
		return mAmount;
	}

	public String getScodeBarCodeImageBase64 ()
	{
		return mScodeBarCodeImageBase64;
	}

	public int getId ()
	{
		return mId;
	}

	public User getReceiver ()
	{
		return mReceiver;
	}

	public String getSmsText ()
	{
		return mSmsText;
	}

	public String getMethodDisplayName ()
	{
		return mMethodDisplayName;
	}

	public int getPurposeEntityId ()
	{
		return mPurposeEntityId;
	}

	public String getPurposeDisplayName ()
	{
		return mPurposeDisplayName;
	}

	public String getStatus ()
	{
		return mStatus;
	}

	public void setMethod (String Method)
	{
		this.mMethod = Method;
	}

	public void setModifiedTime (String ModifiedTime)
	{
		this.mModifiedTime = ModifiedTime;
	}

	public void setPurpose (String Purpose)
	{
		this.mPurpose = Purpose;
	}

	public void setPaidAmount (double PaidAmount)
	{
		this.mPaidAmount = PaidAmount;
	}

	public void setStatusDisplayName (String StatusDisplayName)
	{
		this.mStatusDisplayName = StatusDisplayName;
	}

	public void setBarCodeHumanReadableText (String BarCodeHumanReadableText)
	{
		this.mBarCodeHumanReadableText = BarCodeHumanReadableText;
	}

	public void setScodeBarCodeImage (String ScodeBarCodeImage)
	{
		this.mScodeBarCodeImage = ScodeBarCodeImage;
	}

	public void setCreatedTime (String CreatedTime)
	{
		this.mCreatedTime = CreatedTime;
	}

	public void setBarCodeText (String BarCodeText)
	{
		this.mBarCodeText = BarCodeText;
	}

	public void setAmount (double Amount)
	{
		this.mAmount = Amount;
	}

	public void setScodeBarCodeImageBase64 (String ScodeBarCodeImageBase64)
	{
		this.mScodeBarCodeImageBase64 = ScodeBarCodeImageBase64;
	}

	public void setId (int Id)
	{
		this.mId = Id;
	}

	public void setReceiver (User Receiver)
	{
		this.mReceiver = Receiver;
	}

	public void setSmsText (String SmsText)
	{
		this.mSmsText = SmsText;
	}

	public void setMethodDisplayName (String MethodDisplayName)
	{
		this.mMethodDisplayName = MethodDisplayName;
	}

	public void setPurposeEntityId (int PurposeEntityId)
	{
		this.mPurposeEntityId = PurposeEntityId;
	}

	public void setPurposeDisplayName (String PurposeDisplayName)
	{
		this.mPurposeDisplayName = PurposeDisplayName;
	}

	public void setStatus (String Status)
	{
		this.mStatus = Status;
	}
}
