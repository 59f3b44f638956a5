/*
 * Shows a bottom sheet of radio options for filtering by trade type. It reuses the generic sheet
 * layout, with its title, listener and done button set in onCreateView. onActivityCreated adds an
 * "any" option standing for UNSPECIFIED, then the view model's trade type options. A button starts
 * checked when its tag equals the current trade type's itemId. Toggling a button relabels it,
 * stores the trade type when the button becomes checked and calls resetSelectedFilters.
 */
package com.dallanor.app.v3.feature.search.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.v3.enums.TradeType
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.v3.util.OptionLabelFormatter

class FiltersListingTypeFragment : BaseFilterFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Its count is the total result count and its value is UNSPECIFIED's id as a string.
        val anyOption = SearchOption()
        anyOption.count = viewModel.totalResults
        anyOption.value = TradeType.UNSPECIFIED.itemId.toString()
        anyOption.displayName = getString(R.string.filter_options_any_title)
        // The count flag is on only while no trade type is chosen.
        anyOption.setDisplayCount(viewModel.getTradeType() == TradeType.UNSPECIFIED)
        addOption(anyOption)

        // If the options are null, only the "any" entry is shown.
        viewModel.getTradeTypeOptions()?.forEach { options ->
            addOption(options)
        }
    }

    override fun onCreateView(aInflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        genericBottomSheet = DataBindingUtil.inflate(aInflater,
            R.layout.search_filters_generic_sheet_fragment, container, false)

        genericBottomSheet.listener = filterSelectedCallback
        genericBottomSheet.title = getString(R.string.listing_filters_trade_type_title)

        genericBottomSheet.doneButton.setOnClickListener { view -> onDoneClicked(this, view) }

        return genericBottomSheet.root
    }

    private fun addOption(aOption: SearchOption) {
        val radioButton = this.createRadioButton(aOption)
        // Set before the listener is attached, so the initial check does not reach setTradeType or
        // resetSelectedFilters.
        radioButton.isChecked = viewModel.getTradeType().itemId == radioButton.tag

        radioButton.setText(OptionLabelFormatter.format(aOption,
            radioButton.context, radioButton.isChecked, radioButton.isEnabled), TextView.BufferType.SPANNABLE)

        radioButton.setOnCheckedChangeListener { aButton, checked ->
            onOptionCheckedChanged(this, aOption, aButton, checked)
        }

        genericBottomSheet.optionsContainer.addView(radioButton, optionLayoutParams)
    }

    /**
     * Called for both unchecking and checking; the label is rebuilt with the new checked state
     * each time.
     */
    private fun onOptionToggled(aOption: SearchOption, aButton: CompoundButton, checked: Boolean) {
        aButton.setText(OptionLabelFormatter.format(aOption, this.context!!, checked, aButton.isEnabled),
            TextView.BufferType.SPANNABLE)

        // Only a newly checked button changes the trade type, with UNSPECIFIED passed as the
        // fallback.
        if (checked) {
            viewModel.setTradeType(
                TradeType.getValueOrDefault(aButton.id, TradeType.UNSPECIFIED))
        }

        // Runs on both the check and uncheck calls.
        resetSelectedFilters()
    }

    companion object {

        private fun onOptionCheckedChanged(fragment: FiltersListingTypeFragment, aOption: SearchOption, aButton: CompoundButton, checked: Boolean) {
            fragment.onOptionToggled(aOption, aButton, checked)
        }

        /**
         * Done does the same reset that a selection triggers.
         */
        private fun onDoneClicked(fragment: FiltersListingTypeFragment, aView: View) {
            fragment.resetSelectedFilters()
        }
    }
}
