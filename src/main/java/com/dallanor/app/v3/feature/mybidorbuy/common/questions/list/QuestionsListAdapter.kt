/*
 * Flattens the trades into one row per question, each paired with its trade, and binds each row
 * with the question, its trade, the newest message of its thread and whether the signed-in user
 * owns that trade. Row taps go to the callbacks (thread, archive) or to the trade listener. The
 * rows change only when setItems is called again.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.questions.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.QuestionsRowBinding
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.model.Question
import com.dallanor.app.v3.model.Questions
import com.dallanor.app.v3.model.User

/**
 * A row per question, under its trade: who asked what, the latest reply of its thread, and the
 * actions (the thread, archive, the trade). [user] is the signed-in user, who answers the
 * questions on their own trades.
 */
class QuestionsListAdapter(private val user: User?,
                           private val callbacks: QuestionsListCallbacks,
                           private val tradeClickListener: TradeClickListener) :
        RecyclerView.Adapter<QuestionsListAdapter.Holder>() {

    /**
     * Trade and question pairs in display order; a trade with no questions gives no row.
     */
    private val rows = ArrayList<Pair<Questions, Question>>()

    fun setItems(items: List<Questions>?) {
        rows.clear()
        // E.g. trade A with questions 1 and 2 and trade B with question 3 give the rows (A,1),
        // (A,2), (B,3); null items leave the list empty.
        items?.forEach { trade -> trade.questionsList.forEach { rows.add(trade to it) } }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(QuestionsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (questions, question) = rows[position]
        // The thread is looked up by question id among the trade's message groups; the first match
        // is used, and no match gives an empty thread.
        val thread = questions.aMessages.firstOrNull { it.questionId == question.questionId }?.thread.orEmpty()
        holder.binding.trade = questions.trade
        holder.binding.question = question
        // A thread of one message gives no latest reply; a thread of three gives its third.
        holder.binding.latestReply = thread.lastOrNull()?.takeIf { thread.size > 1 }
        // False when no user is signed in.
        holder.binding.isOwnTrade = user != null && user.userId == questions.trade.userId
        holder.binding.tradeTitle.setOnClickListener { tradeClickListener.onTradeClick(questions.trade) }
        holder.binding.root.setOnClickListener { callbacks.onQuestionClicked(questions.trade, question.questionId) }
        holder.binding.archiveButton.setOnClickListener { callbacks.onArchiveClicked(question.questionId) }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: QuestionsRowBinding) : RecyclerView.ViewHolder(binding.root)
}
