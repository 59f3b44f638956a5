/*
 * Holds one entry in an offer's history, read by Gson from the events array of OfferDetail: its
 * amount, quantity, creation time, type and note.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class OfferEvent(
        @SerializedName("amount")
        var amount: Double,
        @SerializedName("quantity")
        var quantity: Int,
        @SerializedName("created")
        var created: String,
        @SerializedName("type")
        var type: String,
        @SerializedName("note")
        var note: String)
