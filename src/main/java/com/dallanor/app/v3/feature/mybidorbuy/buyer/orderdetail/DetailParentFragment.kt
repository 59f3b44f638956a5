/*
 * Shows a buyer's order detail screen: items, delivery address, totals, chat entry and feedback
 * dialogs. Its data comes from an activity-scoped OrderDetailViewModelKt, which is looked up in
 * onViewCreated before the LiveData observers are attached. Each observer writes straight into the
 * data-bound layout. The fragment is also the trade-click listener for the item adapter. A
 * feedback result returned with RESULT_OK refreshes the order detail and shows a confirmation.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.ShippingAddressType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.common.BaseUserActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.createKt.FeedbackCreateFragment
import com.dallanor.app.v3.model.Address
import com.dallanor.app.v3.model.OrderItem
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.DateUtils
import com.dallanor.app.databinding.OrderDetailsFragmentBinding
import com.dallanor.app.v3.feature.common.TradeClickListener

class DetailParentFragment : BaseFragment(), TradeClickListener {

    /**
     * This is a field initializer, so registration happens before the fragment starts, which the
     * Activity Result API requires. Only RESULT_OK triggers the refresh.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            onFeedbackSubmitted()
        }
    }
    private lateinit var binding: OrderDetailsFragmentBinding
    private lateinit var viewModel: OrderDetailViewModelKt

    private fun observeViewModel() {

        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and not duplicated when it is recreated.
        viewModel.getOrderItemsData().observe(viewLifecycleOwner) {
            showOrderItems(it)
        }

        viewModel.getDeliveryAddressData().observe(viewLifecycleOwner) {
            showDeliveryAddress(it)
        }

        viewModel.getDeliverableData().observe(viewLifecycleOwner) {
            binding.detailInclude.mobileGroup.visibility = if (it) View.VISIBLE else View.GONE
        }

        // The emitted value is ignored. The amount and won time are read from
        // viewModel.orderDetail, so that field must already be filled when this fires.
        viewModel.getOrderDetailData().observe(viewLifecycleOwner) {
            binding.detailInclude.viewModel = viewModel
            binding.detailInclude.totalAmountView.text = AmountFormatter.format(
                viewModel.orderDetail.totalAmount
            )

            binding.detailInclude.bidWonTimeView.text = DateUtils.format(
                viewModel.orderDetail.bidWonCheckoutTime
            )

            ChatLauncher.openChat(
                requireActivity(),
                viewModel.getCounterpartyUser(),
                binding.detailInclude.chatView
            ) {
                // This lambda opens chat with the counterparty's userId through menuHandler.
                menuHandler.openChat(requireContext(), viewModel.getCounterpartyUser().userId)
            }
        }
    }

    private fun showOrderItems(items: List<OrderItem>) {
        val type = viewModel.getUserType()
        // A new adapter is built on every emission, with this fragment passed for both listener
        // arguments, and then given the item list.
        binding.detailInclude.itemsRecycler.adapter = OrderItemAdapter(
            this,
            this,
            type
        )
        (binding.detailInclude.itemsRecycler.adapter as OrderItemAdapter).setItems(items)
    }

    private fun showDeliveryAddress(address: Address) {
        // The address type is compared with POSTAL's short name ignoring case, so "postal" and
        // "POSTAL" both match.
        val isPostalAddress = ShippingAddressType.POSTAL.shortName.equals(address.type, true)

        if (isPostalAddress) {
            binding.detailInclude.poBoxView.text = getString(
                R.string.order_detail_po_box_prefix,
                address.address1
            )
        }

        // Visibility depends only on address1 being null or empty, whatever the address type.
        // poBoxView text is set only for postal addresses.
        binding.detailInclude.deliveryDetailsGroup.visibility =
            if (address.address1.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * When canReview(position) is true, tradeId must not be null, because it is force-unwrapped
     * and the review list is keyed by that trade. Otherwise the position is passed with false and
     * the full review list. Nothing happens if the host isn't a BaseUserActivity.
     */
    fun showFeedbackDialog(position: Int, tradeId: Int?) {
        val activity = requireActivity() as? BaseUserActivity
        if (activity != null) {
            val itemId = viewModel.getUserType().itemId
            val fragment: DialogFragment? = if (viewModel.canReview(position)) {
                activity.showBottomSheetFragment(
                    FeedbackCreateFragment.newInstance(
                        itemId,
                        viewModel.getReviewsFor(tradeId!!),
                        tradeId,
                        true
                    )
                )
            } else {
                activity.showBottomSheetFragment(
                    FeedbackCreateFragment.newInstance(
                        itemId,
                        viewModel.getReviews(),
                        position,
                        false
                    )
                )
            }

            // Shows the returned dialog under an empty tag. A null result shows nothing.
            fragment?.show(parentFragmentManager, "")
        }
    }

    override fun onTradeClick(trade: Trade) {
        menuHandler.openTrade(requireActivity(), trade.tradeId)
        // The click is recorded after navigation, with "Order Detail" as the source label.
        tracker.track(AnalyticsEvents.tradeClicked(trade, "Order Detail"))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.order_details_fragment, container, false)
        // Data-binding expressions in the layout need a lifecycle owner to follow LiveData.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoping to the activity lets this fragment share one ViewModel instance with other
        // fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity())[OrderDetailViewModelKt::class.java]
        observeViewModel()
    }

    private fun onFeedbackSubmitted() {
        // The order detail is reloaded before the confirmation message is shown.
        viewModel.refreshOrderDetail()
        getDialogHandler().show(binding.root, "Rating submitted")
    }
}
