/*
 * Mutable view state for one question message, holding its date and combined text. Its three Int
 * fields hold Android resource ids, defaulting to grey text and a bronze rounded border.
 */
package com.dallanor.app.v3.model

import com.dallanor.app.R

data class DisplayMessage(var date: String? = null,
                          var question: Question? = null,
                          var isCurrentUser: Boolean = false,
                          var dateTextColor: Int = R.color.grey,
                          var messageTextColor: Int = R.color.grey,
                          var questionTextAndDate: CharSequence = "",
                          var messageBackground: Int = R.drawable.border_all_round_bronze_large_radius )
