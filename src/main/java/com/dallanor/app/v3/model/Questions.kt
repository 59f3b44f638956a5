package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Both lists default to empty; trade and seller have no default and must be supplied.
 */
data class Questions(
    @FieldAlias(value = "trade")
    var trade: Trade,
    @FieldAlias(value = "questions")
    var questionsList: List<Question> = ArrayList(),
    @FieldAlias(value = "messages")
    var aMessages: List<Messages> = ArrayList(),
    @FieldAlias(value = "seller")
    var seller: User
)
