package com.dallanor.app.v3.model

import java.util.ArrayList

import unnamed.FieldAlias

/**
 * Without supplied values, questionId is -1 and thread is an empty list.
 */
data class Messages (
        @FieldAlias("questionId")
        var questionId: Int = -1,

        @FieldAlias("messages")
        var thread: MutableList<Question> = ArrayList()
)
