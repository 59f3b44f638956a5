/*
 * A message text with its time and its sender's alias and id, read from JSON keys whose names
 * differ from the getters. For example, the text key feeds getMessage.
 */
package com.dallanor.app.v3.model;

import com.google.gson.annotations.SerializedName;
public class Message
{
    @SerializedName("text")
    private String  mMessage;

    /**
     * Time stays the raw response string, and nothing here parses it.
     */
    @SerializedName("time")
    private String  mTime;

    @SerializedName("userAlias")
    private String  mUserAlias;

    /**
     * Zero when the userId key is absent.
     */
    @SerializedName("userId")
    private int     mUserId;

    public String getMessage()
    {
        return mMessage;
    }

    public String getTime()
    {
        return mTime;
    }

    public String getUserAlias()
    {
        return mUserAlias;
    }

    public int getUserId()
    {
        return mUserId;
    }

    public void setMessage(String message)
    {
        mMessage = message;
    }

    public void setTime(String time)
    {
        mTime = time;
    }

    public void setUserAlias(String userAlias)
    {
        mUserAlias = userAlias;
    }

    public void setUserId(int userId)
    {
        mUserId = userId;
    }
}
