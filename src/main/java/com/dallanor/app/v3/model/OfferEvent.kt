package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * All five fields are non-null with no defaults, so each must be supplied.
 */
data class OfferEvent(
        @FieldAlias("amount")
        var amount: Double,
        @FieldAlias("quantity")
        var quantity: Int,
        @FieldAlias("created")
        var created: String,
        @FieldAlias("type")
        var type: String,
        @FieldAlias("note")
        var note: String)
