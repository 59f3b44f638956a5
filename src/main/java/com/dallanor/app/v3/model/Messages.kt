/*
 * Gson maps one message thread: a question id plus its messages as Question objects.
 */
package com.dallanor.app.v3.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
/**
 * Without arguments, the id defaults to -1 and the thread to an empty mutable list.
 */
data class Messages (
        @SerializedName("questionId")
        var questionId: Int = -1,

        @SerializedName("messages")
        var thread: MutableList<Question> = ArrayList()
)
