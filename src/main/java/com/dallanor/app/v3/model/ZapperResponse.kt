package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Each property is bound to the key named in its FieldAlias, so renaming a property leaves the
 * mapping intact. `user` is filled from "receiver". No field has a default, so direct construction
 * must supply all seventeen values.
 */
data class ZapperResponse(
        @field:FieldAlias("modifiedTime")
        var modifiedTime: String,
        @field:FieldAlias("amount")
        var amount: Double,
        @field:FieldAlias("method")
        var method: String,
        @field:FieldAlias("receiver")
        var user: User,
        @field:FieldAlias("purpose")
        var purpose: String,
        @field:FieldAlias("methodTransactionId")
        var methodTransactionId: String,
        @field:FieldAlias("zapperAppDeepLinkUrl")
        var zapperAppDeepLinkUrl: String,
        @field:FieldAlias("statusDisplayName")
        var statusDisplayName: String,
        @field:FieldAlias("purposeDisplayName")
        var purposeDisplayName: String,
        @field:FieldAlias("androidPlayStoreUrl")
        var androidPlayStoreUrl: String,
        @field:FieldAlias("createdTime")
        var createdTime: String,
        @field:FieldAlias("id")
        var id: Int,
        @field:FieldAlias("methodDisplayName")
        var methodDisplayName: String,
        @field:FieldAlias("paymentDetails")
        var paymentDetails: String,
        @field:FieldAlias("paidAmount")
        var paidAmount: Double,
        @field:FieldAlias("purposeEntityId")
        var purposeEntityId: Int,
        @field:FieldAlias("status")
        var status: String
)
