/*
 * Hosts a two-page voucher pager, switched by a radio group of two tabs. Checking a tab restyles
 * both tab buttons and moves the pager one page forward or back. The transactions view model is
 * fetched with this activity as its owner, so the transactions fragment, which asks its activity
 * for the same class, gets the same instance. reload refreshes that view model directly, while
 * refreshCurrentTab reaches it through the fragment.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.dallanor.app.R
import com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account.VoucherTransactionsFragment
import com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account.VoucherTransactionsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivity
import com.dallanor.app.databinding.VoucherParentActivityBinding
import com.dallanor.app.v3.util.ButtonStateHelper

class VoucherParentActivity : MyDallanorBaseActivity(), Reloadable {

    companion object {

        @JvmStatic
        fun newIntent(aContext: Context) = Intent(aContext, VoucherParentActivity::class.java)
    }

    private lateinit var binding: VoucherParentActivityBinding
    private lateinit var pager: ViewPager
    private lateinit var viewModel: VoucherTransactionsViewModel

    // The second tab sits one page after the first one in the pager
    private fun onTabChecked(aRadioGroup: RadioGroup, aId: Int) {
        if (aId == binding.content.secondTab.id) {
            ButtonStateHelper.applyCheckedStyle(listOf(binding.content.secondTab), this, true)
            ButtonStateHelper.applyUncheckedStyle(listOf(binding.content.firstTab), this, false)

            pager.setCurrentItem(pager.currentItem + 1, true)
        } else if (aId == binding.content.firstTab.id) {
            ButtonStateHelper.applyCheckedStyle(listOf(binding.content.firstTab), this, true)
            ButtonStateHelper.applyUncheckedStyle(listOf(binding.content.secondTab), this, false)
            pager.setCurrentItem(pager.currentItem - 1)
        }
    }

    /**
     * Takes the fragment at index 1 in the fragment manager and asks it to reload only if it is a
     * VoucherTransactionsFragment; otherwise the call does nothing.
     */
    fun refreshCurrentTab() {
        (supportFragmentManager.fragments[1] as? VoucherTransactionsFragment)
            ?.reloadTransactions()
    }

    /** After a redemption the transactions load again from page 1, replacing those shown. */
    override fun reload() {
        viewModel.refresh()
    }

    /**
     * The layout is bound before pager is read from it, and the adapter is set before the tab
     * listener, so onTabChecked always has a populated pager to move.
     */
    override fun onCreate(aSavedInstanceState: Bundle?) {
        super.onCreate(aSavedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.voucher_parent_activity)
        pager = binding.content.pager
        binding.content.pager.adapter = VoucherPagerAdapter(supportFragmentManager)
        viewModel = ViewModelProvider(this, viewModelFactory).get(VoucherTransactionsViewModel::class.java)
        binding.content.tabGroup.setOnCheckedChangeListener { group, checkedId ->
            onTabChecked(group, checkedId)
        }
    }

    override fun getScreenPath(): String {
        return "/voucher/account"
    }
}
