package com.dallanor.app.v3.feature.mybidorbuy.common.offers.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.OfferDetailsActivityBinding
import com.dallanor.app.databinding.OfferDetailsSingleEventBinding
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseUserActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.list.OfferListFragment
import com.dallanor.app.v3.model.OfferDetailDisplay
import com.dallanor.app.v3.util.UserTypeUtils
import javax.inject.Inject

/**
 * An offer as its buyer or seller sees it: the item, the amounts and the timeline of events, with
 * the answers its state allows. Answers RESULT_OK once the offer was changed, so the offers list
 * that opened it reloads.
 */
class OfferDetailActivity : BaseUserActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OfferDetailViewModel
    private lateinit var binding: OfferDetailsActivityBinding

    private val userType: UserType
        get() = UserType.getValueOrDefault(intent.getIntExtra(USER_TYPE, UserType.BUYER.itemId), UserType.BUYER)

    override fun getPagePath(): String? =
            if (UserTypeUtils.isBuyer(userType)) "/mybidorbuy/buyer/offers/detail" else "/mybidorbuy/seller/offers/detail"

    override fun closeScreen() = finish()

    /** Signed in from this screen: the offer loads. */
    override fun resetReportFilters() = viewModel.load()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.offer_details_activity)
        setHomeAsUpButtonEnabled(true)

        viewModel = ViewModelProvider(this, viewModelFactory).get(OfferDetailViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        viewModel.getOffer().observe(this, Observer { showOffer(it) })
        viewModel.getChanged().observe(this, Observer { if (it == true) setResult(Activity.RESULT_OK) })

        binding.acceptButton.setOnClickListener { viewModel.accept() }
        binding.declineButton.setOnClickListener { viewModel.decline() }
        binding.counterButton.setOnClickListener { viewModel.counter() }
        binding.editButton.setOnClickListener { viewModel.edit() }
        binding.withdrawButton.setOnClickListener { viewModel.withdraw() }
        binding.root.findViewById<View>(R.id.order_button).setOnClickListener { OfferListFragment.openOrderDetail(this, userType, binding.display!!) }

        if (isFirstCreate(savedInstanceState)) {
            viewModel.offerId = intent.getIntExtra(OFFER_ID, -1)
            viewModel.userType = userType
            viewModel.load()
        }
    }

    private fun showOffer(display: OfferDetailDisplay) {
        binding.display = display
        binding.eventsContainer.removeAllViews()
        display.events.orEmpty().forEach { event ->
            val row = OfferDetailsSingleEventBinding.inflate(LayoutInflater.from(this), binding.eventsContainer, false)
            row.event = event
            (row.root.layoutParams as LinearLayout.LayoutParams).gravity = event.alignment
            row.executePendingBindings()
            binding.eventsContainer.addView(row.root)
        }
    }

    companion object {
        private const val OFFER_ID = "com.dallanor.app.OFFER_ID"
        private const val USER_TYPE = "com.dallanor.app.USER_TYPE"

        @JvmStatic
        fun createIntent(context: Context, offerId: Int, userType: Int): Intent =
                Intent(context, OfferDetailActivity::class.java)
                        .putExtra(OFFER_ID, offerId)
                        .putExtra(USER_TYPE, userType)
    }
}
