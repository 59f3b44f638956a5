package com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list

import com.dallanor.app.v3.model.Review

/** Told when a review of the feedback-due list is checked or unchecked (see [Review.isChecked]). */
interface ReviewCheckListener {

    fun onReviewChecked(review: Review)
}
