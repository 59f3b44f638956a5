/*
 * Gson-mapped payload grouping a trade, its questions and messages, and the seller; the question
 * and message lists default to empty.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class Questions(
    @SerializedName(value = "trade")
    var trade: Trade,
    @SerializedName(value = "questions")
    var questionsList: List<Question> = ArrayList(),
    @SerializedName(value = "messages")
    var aMessages: List<Messages> = ArrayList(),
    @SerializedName(value = "seller")
    var seller: User
)
