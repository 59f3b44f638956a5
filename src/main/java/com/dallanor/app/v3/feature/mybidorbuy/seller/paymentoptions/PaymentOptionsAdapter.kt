package com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.databinding.SellerPaymentOptionsSinglePaymentBinding
import com.dallanor.app.v3.model.SellerPaymentOption

/**
 * One list of payment methods (enabled or disabled), a row each. A tap on a method asks to enable
 * or disable it ([onItemClick]); a locked method can't be changed here, and a tap on it calls
 * [onSheetRequested].
 */
class PaymentOptionsAdapter(
        private val onItemClick: (SellerPaymentOption) -> Unit,
        private val onSheetRequested: () -> Unit
) : RecyclerView.Adapter<PaymentOptionsAdapter.Holder>() {

    private val options = ArrayList<SellerPaymentOption>()

    /** Shows [list]; a copy is kept, as the view model refills the same list on each load. */
    fun submitList(list: List<SellerPaymentOption>) {
        options.clear()
        options.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(SellerPaymentOptionsSinglePaymentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = options[position]
        holder.binding.item = option
        holder.binding.root.setOnClickListener { if (option.locked) onSheetRequested() else onItemClick(option) }
        holder.binding.executePendingBindings()
    }

    class Holder(val binding: SellerPaymentOptionsSinglePaymentBinding) : RecyclerView.ViewHolder(binding.root)
}
