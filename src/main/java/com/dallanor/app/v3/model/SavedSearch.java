/*
 * Holds one saved search as parsed by Gson: a description, an email frequency string, a list of
 * SearchFilter objects and an id. The JSON key savedSearchId maps to mId. mFiltersList has no
 * initializer, so it is null until Gson or setFiltersList fills it.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class SavedSearch {
    @SerializedName("description")
	private String mDescription;
    @SerializedName("emailFrequency")
	private String mEmailFrequency;
    @SerializedName("filters")
	private List<SearchFilter> mFiltersList;
    @SerializedName("savedSearchId")
    private int mId;

	public String getDescription ()
	{
		return mDescription;
	}

	public String getEmailFrequency ()
	{
		return mEmailFrequency;
	}

	public List<SearchFilter> getFiltersList() {
		return mFiltersList;
	}

	public int getId ()
	{
		return mId;
	}

	public void setDescription (String Description)
	{
		this.mDescription = Description;
	}

	public void setEmailFrequency (String EmailFrequency)
	{
		this.mEmailFrequency = EmailFrequency;
	}

	public void setFiltersList (List<SearchFilter> FiltersList)
	{
		this.mFiltersList = FiltersList;
	}

	public void setId (int Id)
	{
		this.mId = Id;
	}

}
