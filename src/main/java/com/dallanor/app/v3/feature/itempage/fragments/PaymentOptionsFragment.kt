/*
 * Renders the item's payment options once the item page loads, or a contact button when none are
 * listed. onActivityCreated observes the view model's itemPage live data, and each successful
 * resource calls showPaymentOptions, which rebuilds the grid from mItemViewModel.paymentOptions.
 * Both the contact button and onAskOrBuyClick send non-owners to an ask-question bottom sheet and
 * send the owner to the trade menu.
 */
package com.dallanor.app.v3.feature.itempage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dallanor.app.R
import com.dallanor.app.v3.enums.PaymentMethod
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.PaymentOption
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.databinding.ItemPaymentOptionsFragmentBinding
import com.dallanor.app.databinding.PaymentOptionsWithFlowBinding
import com.dallanor.app.v3.feature.common.Retryable
import com.dallanor.app.v3.util.ResourceUtils

class PaymentOptionsFragment : BaseItemPageFragment(), Retryable {

    /**
     * Assigned in onCreateView and read by every other method, so the itemPage observer is
     * registered only in onActivityCreated, after the view exists.
     */
    lateinit var mBinding: ItemPaymentOptionsFragmentBinding

    private fun onContactClick(view: View) {
        onAskOrBuyClick()
    }

    private fun onOptionsResource(aResource: Resource<*>) {
        // Loading and error resources fall through with no branch, so whatever grid or contact
        // state is already on screen stays.
        when {
            ResourceUtils.isSuccess(aResource) -> showPaymentOptions()
        }
    }

    fun showPaymentOptions() {
        val paymentOptions = mItemViewModel.paymentOptions

        if (paymentOptions != null && paymentOptions.isNotEmpty()) {
            // Clearing first means repeated success emissions rebuild the grid rather than
            // stacking duplicate option views.
            mBinding.paymentOptionsGridLayout.removeAllViews()

            val inflater = LayoutInflater.from(context)
            for (optionShortName: PaymentOption in paymentOptions) {
                // attachToRoot is false so the row is attached only once, by the addView call
                // below.
                val binding = PaymentOptionsWithFlowBinding.inflate(inflater, mBinding.paymentOptionsGridLayout, false)
                // The row is added whatever getValueOrNull returns for this short name.
                binding.paymentMethod = PaymentMethod.getValueOrNull(optionShortName.shortName)

                mBinding.paymentOptionsGridLayout.addView(binding.root)
            }

            mBinding.paymentOptionsGridLayout.visibility = View.VISIBLE
        } else {
            // No payment options listed: offer to contact the seller instead
            mBinding.contactContainer.visibility = View.VISIBLE
            mBinding.contactButton.setOnClickListener { view -> onContactClick(view) }
        }
    }

    fun onAskOrBuyClick() {
        // A non-owner gets the question sheet through the hosting BaseActivity; if the activity is
        // not a BaseActivity, the safe cast makes the whole call a no-op.
        if (!mItemViewModel.isOwner()) {
            (activity as? BaseActivity)?.showBottomSheetFragment(askQuestionSheet(mItemViewModel.trade!!))?.show(
                (requireFragmentManager()),
                "com.dallanor.app.MessageFragment"
            )
        } else {
            menuHandler.openTradeMenu(
                requireContext(),
                UserType.BUYER, mItemViewModel.trade.tradeId
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mItemViewModel
                .itemPage
                .observe(this.viewLifecycleOwner, Observer { resource -> onOptionsResource(resource) })

    }

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, aInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(aInflater, R.layout.item_payment_options_fragment, aContainer, false)
        return mBinding.root
    }

    override fun retry() {
        // Retry only dismisses the bottom sheet and does not reload the options.
        dismissBottomSheetFragment()
    }

}
