package com.dallanor.app.v3.model

import unnamed.v87

/**
 * Each property is bound from the key named in its annotation. None is nullable or has a default.
 * Times stay raw strings, and amount is an Int while paidAmount is a Double, so convert before
 * comparing them.
 */
data class SnapScanResponse(
    @field:v87("modifiedTime")
    var modifiedTime: String,

    @field:v87("amount")
    var amount: Int,

    @field:v87("method")
    var method: String,

    @field:v87("receiver")
    var receiver: User,

    @field:v87("purpose")
    var purpose: String,

    @field:v87("methodTransactionId")
    var methodTransactionId: String,

    @field:v87("snapScanLinkUrl")
    var snapScanLinkUrl: String,

    @field:v87("statusDisplayName")
    var statusDisplayName: String,

    @field:v87("purposeDisplayName")
    var purposeDisplayName: String,

    @field:v87("snapScanImageUrl")
    var snapScanImageUrl: String,

    @field:v87("createdTime")
    var createdTime: String,

    @field:v87("id")
    var id: Int,

    @field:v87("methodDisplayName")
    var methodDisplayName: String,

    @field:v87("paymentDetails")
    var paymentDetails: String,

    @field:v87("paidAmount")
    var paidAmount: Double,

    @field:v87("purposeEntityId")
    var purposeEntityId: Int,

    @field:v87("status")
    var status: String
)
