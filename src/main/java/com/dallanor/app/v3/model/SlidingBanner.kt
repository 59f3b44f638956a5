package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * Sliding Banner
 */
data class SlidingBanner(@SerializedName("backgroundColor") var backgroundColor: String,
                         @SerializedName("bannerId") var bannerId: Int,
                         @SerializedName("tagColor") var tagColor: String,
                         @SerializedName("slot") var slot: Int,
                         @SerializedName("callToActionColor") var callToActionColor: String,
                         @SerializedName("title") var title: String,
                         @SerializedName("copyText2") var copyText2: String,
                         @SerializedName("callToActionLink") var callToActionLink: String,
                         @SerializedName("copyText1") var copyText1: String,
                         @SerializedName("styling") var styling: String,
                         @SerializedName("callToActionText") var callToActionText: String,
                         @SerializedName("imageUrl") var imageUrl: String,
                         @SerializedName("status") var status: String)
