/*
 * Bundles a Note and its date with resource ids for the date and message colours and the
 * background, defaulting to grey and a bronze border, plus preformatted question text.
 */
package com.dallanor.app.v3.model

import com.dallanor.app.R

data class DisplayNote(
        var date: String? = null,
        var note: Note? = null,
        var isCurrentUser: Boolean = false,
        var dateTextColor: Int = R.color.grey,
        var messageTextColor: Int = R.color.grey,
        var questionTextAndDate: CharSequence = "",
        var messageBackground: Int = R.drawable.border_all_round_bronze_large_radius
)
