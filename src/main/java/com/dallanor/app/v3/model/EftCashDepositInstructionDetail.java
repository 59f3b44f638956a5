package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
/**
 * One row of the EFT or cash deposit instructions, such as the bank name or the account number:
 * a label and its value.
 */
public class EftCashDepositInstructionDetail
{
	@SerializedName("label")
	private String mLabel;

	@SerializedName("value")
	private String mValue;

	public String getLabel()
	{
		return this.mLabel;
	}

	public String getValue()
	{
		return this.mValue;
	}

	public void setLabel(final String aLabel)
	{
		this.mLabel = aLabel;
	}

	public void setValue(final String aValue)
	{
		this.mValue = aValue;
	}
}
