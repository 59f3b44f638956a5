/*
 * Holds one offer as Gson reads it from JSON. It includes the traded item, both parties as User
 * objects plus their ids, the latest amount and quantity, the status, the times, and the history
 * of OfferEvent entries. Most times are kept as strings, and the last modification is also given
 * as a Long millisecond value.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class OfferDetail(
        @SerializedName("trade")
        var trade: Trade,
        @SerializedName("lastModifiedTime")
        var lastModifiedTime: String,
        @SerializedName("lapseTime")
        var lapseTime: String,
        @SerializedName("lastOfferEventType")
        var lastOfferEventType: String,
        @SerializedName("lastOfferEventTime")
        var lastOfferEventTime: String,
        @SerializedName("orderId")
        var orderId: Int,
        @SerializedName("checkedOut")
        var orderCheckedOut: Boolean,
        @SerializedName("offerId")
        var offerId: Int,
        @SerializedName("buyer")
        var buyer: User,
        @SerializedName("seller")
        var seller: User,
        @SerializedName("sellerUserId")
        var sellerUserId: Int,
        @SerializedName("buyerUserId")
        var buyerUserId: Int,
        @SerializedName("lastAmount")
        var lastAmount: Double,
        @SerializedName("lastQuantity")
        var lastQuantity: Int,
        @SerializedName("events")
        var events: List<OfferEvent> = ArrayList(),
        @SerializedName("status")
        var status: String,
        @SerializedName("lastModifiedTimeMillis")
        var lastModifiedTimeMillis: Long,
        @SerializedName("availableQuantity")
        var availableQuantity: Int,
        @SerializedName("buyerAlias")
        var buyerAlias: String,
        @SerializedName("listedFor")
        var listedFor: Double)
