/*
 * Mutable positive, negative and neutral texts, each empty until set.
 */
package com.dallanor.app.v3.model

data class ReviewCodeDisplay(
    var positiveText: String = "",
    var negativeText: String = "",
    var neutralText: String = ""
)
