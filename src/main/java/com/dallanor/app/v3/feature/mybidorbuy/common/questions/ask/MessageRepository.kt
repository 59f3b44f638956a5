package com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.MessagesResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The question-and-answer thread on a trade: reading it, asking the first question, replying. */
class MessageRepository(private val api: BobeApiService) {

    /** The thread that [params] find ("entityId" and "searchType", e.g. a trade id and "Trade"). */
    fun searchTradeMessages(params: Map<String, String>): LiveData<Resource<MessagesResponse>> =
            NetworkResource.of(api.getTradeMessages(params))

    /** The thread of [questionId]. */
    fun getQuestionMessages(questionId: Int): LiveData<Resource<MessagesResponse>> =
            NetworkResource.of(api.getMessages(questionId.toLong()))

    /** Asks the seller of [tradeId] a question; the answer is the thread it starts. */
    fun sendTradeMessage(tradeId: Int, text: String): LiveData<Resource<MessagesResponse>> =
            NetworkResource.of(api.submitMessageForTrade(tradeId, text))

    /** Adds [text] to the thread of [questionId]. */
    fun sendQuestionMessage(questionId: Int, text: String): LiveData<Resource<MessagesResponse>> =
            NetworkResource.of(api.replyToQuestion(questionId, text))
}
