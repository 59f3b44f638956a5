/*
 * Holds one SnapScan payment record as Gson decodes it from JSON. Raw method, purpose and status
 * codes sit beside their display-name forms, along with link and image URLs and a nested receiver
 * User.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class SnapScanResponse(
    @field:SerializedName("modifiedTime")
    var modifiedTime: String,

    @field:SerializedName("amount")
    var amount: Int,

    @field:SerializedName("method")
    var method: String,

    @field:SerializedName("receiver")
    var receiver: User,

    @field:SerializedName("purpose")
    var purpose: String,

    @field:SerializedName("methodTransactionId")
    var methodTransactionId: String,

    @field:SerializedName("snapScanLinkUrl")
    var snapScanLinkUrl: String,

    @field:SerializedName("statusDisplayName")
    var statusDisplayName: String,

    @field:SerializedName("purposeDisplayName")
    var purposeDisplayName: String,

    @field:SerializedName("snapScanImageUrl")
    var snapScanImageUrl: String,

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
