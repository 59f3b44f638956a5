package com.dallanor.app.v3.feature.mybidorbuy.common.questions.list

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.AskAQuestionFragment
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.MessageListener
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.util.BottomSheetDialogUtilFragment

/**
 * The question rows' actions, taken by the screen that shows the list (its base activity gives
 * the sheet and the fragment manager; its ViewModel is the list's).
 */
interface QuestionsListCallbacks : ViewModelStoreOwner, MessageListener {

    fun showBottomSheetFragment(fragment: BaseFragment): BottomSheetDialogUtilFragment

    fun getSupportFragmentManager(): FragmentManager

    /** The list failed to load: it is asked for again. */
    fun onRetry()

    /** The question's thread in the ask-a-question sheet (tag "MessageFragment"), where it is read and replied to. */
    fun onQuestionClicked(trade: Trade, questionId: Int) =
            showBottomSheetFragment(AskAQuestionFragment.newInstance(trade, questionId))
                    .show(getSupportFragmentManager(), "com.dallanor.app.MessageFragment")

    /** A reply was sent in the sheet: the list loads again. */
    override fun onMessagesUpdated() = ViewModelProvider(this).get(QuestionsListViewModel::class.java).reload()

    /** Archives (hides) the question; the list's ViewModel sends it. */
    fun onArchiveClicked(questionId: Int) {
        ViewModelProvider(this).get(QuestionsListViewModel::class.java).tradeIdTrigger.value = questionId.toLong()
    }
}
