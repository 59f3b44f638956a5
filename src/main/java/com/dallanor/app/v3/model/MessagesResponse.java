/*
 * Groups a list of Message objects under one question id read from JSON.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class MessagesResponse
{
    @SerializedName("questionId")
    private int             mQuestionId;

    @SerializedName("messages")
    private List<Message>   mMessages;

    /**
     * Starts with an empty list, so getMessages gives no messages rather than null when the
     * messages key is absent. setMessages stores the caller's list as given.
     */
    public MessagesResponse()
    {
        mMessages = new ArrayList<>();
    }

    public List<Message> getMessages()
    {
        return mMessages;
    }

    public int getQuestionId()
    {
        return mQuestionId;
    }

    public void setMessages(List<Message> messages)
    {
        mMessages = messages;
    }

    public void setQuestionId(int questionId)
    {
        mQuestionId = questionId;
    }
}
