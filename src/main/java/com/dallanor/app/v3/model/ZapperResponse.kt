package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * Each property is bound to the key named in its SerializedName, so renaming a property leaves the
 * mapping intact. `user` is filled from "receiver". No field has a default, so direct construction
 * must supply all seventeen values.
 */
data class ZapperResponse(
        @field:SerializedName("modifiedTime")
        var modifiedTime: String,
        @field:SerializedName("amount")
        var amount: Double,
        @field:SerializedName("method")
        var method: String,
        @field:SerializedName("receiver")
        var user: User,
        @field:SerializedName("purpose")
        var purpose: String,
        @field:SerializedName("methodTransactionId")
        var methodTransactionId: String,
        @field:SerializedName("zapperAppDeepLinkUrl")
        var zapperAppDeepLinkUrl: String,
        @field:SerializedName("statusDisplayName")
        var statusDisplayName: String,
        @field:SerializedName("purposeDisplayName")
        var purposeDisplayName: String,
        @field:SerializedName("androidPlayStoreUrl")
        var androidPlayStoreUrl: String,
        @field:SerializedName("createdTime")
        var createdTime: String,
        @field:SerializedName("id")
        var id: Int,
        @field:SerializedName("methodDisplayName")
        var methodDisplayName: String,
        @field:SerializedName("paymentDetails")
        var paymentDetails: String,
        @field:SerializedName("paidAmount")
        var paidAmount: Double,
        @field:SerializedName("purposeEntityId")
        var purposeEntityId: Int,
        @field:SerializedName("status")
        var status: String
)
