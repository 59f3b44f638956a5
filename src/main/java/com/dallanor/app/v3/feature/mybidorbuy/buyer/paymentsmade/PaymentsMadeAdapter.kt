/*
 * Shows a list of payments in a RecyclerView, one data-bound row per payment, and sends a tap on a
 * row to the callback given at construction. The whole list is replaced through setItems, which
 * redraws every row.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.PaymentsMadeSinglePaymentBinding
import com.dallanor.app.v3.model.PaymentDisplay

/** The payments made, a row each; a tap opens what the payment was for. */
class PaymentsMadeAdapter(private val onPaymentClick: (PaymentDisplay) -> Unit) :
        RecyclerView.Adapter<PaymentsMadeAdapter.Holder>() {

    private val payments = ArrayList<PaymentDisplay>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen until setItems is called again.
     */
    fun setItems(items: List<PaymentDisplay>) {
        payments.clear()
        payments.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() = setItems(emptyList())

    override fun getItemCount() = payments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(PaymentsMadeSinglePaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val payment = payments[position]
        holder.binding.payment = payment
        holder.binding.root.setOnClickListener { onPaymentClick(payment) }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: PaymentsMadeSinglePaymentBinding) : RecyclerView.ViewHolder(binding.root)
}
