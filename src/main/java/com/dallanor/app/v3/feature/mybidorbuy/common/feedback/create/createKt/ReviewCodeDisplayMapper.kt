/*
 * Compares one ReviewCode against each rating, so at most one icon comes out active. For example,
 * NEGATIVE gives the active negative icon and plain positive and neutral icons; a code matching
 * none of the three gives all three plain.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.createKt

import android.content.Context
import com.dallanor.app.R
import com.dallanor.app.v3.enums.ReviewCode
import com.dallanor.app.v3.model.ReviewCodeDisplay

/** The rating buttons' icons for a chosen rating: the chosen one active, the others plain. */
class ReviewCodeDisplayMapper(private val context: Context) {

    fun toDisplay(reviewCode: ReviewCode) = ReviewCodeDisplay(
            positiveText = context.getString(if (reviewCode == ReviewCode.POSITIVE) R.string.font_icon_feedback_positive_active else R.string.font_icon_feedback_positive),
            negativeText = context.getString(if (reviewCode == ReviewCode.NEGATIVE) R.string.font_icon_feedback_negative_active else R.string.font_icon_feedback_negative),
            neutralText = context.getString(if (reviewCode == ReviewCode.NEUTRAL) R.string.font_icon_feedback_neutral_active else R.string.font_icon_feedback_neutral))
}
