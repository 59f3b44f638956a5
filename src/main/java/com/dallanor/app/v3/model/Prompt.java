/*
 * Describes one prompt read from JSON: an id, display text, name, type, help text, a mandatory
 * flag and a list of options. It also holds text entered by the user, which has no JSON name
 * annotation. Prompt$$Parcelable copies all of these fields through the getters and setters.
 */
package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
/**
 * Domain model for Prompt.
 *
 */
public class Prompt {

    @Expose
    @SerializedName(value = "promptId", alternate = "id")
    private int mPromptId;
    /**
     * Reads "text", or "promptText" when that key is used instead.
     */
    @SerializedName(value = "text", alternate = "promptText")
    private String mText;
    /**
     * Starts as an empty list, but setPromptOptions, or a parcel carrying -1, can still leave it
     * null.
     */
    @SerializedName(value = "options")
    private List<PromptOption> mPromptOptions = new ArrayList<>();
    private String mTextInputByUser;

    @SerializedName(value = "name")
    private String mName;
    @SerializedName(value = "mandatory")
    private boolean mMandatory;
    @SerializedName(value = "help")
    private String mHelp;
    @SerializedName(value = "type")
    private String mType;

    public int getPromptId() {
        return mPromptId;
    }

    public void setPromptId(int promptId) {
        mPromptId = promptId;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getTextInputByUser() {
        return mTextInputByUser;
    }

    public void setTextInputByUser(String textInputByUser) {
        mTextInputByUser = textInputByUser;
    }

    public List<PromptOption> getPromptOptions() {
        return mPromptOptions;
    }

    public void setPromptOptions(List<PromptOption> promptOptions) {
        mPromptOptions = promptOptions;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isMandatory() {
        return mMandatory;
    }

    public void setMandatory(boolean mandatory) {
        mMandatory = mandatory;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getHelp() {
        return mHelp;
    }

    public void setHelp(String help) {
        mHelp = help;
    }
}
