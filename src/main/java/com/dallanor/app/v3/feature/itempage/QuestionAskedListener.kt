package com.dallanor.app.v3.feature.itempage

/** The screen behind the ask-a-question sheet, told when a question was sent. */
interface QuestionAskedListener {
    fun showQuestionAskedSuccess()
}
