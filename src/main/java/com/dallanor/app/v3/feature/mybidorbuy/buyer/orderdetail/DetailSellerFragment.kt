/*
 * Shows the seller's view of an order by rebuilding its layout from the activity-scoped order
 * detail view model whenever that data changes. After the view exists, onViewCreated fetches the
 * shared view model and observes it. Each emission runs populateViews, which binds the whole order
 * and then recreates one row per fee and per payment. Fee rows get a multi-colored text built
 * here, and payment rows are bound through OrderDetailDisplayMapper.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Fees
import com.dallanor.app.v3.model.Payment
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.DateUtils
import com.dallanor.app.databinding.SellerOrderDetailLayoutBinding
import com.dallanor.app.databinding.FeesSingleRowLayoutBinding
import com.dallanor.app.databinding.PaymentMadeSingleRowLayoutBinding
import com.dallanor.app.v3.util.SpanBuilder

class DetailSellerFragment : BaseFragment() {
    private lateinit var binding: SellerOrderDetailLayoutBinding

    private lateinit var viewModel: OrderDetailViewModelKt

    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        aSavedInstanceState: Bundle?,
    ): View {
        binding = SellerOrderDetailLayoutBinding.inflate(aInflater, aContainer, false)
        return binding.root
    }

    override fun onViewCreated(aView: View, aSavedInstanceState: Bundle?) {
        super.onViewCreated(aView, aSavedInstanceState)
        // Scoped to the hosting activity, so this fragment shares the instance, and the loaded
        // order, with the activity and any sibling fragments.
        viewModel = ViewModelProvider(requireActivity()).get(OrderDetailViewModelKt::class.java)

        // Tied to viewLifecycleOwner so the observer stops when the view is destroyed; the emitted
        // value is ignored and populateViews reads viewModel.orderDetail instead.
        viewModel.getOrderDetailData().observe(viewLifecycleOwner) {
            populateViews()
        }
    }

    private fun createPaymentRow(payment: Payment): View {
        // The parent is passed only for layout params (attach is false), so the caller adds the
        // returned row itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.payment_made_single_row_layout,
            binding.paymentsLinearLayout,
            false
        ) as PaymentMadeSingleRowLayoutBinding
        // The mapper turns the Payment into the display model that the row layout's binding
        // expressions read.
        binding.displayMapper =
            OrderDetailDisplayMapper(requireContext()).toPaymentsMadeDisplay(payment)
        return binding.root
    }

    private fun createFeesRow(fees: Fees): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            layoutInflater,
            R.layout.fees_single_row_layout,
            binding.paymentsLinearLayout,
            false
        ) as FeesSingleRowLayoutBinding
        binding.paymentStatusTextView.text = buildFeesText(fees)
        binding.totalAmount.text = AmountFormatter.format(fees.amount)
        return binding.root
    }

    /**
     * The parts are joined in a fixed order and color: transaction id in link color, description
     * in black, trade id in link color, then the date in dark grey at 14dp, with one space before
     * each middle part and two before the date; for example id "F1", description "Listing fee",
     * trade id "42" give "F1 Listing fee 42  " followed by the formatted date.
     */
    private fun buildFeesText(fees: Fees): CharSequence {
        val builder = SpanBuilder()
        builder.span(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.links)))
            .append(fees.feeTransactionId)
            .endSpan()
        builder.span(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)))
            .appendText(" " +  fees.description)
            .endSpan()
        builder.span(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.links)))
            .appendText(" " +  fees.tradeId)
            .endSpan()
        builder.span(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.grey_darkest)))
            .span(AbsoluteSizeSpan(14, true))
            .appendText("  " + DateUtils.formatDate(requireContext(), fees.createdDate))
        return builder.build()
    }

    /**
     * Called on every emission, so both containers are cleared first; without that, repeated
     * updates would stack duplicate rows, and an empty fees or payments list leaves its container
     * empty.
     */
    private fun populateViews() {
        binding.orderDetail = viewModel.orderDetail

        binding.paymentsLinearLayout.removeAllViews()
        binding.feesLinearLayout.removeAllViews()

        viewModel.orderDetail.fees.forEach { binding.feesLinearLayout.addView(createFeesRow(it)) }
        viewModel.orderDetail.payments.forEach { binding.paymentsLinearLayout.addView(createPaymentRow(it)) }

    }

}
