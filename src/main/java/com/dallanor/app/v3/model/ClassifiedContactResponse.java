/*
 * Binds a reply holding one Contact under "contact" and a list of Prompt under "prompts" through
 * Gson keys.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
public class ClassifiedContactResponse
{
    @SerializedName("contact")
    private Contact       mContact;

    /**
     * Starts as an empty list, so getPrompts is non-null on a fresh object, but setPrompts(null)
     * can still make it null.
     */
    @SerializedName("prompts")
    private List<Prompt>  mPrompts = new ArrayList<>();

    public Contact getContact()
    {
        return mContact;
    }

    public List<Prompt> getPrompts()
    {
        return mPrompts;
    }

    public void setContact(Contact pContact)
    {
        mContact = pContact;
    }

    public void setPrompts(List<Prompt> pPrompts)
    {
        mPrompts = pPrompts;
    }
}
