/*
 * Supplies two fixed tab fragments to a ViewPager. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the tab on screen is resumed.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account.VoucherTransactionsFragment
import com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.redeem.VoucherRedeemFragment

/** The voucher account's two tabs: redeem a voucher (the balance), then the transactions. */
class VoucherPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 2

    override fun getItem(position: Int): Fragment =
            if (position == 0) VoucherRedeemFragment() else VoucherTransactionsFragment()
}
