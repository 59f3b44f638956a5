/*
 * Home banner text and colour values, filled from JSON by Gson.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * JSON keys such as callToActionTabColor and backGroundColor differ from the property names, so
 * renaming a property keeps working only through its annotation.
 */
data class HomeBanner(
    @SerializedName("callToActionTabColor") var callToActionColor: String,
    @SerializedName("backGroundColor") var backgroundColor: String,
    @SerializedName("copyText") var copyText: String,
    @SerializedName("callToActionTextColor") var callToActionTextColor: String,
    @SerializedName("callToActionText") var callToActionText: String,
    @SerializedName("rightColor") var rightColor: String,
    @SerializedName("copyTextColor") var copyTextColor: String
)
