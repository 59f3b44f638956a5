/*
 * Shows the voucher redemption screen. It inflates a data-bound layout and attaches an
 * activity-scoped VoucherRedeemViewModel, then renders the balance text and redeem messages that
 * the view model publishes. A menu action opens the buy-voucher flow through menuHandler. When a
 * redeem message arrives, the keyboard is hidden, a Reloadable host is told to reload, and the
 * message is shown in a dialog. onCreateView must run before onActivityCreated, because the latter
 * uses the binding.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.redeem

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment

import com.dallanor.app.databinding.VoucherRedeemFragmentBinding
import com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.Reloadable

class VoucherRedeemFragment : BaseFragment() {
    /**
     * Must be assigned before onActivityCreated runs, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: VoucherRedeemViewModel

    private lateinit var mBinding: VoucherRedeemFragmentBinding

    /**
     * Null when the host activity does not implement Reloadable, so showRedeemResult then skips
     * the reload without error.
     */
    private var listener: Reloadable? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // Scoped to the activity, so fragments of the same activity share one instance, and its
        // state outlives this fragment's view.
        mViewModel = ViewModelProvider(requireActivity(), mViewModelFactory)
                .get(VoucherRedeemViewModel::class.java)
        mBinding.setViewModel(mViewModel)
        mBinding.voucherCodeInput.filters = arrayOf(InputFilter.AllCaps())

        // Runs only when isFirstCreate accepts the saved state, so a recreated fragment keeps the
        // existing view model state instead of reloading the balance.
        if (isFirstCreate(savedInstanceState)) {
            mViewModel.clearRedeemTrigger()
            mViewModel.loadBalance()
        }

        observeViewModel()
    }

    override fun onAttach(aContext: Context) {
        super.onAttach(aContext)
        listener = aContext as? Reloadable
    }

    override fun onCreateOptionsMenu(aMenu: Menu, aInflater: MenuInflater) {
        val optionsMenu = setupMenuButton(
                aMenu,
                aInflater,
                requireContext().getString(R.string.action_buy_a_voucher))
        val menuItem = optionsMenu.findItem(R.id.action_button)
        // A menu item with a custom action view does not reach onOptionsItemSelected by itself, so
        // the click is forwarded there by hand.
        optionsMenu.findItem(R.id.action_button).actionView.setOnClickListener({ view -> onActionButtonClick(menuItem, view) })
        super.onCreateOptionsMenu(optionsMenu, aInflater)
    }

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(aInflater, R.layout.voucher_redeem_fragment, aContainer, false)
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onOptionsItemSelected(aItem: MenuItem): Boolean {
        return if (aItem.itemId == R.id.action_button) {
            menuHandler.openBuyVoucher(activity)

            true
        } else {
            super.onOptionsItemSelected(aItem)
        }
    }

    private fun observeViewModel() {
        // The balance observer is tied to the view lifecycle, so it goes away with the binding.
        // The message event is tied to the view lifecycle as well.
        mViewModel.balanceText.observe(viewLifecycleOwner, { text -> showAccountBalance(text) })
        mViewModel.successMessage.observe(viewLifecycleOwner, { showRedeemResult(it) })
    }

    private fun onActionButtonClick(item: MenuItem, view: View?) {
        onOptionsItemSelected(item)
    }

    private fun showAccountBalance(text: String?) {
        mBinding.balanceLayout.balanceText
                .setText(getString(R.string.voucher_account_balance, text))
    }

    /**
     * A null message is shown as an empty string.
     */
    private fun showRedeemResult(message: String?) {
        keepKeyboardHidden(activity)
        listener?.reload()
        dialogHandler.show(mBinding.rootLayout, message ?: "")
    }
}
