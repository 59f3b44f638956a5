/*
 * Binds each OrderItem of an order to a row and routes its actions: the title goes to the
 * TradeClickListener, feedback to the host fragment, and replies to a bottom sheet on the host's
 * activity. For each row, PaymentDisplayHelper decides from userType which review is the user's
 * own and which was received.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.R
import com.dallanor.app.databinding.OrderItemBinding
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.model.OrderItem
import com.dallanor.app.v3.util.AmountFormatter

/**
 * The order's items: a tap on the title opens the item; "Leave feedback" (or "Edit feedback" once
 * left) opens the feedback sheet; "Reply" answers the feedback the other party left.
 */
class OrderItemAdapter(private val host: DetailParentFragment,
                       private val tradeClickListener: TradeClickListener,
                       private val userType: UserType) : RecyclerView.Adapter<OrderItemAdapter.Holder>() {

    private val items = ArrayList<OrderItem>()

    /**
     * Replaces the adapter's own copy of the list; null clears it, and every row is bound again.
     */
    fun setItems(list: List<OrderItem>?) {
        items.clear()
        items.addAll(list.orEmpty())
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(OrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val own = PaymentDisplayHelper.ownReview(item, userType)
        val received = PaymentDisplayHelper.receivedReview(item, userType)
        with(holder.binding) {
            titleView.text = item.trade?.title
            priceView.text = root.context.getString(R.string.order_item_price, item.quantity, AmountFormatter.format(item.amount))
            titleView.setOnClickListener { item.trade?.let(tradeClickListener::onTradeClick) }
            feedbackButton.setText(if (own == null) R.string.order_item_leave_feedback else R.string.order_item_edit_feedback)
            // Passes the existing review's id so it is edited, or null so a new one is written.
            feedbackButton.setOnClickListener { host.showFeedbackDialog(item.bidId, own?.id) }
            receivedReviewView.visibility = if (received == null) View.GONE else View.VISIBLE
            // The reply button takes the received review's visibility, so it shows only when there
            // is a review to answer.
            replyButton.visibility = receivedReviewView.visibility
            receivedReviewView.text = received?.let { ReviewFormatter.format(root.context, it).toString() + ": " + it.text }
            replyButton.setOnClickListener {
                // The host must sit in a BaseActivity; any other activity fails this cast.
                val activity = host.requireActivity() as BaseActivity
                // received is non-null here, because the button is visible only when the row was
                // bound with a received review.
                activity.showBottomSheetFragment(ReplyToReviewFragment.newInstance(userType.itemId, received!!))
                        .show(activity.supportFragmentManager, ReplyToReviewFragment::class.java.simpleName)
            }
        }
    }

    class Holder(val binding: OrderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
