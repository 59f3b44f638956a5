package com.dallanor.app.v3.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.FeedbackCreateActivity
import com.dallanor.app.v3.model.Review

/** Starts screens whose result the caller waits for, and tells whether an intent can be handled. */
object IntentResolver {

    /** Feedback on [reviews]; the caller's onActivityResult gets request [FEEDBACK_REQUEST]. */
    @JvmStatic
    fun startForResult(activity: Activity, userType: Int, reviews: List<Review>, isEdit: Boolean, bidId: Int) =
            activity.startActivityForResult(FeedbackCreateActivity.createIntent(activity, userType, reviews, isEdit, bidId),
                    FEEDBACK_REQUEST)

    @JvmStatic
    fun canResolve(context: Context?, intent: Intent): Boolean =
            context != null && intent.resolveActivity(context.packageManager) != null

    const val FEEDBACK_REQUEST = 106
}
