/*
 * Runs the voucher payment form inside its host activity. onViewCreated passes the OrderDetail
 * from the activity's intent to VoucherViewModelKt, binds the view model to the content layout and
 * observes its payment LiveData. The Pay menu action reaches hideKeyboard through
 * onOptionsItemSelected, and this class overrides hideKeyboard to call viewModel.pay(). When the
 * view model emits a payment, the fragment opens the order detail screen and finishes the host
 * activity.
 */
package com.dallanor.app.v3.feature.payments.voucher

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.payments.BasePaymentFragment
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.Payment

import javax.inject.Inject

import com.dallanor.app.databinding.OrderPaymentVoucherFragmentBinding
import com.dallanor.app.v3.util.AnalyticsEvents
import org.parceler.Parcels

/**
 * Fragment implementing a voucher screen.
 */
class VoucherFragment : BasePaymentFragment() {

    lateinit var binding: OrderPaymentVoucherFragmentBinding

    @set:Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: VoucherViewModelKt

    /**
     * @see BasePaymentFragment.onCreateView
     */
    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            aInflater,
            R.layout.order_payment_voucher_fragment,
            aContainer,
            false
        )
        // Tying the binding to the view lifecycle stops LiveData-bound views from updating once
        // the fragment's view is destroyed.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.getRoot()
    }

    override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean {
        // Consumes the Pay item. Because hideKeyboard is overridden below to submit payment, this
        // call pays.
        return if (aMenuItem.itemId == R.id.action_button) {
            this.hideKeyboard()
            true
        } else {
            super.onOptionsItemSelected(aMenuItem)
        }
    }

    /**
     * @see BasePaymentFragment.onViewCreated
     */
    override fun onViewCreated(
        aView: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(aView, savedInstanceState)
        // The view model is scoped to this fragment, so it survives configuration changes for as
        // long as the fragment exists.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(
                VoucherViewModelKt::class.java
            )
        viewModel!!.setOrderDetail(
            Parcels.unwrap(
                requireActivity().intent
                    .getParcelableExtra<Parcelable>(
                        "com.dallanor.app.ORDER_DETAIL"
                    )
            ) as OrderDetail
        )
        binding.content.setViewModel(viewModel)
        // The observer is tied to the view lifecycle and is removed with the view. Each payment
        // the view model posts starts the confirmation flow.
        viewModel.payment.observe(viewLifecycleOwner) { payment: Payment ->
            onPaymentChanged(
                payment
            )
        }
        this.setupViews()
    }

    /**
     * @see BasePaymentFragment.onCreateOptionsMenu
     */
    public override fun onCreateOptionsMenu(aMenuOld: Menu, aInflater: MenuInflater) {
        val menu = this.setupMenuButton(aMenuOld, aInflater, this.getString(R.string.action_pay))
        val actionButtonMenuItem = menu.findItem(R.id.action_button)
        val clickableActionView = actionButtonMenuItem.actionView
        // Clicks on the action view bypass the menu system, so they are forwarded to
        // onOptionsItemSelected here, which hides the keyboard and so starts payment.
        clickableActionView.setOnClickListener { v: View -> onMenuItemClick(actionButtonMenuItem, v) }

        super.onCreateOptionsMenu(menu, aInflater)
    }

    private fun onMenuItemClick(menuItem: MenuItem, view: View) {
        this.onOptionsItemSelected(menuItem)
    }

    private fun onPaymentChanged(payment: Payment) {
        showPaymentConfirmation(payment)
    }

    private fun onFirstActionClick(view: View) {
        menuHandler.openHelp(this.requireContext())
    }

    private fun onSecondActionClick(view: View) {
        menuHandler.openTopUp(
            this.requireActivity()
        )
    }

    private fun showPaymentConfirmation(payment: Payment) {
        // Finishing the host activity after starting order detail keeps the voucher screen out of
        // the back stack.
        trackEvent(AnalyticsEvents.screenView("/order/payment/bobbucks_confirmation"))
        startActivity(
            OrderDetailActivity.newPaymentReturnIntent(
                requireActivity(),
                viewModel.orderId,
                payment
            )
        )
        requireActivity().finish()
    }

    private fun setupViews() {
        // The help link and the top-up link each open their screen through menuHandler.
        this.setupEditorAction(binding.content.inputField)
        this.setupToolbar(binding.root.findViewById<Toolbar>(R.id.toolBar), R.string.title_activity_voucher)
        binding.content.helpLink.setOnClickListener { v: View -> onFirstActionClick(v) }
        binding.content.topUpLink.setOnClickListener { v: View -> onSecondActionClick(v) }
    }

    /**
     * @see BasePaymentFragment.hideKeyboard
     */
    override fun hideKeyboard() {
        // Any call dispatched to hideKeyboard on this fragment also submits payment through the
        // view model.
        super.hideKeyboard()
        viewModel!!.pay()
    }

    companion object
}
