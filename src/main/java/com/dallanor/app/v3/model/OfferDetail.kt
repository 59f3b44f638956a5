package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Aliases match the property names except orderCheckedOut, which is bound to "checkedOut". Only
 * events has a default, an empty ArrayList, so every other field must be supplied. Times come as
 * strings, with lastModifiedTimeMillis as a Long.
 */
data class OfferDetail(
        @FieldAlias("trade")
        var trade: Trade,
        @FieldAlias("lastModifiedTime")
        var lastModifiedTime: String,
        @FieldAlias("lapseTime")
        var lapseTime: String,
        @FieldAlias("lastOfferEventType")
        var lastOfferEventType: String,
        @FieldAlias("lastOfferEventTime")
        var lastOfferEventTime: String,
        @FieldAlias("orderId")
        var orderId: Int,
        @FieldAlias("checkedOut")
        var orderCheckedOut: Boolean,
        @FieldAlias("offerId")
        var offerId: Int,
        @FieldAlias("buyer")
        var buyer: User,
        @FieldAlias("seller")
        var seller: User,
        @FieldAlias("sellerUserId")
        var sellerUserId: Int,
        @FieldAlias("buyerUserId")
        var buyerUserId: Int,
        @FieldAlias("lastAmount")
        var lastAmount: Double,
        @FieldAlias("lastQuantity")
        var lastQuantity: Int,
        @FieldAlias("events")
        var events: List<OfferEvent> = ArrayList(),
        @FieldAlias("status")
        var status: String,
        @FieldAlias("lastModifiedTimeMillis")
        var lastModifiedTimeMillis: Long,
        @FieldAlias("availableQuantity")
        var availableQuantity: Int,
        @FieldAlias("buyerAlias")
        var buyerAlias: String,
        @FieldAlias("listedFor")
        var listedFor: Double)
