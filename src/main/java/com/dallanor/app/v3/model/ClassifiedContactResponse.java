package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import unnamed.FieldAlias;

public class ClassifiedContactResponse
{
    @FieldAlias("contact")
    private Contact       mContact;

    /**
     * Starts as an empty list, so getPrompts is non-null by default, but setPrompts may still
     * store null.
     */
    @FieldAlias("prompts")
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
