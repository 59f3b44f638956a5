package com.dallanor.app.v3.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
/**
 * The enhancements offered for a listing of a given trade type and home category. The list starts
 * empty.
 */
public class EnhancementResponse {

    @SerializedName("enhancements")
    private List<Enhancement> mEnhancements = new ArrayList<>();

    public List<Enhancement> getEnhancements() {
        return mEnhancements;
    }

    public void setEnhancements(List<Enhancement> enhancements) {
        mEnhancements = enhancements;
    }
}
