/*
 * Fills a generic bottom sheet with one radio button per trade condition: an "Any" entry carrying
 * UNSPECIFIED's id, then the view model's conditionOptions, if there are any. The button whose tag
 * matches the current condition starts checked. Checking a button sets viewModel.condition from
 * that button's id. Every toggle ends with resetSelectedFilters.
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
import com.dallanor.app.v3.enums.TradeCondition
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.v3.util.OptionLabelFormatter

class FiltersConditionFragment : BaseFilterFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // add "Any" option
        val anyOption = SearchOption().also {
            it.displayName = getString(R.string.filter_options_any_title)
            it.count = viewModel.totalResults
            it.value = TradeCondition.UNSPECIFIED.itemId.toString()
            // The total count is shown on "Any" only while no condition is chosen.
            it.setDisplayCount(viewModel.condition == TradeCondition.UNSPECIFIED)
        }

        addConditionOption(anyOption)

        // add rest of conditions
        viewModel.conditionOptions?.forEach {
            addConditionOption(it)
        }
    }

    private fun addConditionOption(option: SearchOption) {
        val button = createRadioButton(option).apply {
            // A button starts checked when its tag, which createRadioButton sets, equals the
            // current condition's itemId.
            isChecked = viewModel.condition.itemId == tag
            setText(OptionLabelFormatter.format(option, context, isChecked, isEnabled), TextView.BufferType.SPANNABLE)
            // The listener is attached after the initial check, so building the list does not
            // change the condition.
            setOnCheckedChangeListener { button, isChecked ->
                onConditionToggled(option, button, isChecked)
            }
        }

        genericBottomSheet.optionsContainer.addView(button, optionLayoutParams)
    }

    override fun onCreateView(aInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // genericBottomSheet is assigned here, before onActivityCreated adds options to its
        // optionsContainer.
        genericBottomSheet = DataBindingUtil.inflate(aInflater, R.layout.search_filters_generic_sheet_fragment, container, false)

        genericBottomSheet.listener = filterSelectedCallback
        genericBottomSheet.title = getString(R.string.filter_options_condition_title)
        genericBottomSheet.closeButton.setOnClickListener { resetSelectedFilters() }

        return genericBottomSheet.root
    }

    private fun onConditionToggled(option: SearchOption, button: CompoundButton, isChecked: Boolean) {
        button.setText(OptionLabelFormatter.format(option, context!!, isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)

        if (isChecked) {
            // The condition is looked up by button.id, not by tag. An id that matches no condition
            // falls back to UNSPECIFIED.
            viewModel.condition = TradeCondition.getValueOrDefault(button.id, TradeCondition.UNSPECIFIED)
        }

        // This runs whether the button was checked or unchecked.
        resetSelectedFilters()
    }
}
