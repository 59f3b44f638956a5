/*
 * Holds one mailing list entry read from JSON. After parsing, only the subscribed flag can be
 * changed, through setSubscribed.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
@SuppressWarnings({"unused", "RedundantSuppression"})
public class MailList
{
    @SerializedName("listId")
    private String mListId;
    @SerializedName("name")
    private String mName;
    @SerializedName("mandatory")
    private boolean mMandatory;
    @SerializedName("subscribed")
    private boolean mSubscribed;

    public String getListId()
    {
        return mListId;
    }

    public String getName()
    {
        return mName;
    }

    public boolean isMandatory()
    {
        return mMandatory;
    }

    public boolean isSubscribed()
    {
        return mSubscribed;
    }

    public void setSubscribed(boolean subscribed)
    {
        mSubscribed = subscribed;
    }

    // Leaves out the subscribed state, so two entries that differ only in subscription print the
    // same.
    @Override
    public String toString()
    {
        return "listId " + mListId +
                "\n" + "name " + mName +
                "\n" + "mandatory " + mMandatory;
    }
}
