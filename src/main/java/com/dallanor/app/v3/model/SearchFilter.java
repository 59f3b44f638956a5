package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * The options list starts empty. setOptions may still store null, which the parcel code writes as
 * size -1.
 */
public class SearchFilter {
    @SerializedName("displayName")
	private String mDisplayName;
    @SerializedName("name")
    private String mName;
    /**
     * The alias is the singular "option" while the field is plural.
     */
    @SerializedName("option")
    private List<SearchOption> mOptions = new ArrayList<>();
    @SerializedName("type")
	private String mType;
    @SerializedName("value")
    private String mValue;

	public String getDisplayName ()
	{
		return mDisplayName;
	}

	public String getName ()
	{
		return mName;
	}

	public List<SearchOption> getOptions() {
		return mOptions;
	}

	public String getType ()
	{
		return mType;
	}

	public String getValue ()
	{
		return mValue;
	}

	public void setDisplayName(String displayName)
	{
		mDisplayName = displayName;
	}

	public void setName (String Name)
	{
		this.mName = Name;
	}

	public void setOptions(List<SearchOption> options) {
		mOptions = options;
	}

	public void setType(String Type)
	{
		this.mType = Type;
	}

	public void setValue (String Value)
	{
		this.mValue = Value;
	}

}
