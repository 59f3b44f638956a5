package com.dallanor.app.v3.feature.mybidorbuy.common.questions.list

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.util.BottomSheetDialogUtilFragment
import org.parceler.Parcels

/**
 * The question rows' actions, taken by the screen that shows the list (its base activity gives
 * the sheet and the fragment manager; its ViewModel is the list's).
 */
interface QuestionsListCallbacks : ViewModelStoreOwner {

    fun showBottomSheetFragment(fragment: BaseFragment): BottomSheetDialogUtilFragment

    fun getSupportFragmentManager(): FragmentManager

    /** The list failed to load: it is asked for again. */
    fun onRetry()

    /**
     * The question's thread in the ask-a-question sheet (tag "MessageFragment"), where it is read
     * and replied to. The sheet comes in with the item page's actions, so it is made by class name.
     */
    fun onQuestionClicked(trade: Trade, questionId: Int) {
        val manager = getSupportFragmentManager()
        val sheet = manager.fragmentFactory.instantiate(javaClass.classLoader!!,
                "com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.AskAQuestionFragment") as BaseFragment
        sheet.arguments = Bundle().apply {
            putInt("com.dallanor.app.QUESTION_ID", questionId)
            putParcelable("com.dallanor.app.TRADE", Parcels.wrap(trade))
        }
        showBottomSheetFragment(sheet).show(manager, "com.dallanor.app.MessageFragment")
    }

    /** Archives (hides) the question; the list's ViewModel sends it. */
    fun onArchiveClicked(questionId: Int) {
        ViewModelProvider(this).get(QuestionsListViewModel::class.java).tradeIdTrigger.value = questionId.toLong()
    }
}
