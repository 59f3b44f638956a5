package com.dallanor.app.v3.feature.mybidorbuy.common.questions.list

import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The questions asked by or of the signed-in user, trade by trade, and their status. */
class QuestionsRepository(private val api: BobeApiService) {

    fun getQuestions(params: HashMap<String, String>) = NetworkResource.of(api.getQuestions(params))

    /** Sets the "status" of [params] (e.g. archived) on the question. */
    fun updateQuestionStatus(questionId: String, params: HashMap<String, String>) =
            NetworkResource.of(api.hideQuestion(questionId, params["status"]))
}
