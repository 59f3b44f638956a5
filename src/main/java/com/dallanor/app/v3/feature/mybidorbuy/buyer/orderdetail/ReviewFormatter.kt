package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.content.Context
import com.dallanor.app.R
import com.dallanor.app.v3.model.Review

/** Who left a review, with which rating, on which item: "Positive from capetech on Wireless Earbuds". */
object ReviewFormatter {

    @JvmStatic
    fun format(context: Context, review: Review): CharSequence =
            context.getString(R.string.review_reviewer_info, review.rating ?: "", review.reviewingUserAlias ?: "", review.tradeTitle ?: "")
}
