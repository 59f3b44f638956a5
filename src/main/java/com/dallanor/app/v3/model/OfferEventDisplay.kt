/*
 * Groups the values for showing one offer event: its note, colour, alignment, date, text and
 * amount.
 */
package com.dallanor.app.v3.model

import androidx.annotation.ColorRes

/**
 * textColour and alignment start at -1 until they are assigned.
 */
data class OfferEventDisplay(
        var note: String? = "",
        @ColorRes var textColour: Int = -1,
        var alignment: Int = -1,
        var hasNote: Boolean = false,
        var eventDate: String = "",
        var eventText: String = "",
        var eventHasAmount: Boolean = false,
        var eventAmount: CharSequence? = null)
