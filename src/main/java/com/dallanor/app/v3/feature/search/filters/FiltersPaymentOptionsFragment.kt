/*
 * Shows payment methods as bordered icon tiles in a bottom sheet instead of radio buttons. An
 * "any" tile standing for UNSPECIFIED is added first, then the view model's payment options. Each
 * tile shows its result count and gets a solid border when it matches the current payment option.
 * Tiles with a zero count get no click handler and a grey tint. Every tile observes
 * paymentLiveData for the fragment's view lifetime, so its border follows the selection.
 */
package com.dallanor.app.v3.feature.search.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dallanor.app.R
import com.dallanor.app.v3.enums.MajorLocation
import com.dallanor.app.v3.enums.TradeSearchPaymentOption
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.databinding.AvailablePaymentOptionRowBinding
import com.dallanor.app.databinding.SearchFiltersPaymentOptionsFragmentBinding

class FiltersPaymentOptionsFragment : BaseFilterFragment() {

    /**
     * This fragment's own binding, used instead of genericBottomSheet; it is created in
     * onCreateView, and addOption reaches the tile container through it.
     */
    lateinit var mBottomSheet: SearchFiltersPaymentOptionsFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val anyOption = SearchOption()
        anyOption.displayName = "Any"
        anyOption.value = TradeSearchPaymentOption.UNSPECIFIED.itemId.toString()
        anyOption.count = viewModel.totalResults
        // Giving "any" UNSPECIFIED's short name lets updateOptionBackground and onOptionClicked
        // map this tile back to UNSPECIFIED.
        anyOption.shortName = TradeSearchPaymentOption.UNSPECIFIED.shortName
        anyOption.setDisplayCount(viewModel.sellerMajorLocation == MajorLocation.ALL.itemId)
        addOption(anyOption)

        // Runs after the view exists, so viewLifecycleOwner is available when addOption registers
        // its observers.
        viewModel.getPaymentOptions()?.forEach { option ->
            addOption(option)
        }
    }

    override fun onCreateView(aInflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBottomSheet = DataBindingUtil.inflate(aInflater,
            R.layout.search_filters_payment_options_fragment, container, false)

        mBottomSheet.listener = filterSelectedCallback
        mBottomSheet.title = getString(R.string.filter_options_payment_title)

        mBottomSheet.doneButton.setOnClickListener { view -> onDoneClicked(this, view) }

        return mBottomSheet.root
    }

    private fun addOption(aOption: SearchOption) {
        // Inflated with attachToRoot false; the row is added to the layout explicitly at the end
        // of addOption.
        val binding: AvailablePaymentOptionRowBinding = AvailablePaymentOptionRowBinding.inflate(
            LayoutInflater.from(this.context), mBottomSheet.paymentMethodLayout, false)

        // For example, a count of 12 shows "(12)", and the count view is visible only when
        // displayCount() is true.
        binding.countText = "(${aOption.count})"
        binding.countView.visibility = if (aOption.displayCount()) View.VISIBLE else View.GONE

        binding.methodDrawable = TradeSearchPaymentOption.getValue(aOption.shortName).methodDrawable
        // Every tile starts with the transparent border and switches to the solid one only when
        // the current payment option equals this tile's option.
        binding.methodContainer.background = ContextCompat.getDrawable(this.context!!, R.drawable.border_all_round_grey_transparent)

        if (viewModel.getPaymentOption() == TradeSearchPaymentOption.getValueOrDefault(aOption.shortName, TradeSearchPaymentOption.UNSPECIFIED)) {
            binding.methodContainer.background = ContextCompat.getDrawable(this.context!!, R.drawable.border_all_round_grey_solid)
        }

        // Options without results are not clickable and shown greyed out
        if (aOption.count != 0) {
            binding.setOnOptionClick { view -> onOptionClicked(this, aOption, view) }
        } else {
            binding.icon.setColorFilter(ContextCompat.getColor(this.context!!, R.color.grey_darker))
        }

        // Every tile observes paymentLiveData, so a new selection repaints the borders on all
        // tiles. The observer follows the fragment's view lifecycle.
        viewModel.paymentLiveData.observe(viewLifecycleOwner, Observer<TradeSearchPaymentOption> { option ->
            updateOptionBackground(this, aOption, binding, option)
        })

        // Tiles are appended in call order, so "any" comes first.
        mBottomSheet.paymentMethodLayout.addView(binding.root)
    }

    companion object {

        /**
         * After storing the option, resetSelectedFilters runs, and the borders repaint through the
         * paymentLiveData observers when that value changes.
         */
        private fun onOptionClicked(fragment: FiltersPaymentOptionsFragment, aOption: SearchOption, aView: View) {
            fragment.viewModel.setPaymentOption(TradeSearchPaymentOption.getValueOrDefault(aOption.shortName, TradeSearchPaymentOption.UNSPECIFIED))
            fragment.resetSelectedFilters()
        }

        private fun updateOptionBackground(fragment: FiltersPaymentOptionsFragment, aOption: SearchOption, aBinding: AvailablePaymentOptionRowBinding, selectedPayment: TradeSearchPaymentOption) {
            val context = fragment.context

            // The context can be null here if the fragment is detached.
            if (context != null) {
                // Both sides are mapped through getValueOrDefault with UNSPECIFIED as the
                // fallback; for example, with UNSPECIFIED selected, the "any" tile is painted
                // solid and every other tile transparent.
                val isSelected = TradeSearchPaymentOption.getValueOrDefault(selectedPayment.shortName, TradeSearchPaymentOption.UNSPECIFIED) ==
                                 TradeSearchPaymentOption.getValueOrDefault(aOption.shortName, TradeSearchPaymentOption.UNSPECIFIED)

                if (isSelected) {
                    aBinding.methodContainer.background = ContextCompat.getDrawable(context, R.drawable.border_all_round_grey_solid)
                } else {
                    aBinding.methodContainer.background = ContextCompat.getDrawable(context, R.drawable.border_all_round_grey_transparent)
                }
            }
        }

        /**
         * Done only calls resetSelectedFilters; the selection is already stored in the view model
         * when a tile is clicked.
         */
        private fun onDoneClicked(fragment: FiltersPaymentOptionsFragment, aView: View) {
            fragment.resetSelectedFilters()
        }
    }
}
