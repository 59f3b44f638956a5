/*
 * Base for the item page fragments: it finds the click handler a fragment reports to and gets an
 * ItemPageViewModel from the host activity. onAttach runs first and tries the context, then the
 * parent fragment, then the fragment itself as the ItemPageClickHandler. onActivityCreated then
 * fetches the view model with the injected factory, so subclasses may read mItemViewModel only
 * after calling super.onActivityCreated.
 */
package com.dallanor.app.v3.feature.itempage.fragments

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.v3.feature.itempage.ItemPageViewModel
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.itempage.ItemPageClickHandler
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.AskAQuestionFragment
import javax.inject.Inject

/**
 * Represent a fragment used in the TP item detail platform
 */
abstract class BaseItemPageFragment: BaseUserFragment()
{
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    lateinit var mItemViewModel: ItemPageViewModel
    lateinit var mItemPageClickHandler: ItemPageClickHandler
    @Inject
    lateinit var paymentAppLauncher: PaymentAppLauncher

    /** The ask-a-question sheet about [trade]: the thread with its seller, or a first question. */
    fun askQuestionSheet(trade: Trade): BaseFragment = AskAQuestionFragment.newInstance(trade)

    /**
     * Handles initialisation of the fragment
     *
     * @param savedInstanceState app cached state
     */
    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            // Scoping to the activity gives every fragment in that activity the same instance;
            // with a null activity the property stays uninitialised.
            mItemViewModel = ViewModelProvider(it, mViewModelFactory).get(ItemPageViewModel::class.java)
        }
    }

    override fun onAttach(aContext: Context)
    {
        super.onAttach(aContext)
        try
        {
            mItemPageClickHandler = aContext as ItemPageClickHandler
        }
        catch (e: ClassCastException)
        {
            try
            {
                // A fragment added straight to the activity has a null parentFragment, and casting
                // null to this non-null type throws; the broad catch takes that and moves on to
                // the next candidate.
                mItemPageClickHandler = parentFragment as ItemPageClickHandler
            }
            catch (e1: Exception)
            {
                try
                {
                    mItemPageClickHandler = this as ItemPageClickHandler
                }
                catch (e2: ClassCastException)
                {
                    // Reached only when none of the three is a handler; the message prepends the
                    // context's string form to the last cast error.
                    throw ClassCastException("" + aContext + e2.message)
                }
            }
        }
    }
}
