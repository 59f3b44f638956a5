package com.dallanor.app.v3.feature.itempage.financecalculator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.FinanceCalculatorResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Trade
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.dallanor.app.databinding.ItemFinanceCalculatorActivityBinding
import com.dallanor.app.v3.util.DisplayTradeMapper
import com.dallanor.app.v3.util.ResourceUtils
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.parceler.Parcels

/**
 * Activity for the finance calculator
 */
class FinanceCalculatorActivity: BaseActivity()
{
    private lateinit var mBinding: ItemFinanceCalculatorActivityBinding
    private lateinit var mViewModel: FinanceCalculatorViewModel
    private lateinit var mTrade: Trade
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private val disposables = CompositeDisposable()
    /**
     * Bundle key for the deposit text. It is written in onSaveInstanceState and read back in
     * onCreate when the activity is recreated.
     */
    private val depositKey = "com.dallanor.app.DEPOSIT"

    companion object Launcher
    {
        fun createIntent(aContext: Context, aTrade: Trade): Intent
        {
            // The extra key must match the one loadTrade reads. The trade is wrapped so it can
            // travel in the intent as a Parcelable.
            return Intent(aContext, FinanceCalculatorActivity::class.java)
                    .putExtra("com.dallanor.app.v3.model.Trade", Parcels.wrap(aTrade))
        }
    }

    override fun getTrackingPath(): String?
    {
        return "/item/financecalculator"
    }

    /**
     * On create lifecycle
     *
     * @param savedInstanceState saved instance
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.item_finance_calculator_activity)
        // The view model must exist before loadTrade, bindInputListeners and observeViewModel run,
        // because all three use mViewModel.
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(FinanceCalculatorViewModel::class.java)
        mBinding.content.setViewModel(mViewModel)
        loadTrade()
        bindInputListeners()
        observeViewModel()

        // On first creation a deposit is suggested. On recreation the value the user typed is
        // restored instead of being replaced by a new suggestion.
        if (isFirstCreate(savedInstanceState))
        {
            mViewModel.suggestDeposit()
        }
        else
        {
            // This branch assumes savedInstanceState is non-null, and the !! throws if it is not.
            mViewModel.setDeposit(savedInstanceState!!.getString(depositKey))
        }
    }

    /**
     * Disposes the subscriptions once the activity is destroyed
     */
    override fun onDestroy()
    {
        super.onDestroy()
        // Disposing ends the debounced text subscription, so no late event can call recalculate
        // after destroy.
        disposables.dispose()
    }

    /**
     * Event triggered to save the state of the application
     *
     * @param outState reference for persisting the state of the application
     */
    override fun onSaveInstanceState(outState: Bundle)
    {
        super.onSaveInstanceState(outState)
        // Saves the raw field text, which may be empty, rather than a parsed amount.
        outState.putString(depositKey, mBinding.content.depositInput.text.toString())
    }

    /**
     * Callback for handling input field subscriptions
     *
     * @param activity reference to this activity
     * @param change event for when the deposit edit text has changed
     */
    private fun onAmountChanged(activity: FinanceCalculatorActivity, change: TextViewTextChangeEvent)
    {
        activity.mViewModel.recalculate()
    }

    /**
     * Callback for handling input field editor action listeners
     *
     * @param activity reference to this activity
     * @param textView text view that triggered this event
     * @param actionId identifier of the editor action
     * @param event key event of the action, if any
     */
    private fun onEditorAction(activity: FinanceCalculatorActivity, textView: TextView, actionId: Int, event: KeyEvent?): Boolean
    {

        // Returning true only for Done consumes that action. Any other action returns false and is
        // left to the default handling.
        return when (actionId)
        {
            EditorInfo.IME_ACTION_DONE ->
            {
                activity.hideKeyboard(activity)
                true
            }

            else ->
            {
                false
            }
        }
    }

    /**
     * Handler for updating the UI when the results have been loaded
     *
     * @param activity reference to this activity
     * @param resource global Resource object that triggered this update
     */
    private fun onResourceUpdated(activity: FinanceCalculatorActivity, resource: Resource<FinanceCalculatorResponse>)
    {
        activity.mBinding.content.setResource(resource)
        // Only a successful resource is treated as holding a FinanceCalculatorResponse. Other
        // states update only the content binding.
        if (ResourceUtils.isSuccess(resource))
        {
            activity.mBinding.results.setResponse(resource.response as FinanceCalculatorResponse)
        }
    }

    /**
     * Sets up the event handlers for the input fields
     */
    private fun bindInputListeners()
    {
        val activity = this

        // subscribe to text field changes and debounce the input stream to avoid
        // rapid successive events being triggered
        disposables.add(RxTextView.textChangeEvents(mBinding.content.depositInput)
                                            .debounce(300L, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe { activity.onAmountChanged(activity, it) })

        // Pressing Done on the keyboard hides it without waiting for the debounced recalculation.
        mBinding.content.depositInput.setOnEditorActionListener { aTextView, aActionId, aKeyEvent ->
            activity.onEditorAction(activity, aTextView, aActionId, aKeyEvent)
        }
    }

    /**
     * Observes the calculation results of the view model
     */
    private fun observeViewModel()
    {
        val activity = this
        // This activity is the lifecycle owner, so results stop being delivered once it is
        // destroyed.
        mViewModel.result.observe(this, {
            activity.onResourceUpdated(activity, it)
        })
    }

    /**
     * Retrieves the trade object from the incoming intent and
     * pre-populates the form with data for the amount fields
     */
    private fun loadTrade()
    {
        val parcelable = intent.getParcelableExtra<Parcelable>("com.dallanor.app.v3.model.Trade")
        // Throws if the intent has no trade extra, so the activity must be started through
        // createIntent.
        mTrade = Parcels.unwrap<Trade>(parcelable)!!
        val displayTrade = DisplayTradeMapper.toDisplayTrade(mTrade, false)

        mViewModel.setTrade(mTrade)
        mBinding.content.setTrade(mTrade)
        mBinding.content.setDisplayTrade(displayTrade)

        // set buy now amount for guest users
        if (!isLoggedIn())
        {
            // Guests get the formatted buy now amount written directly. A null displayTrade sets
            // the text to null.
            mBinding.content.buyNowRow.amount.text = displayTrade?.formattedBuyNowAmount
        }
    }

    /**
     * callback for handling the finishing of this activity
     *
     */
    fun finish(aView: View)
    {
        // Only logged-in users can close the screen here; for guests the click does nothing.
        if (isLoggedIn())
        {
            finish()
        }
    }
}
