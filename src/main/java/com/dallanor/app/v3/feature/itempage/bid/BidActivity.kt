package com.dallanor.app.v3.feature.itempage.bid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseUserActivity
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.model.TradeBidHistoryResponse

import java8.util.stream.StreamSupport

import javax.inject.Inject

import com.dallanor.app.databinding.ItemBidActivityBinding
import com.dallanor.app.databinding.ItemBidHistoryLayoutBinding
import com.dallanor.app.v3.feature.itempage.BidHistoryAdapter
import com.dallanor.app.v3.feature.itempage.BidMapper
import com.dallanor.app.v3.feature.registration.CountrySpinnerBindingFactory
import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.DisplayTradeMapper
import com.dallanor.app.v3.util.ResourceUtils
import io.reactivex.disposables.CompositeDisposable
import org.parceler.Parcels

/**
 * Screen where a bid is entered for a trade. It reads the trade and any bid history from its
 * launch intent and closes with RESULT_OK once a bid succeeds.
 */
class BidActivity : BaseUserActivity() {

    companion object IntentFactory {

        @JvmStatic
        fun createIntent(
            context: Context,
            trade: Trade,
            bidHistories: List<TradeBidHistoryResponse>
        ): Intent {
            // The extra keys are the class names, and loadTrade reads them back with the same
            // keys. The trade is required because loadTrade casts it to a non-null Trade. The
            // history may be missing.
            return Intent(context, BidActivity::class.java).apply {
                putExtra(Trade::class.java.name, Parcels.wrap(trade))
                putExtra(
                    TradeBidHistoryResponse::class.java.name,
                    Parcels.wrap(bidHistories)
                )
            }
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ItemBidActivityBinding

    private lateinit var viewModel: BidViewModel

    private val disposables = CompositeDisposable()

    /**
     * Every response in the list fills the same binding and the same two adapters, so a later
     * response replaces the items set by an earlier one.
     */
    private fun bindBidHistory(bidHistory: List<TradeBidHistoryResponse>) {
        val _winningBidsAdapter = BidHistoryAdapter(this, menuHandler)
        val losingBidsAdapter = BidHistoryAdapter(this, menuHandler)
        val view = (layoutInflater.inflate(R.layout.item_bid_history_layout, null) as ViewGroup)
        val binding: ItemBidHistoryLayoutBinding = ItemBidHistoryLayoutBinding.inflate(layoutInflater, view, false)
        fun populateBidHistory(
            bidHistoryBinding: ItemBidHistoryLayoutBinding,
            _winningBidsAdapter: BidHistoryAdapter,
            activity: BidActivity,
            losingBidsAdapter: BidHistoryAdapter,
            response: TradeBidHistoryResponse
        ): Unit {
            // The winning list replaces its empty view only when winning bids exist. Otherwise the
            // layout's default visibility stays.
            if (!response.winningBids.isNullOrEmpty()) {
                bidHistoryBinding.topBidderText.visibility = View.GONE
                bidHistoryBinding.topView.visibility = View.VISIBLE
                bidHistoryBinding.topBidRecyclerView.adapter = _winningBidsAdapter
                val tc = BidMapper(activity)
                val mBids = tc.map(response.winningBids)
                _winningBidsAdapter.setValues(mBids)
            }

            // The losing container is shown only when losing bids exist.
            if (!response.losingBids.isNullOrEmpty()) {
                val winingbidhistorycontainer = bidHistoryBinding.bidHistoryRecView
                winingbidhistorycontainer.visibility = View.VISIBLE
                val losingList = bidHistoryBinding.bidRecyclerView
                losingList.adapter = losingBidsAdapter
                val tc = BidMapper(activity)
                val mBids = tc.map(response.losingBids)
                losingBidsAdapter.setValues(mBids)
            }
        }
        fun dismissBidHistory(activity: BidActivity, bidHistoryBinding: ItemBidHistoryLayoutBinding, view: View): Unit {
            val sheet = activity.getBottomSheetUtil(bidHistoryBinding.root, true)
            sheet.dismiss()
        }
        fun showBidHistory(activity: BidActivity, bidHistoryBinding: ItemBidHistoryLayoutBinding, view: View): Unit {
            val sheet = activity.getBottomSheetUtil(bidHistoryBinding.root, false)
            sheet.show(activity.supportFragmentManager, "/item/auction/bidhistory")
        }
        val activity = this
        StreamSupport.stream(bidHistory).forEach { response ->
            populateBidHistory(binding, _winningBidsAdapter, activity, losingBidsAdapter, response)
        }
        binding.bidGotItButton.setOnClickListener { view ->
            dismissBidHistory(activity, binding, view)
        }
        // The summary binding is nullable, so without it the history sheet has no opener.
        val summary = this.binding.bidSummary
        summary?.bidCount?.setOnClickListener {
            showBidHistory(activity, binding, it)
        }
    }

    private fun observeViewModel() {
        val activity = this
        // Empty messages are ignored. Both dialog buttons reset the event so the same prompt does
        // not appear again. Add also opens the address screen.
        disposables.add(viewModel.getShippingAddressEvent().subscribe { msg ->
            if (!TextUtils.isEmpty(msg)) {
                activity.messageHandler.showConfirmation(
                    msg,
                    activity.getString(R.string.item_place_a_bid_add_address_dialog_title_add),
                    { _, _ ->
                        activity.viewModel.resetShippingAddressEvent()
                        activity.userNavigator.openAddAddress(activity)
                    },
                    activity.getString(R.string.item_place_a_bid_add_address_dialog_title_cancel),
                    { _, _ ->
                        activity.viewModel.resetShippingAddressEvent()
                    }
                )
            }
        })

        // A successful result leaves the screen. Any other result only updates the panel and may
        // move focus.
        viewModel.resultLiveData.observe(this) { result ->
            activity.binding.bidPanel.resource = result
            if (ResourceUtils.isSuccess(result)) {
                activity.navigateToConfirmation()
            } else {
                // Focus the amount field when the error concerns the bid or the amount
                val bidError = activity.viewModel.amountErrorFlag.get() &&
                    !TextUtils.isEmpty(activity.viewModel.amountErrorMessage) &&
                    activity.viewModel.amountErrorMessage.contains("bid")
                if (bidError || activity.viewModel.amountErrorMessage.contains("amount")) {
                    activity.focusAndShowKeyboard(activity.binding.bidPanel.amountField)
                }
            }
        }
    }

    /**
     * This path calls the view model directly and skips the login check done in submitBid.
     */
    fun onConfirm() {
        viewModel.submitBid()
    }

    private fun setupQuantityPicker() {
        val autoCompleteAdapter =
            CountrySpinnerBindingFactory.create(this, layoutInflater, viewModel.getQuantityOptions())

        val activity = this
        // The picked quantity is written to the hint first, so updateSummary sees it.
        autoCompleteAdapter.spinner.setOnItemClickListener { _a: AdapterView<*>, _b: View, position:Int, _c: Long ->
            activity.binding.bidPanel.quantityHint.setText(
                autoCompleteAdapter.spinner.getItemAtPosition(position).toString()
            )
            activity.updateSummary()
            activity.getBottomSheetUtil(autoCompleteAdapter.root, true).dismiss()
        }

        binding.bidPanel.quantityHint.setOnClickListener { view ->
            activity.getBottomSheetUtil(autoCompleteAdapter.root, false)
                .show(activity.supportFragmentManager, activity.getScreenName())
        }
    }

    private fun setupAmountField() {
        binding.bidPanel.amountLayout.hint = viewModel.quantityHint
        binding.bidPanel.minIncrementText.text = viewModel.minIncrementText
        // Each edit stores the amount before refreshing the summary, because the totals come from
        // viewModel.amount.
        binding.bidPanel.amountField.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                viewModel.setAmount(editable.toString())
                this@BidActivity.updateSummary()
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                position: Int,
                count_and_after: Int,
                count: Int
            ) {
                //NOP
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                position: Int,
                count_and_before: Int,
                count: Int
            ) {
                //NOP
            }
        })
    }

    private fun loadTrade() {
        val trade = Parcels.unwrap(intent.getParcelableExtra(Trade::class.java.name)) as Trade
        val bidHistory = Parcels.unwrap(
            intent.getParcelableExtra(TradeBidHistoryResponse::class.java.name)
        ) as List<TradeBidHistoryResponse>?

        val dTrade = DisplayTradeMapper.toDisplayTrade(trade, false)
        binding.trade = trade
        binding.displayTrade = dTrade

        viewModel.bindTrade(trade)

        if (bidHistory != null) {
            bindBidHistory(bidHistory)
        }

        val bidSummary = binding.bidSummary
        // The recommended amount is preset only when both the summary view and the display trade
        // exist.
        if (bidSummary != null && dTrade != null) {
            bidSummary.currentBidAmount.text = dTrade.formattedCurrentBidAmount
            binding.bidSummary!!.bidCount.text = dTrade.formattedBidsCount
            viewModel.setAmount(trade.recommendedBidAmount.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.item_bid_activity)
        // Order matters here. The view model must be bound to the panel before loadTrade calls
        // bindTrade. The quantity picker is built after loadTrade, once the trade has been bound.
        viewModel = ViewModelProvider(this, viewModelFactory)[BidViewModel::class.java]
        binding.bidPanel.viewModel = viewModel
        focusAndShowKeyboard(binding.bidPanel.amountField)
        loadTrade()
        setupAmountField()
        observeViewModel()
        setupQuantityPicker()
    }

    fun getScreenName() = "/item/bidpage"

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val actionView = setupMenuButton(menu, getString(R.string.menu_confirm_action))
        val activity = this
        // The menu action uses submitBid, so a logged-out user gets the login prompt instead of a
        // request.
        actionView
            .findItem(R.id.action_button)
            .actionView
            .setOnClickListener { view -> activity.submitBid() }
        return true
    }

    fun onPrimaryAction() {
        // Do nothing.
    }

    /** The login asked for by submitBid was cancelled: the form stays as it is. */
    override fun closeScreen() {
    }

    /** The login asked for by submitBid succeeded: the bid is sent now. */
    override fun resetReportFilters() {
        submitBid()
    }

    private fun submitBid() {
        hideKeyboard(this)
        if (isLoggedIn()) {
            viewModel.submitBid()
        } else {
            navigateToLogin()
        }
    }

    private fun updateSummary() {
        binding.bidPanel.bidTotalText.text = viewModel.bidTotalText
        binding.bidPanel.bidAmountValue.text = viewModel.bidAmountValue
    }

    private fun navigateToConfirmation() {
        hideKeyboard(this)
        trackEvent(AnalyticsEvents.pageEvent("/item/bidpageconfirmation"))
        // Tells the caller the bid went through before this screen closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 returning RESULT_OK retries the bid, and submitBid checks login again.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            submitBid()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shipping-address subscription so it cannot reach a destroyed activity.
        disposables.dispose()
    }
}
