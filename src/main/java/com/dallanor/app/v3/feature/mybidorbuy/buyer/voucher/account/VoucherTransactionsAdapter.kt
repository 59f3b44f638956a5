/*
 * Lists voucher account transactions in a RecyclerView built on BaseListAdapter. Each row is
 * data-bound, and taps are sent to an ItemClickListener only for rows marked as order payments.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.VoucherAccountSingleRowBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.model.VoucherAccountDisplay

/** The voucher account's transactions; a tap on an order payment opens its order. */
class VoucherTransactionsAdapter(private val context: Context, private val listener: ItemClickListener<VoucherAccountDisplay>) :
        BaseListAdapter<VoucherAccountDisplay, VoucherTransactionsAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(VoucherAccountSingleRowBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val transaction = items[position]
        holder.binding.transaction = transaction
        // A row that is not an order payment gets a null listener, which also removes a listener
        // left over from a recycled row. VoucherAccountDisplayMapper sets isForOrderPayment when
        // orderId > 0.
        holder.itemView.setOnClickListener(if (transaction.isForOrderPayment) View.OnClickListener { _ -> listener.onItemClick(transaction) } else null)
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: VoucherAccountSingleRowBinding) : RecyclerView.ViewHolder(binding.root)
}
