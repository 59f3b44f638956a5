package com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask

/** The screen hosting the question sheet, told when the thread changed after a message was sent. */
interface MessageListener {
    fun onMessagesUpdated()
}
