/*
 * Shows a bottom sheet of radio options for filtering by major item location. onCreateView
 * inflates the shared generic sheet layout and sets its title, listener and done button.
 * onActivityCreated then adds an "any" option standing for ALL, followed by the view model's
 * location options. Each button starts checked if it matches the view model's current location.
 * Toggling a button relabels it, stores a newly checked location and calls resetSelectedFilters.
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
import com.dallanor.app.v3.enums.MajorLocation
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.v3.util.OptionLabelFormatter

class FiltersItemLocationFragment : BaseFilterFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Built locally: its count is the total result count and its value is ALL's id as a
        // string.
        val anyOption = SearchOption()
        anyOption.count = viewModel.totalResults
        anyOption.value = MajorLocation.ALL.itemId.toString()
        anyOption.displayName = getString(R.string.filter_options_any_title)
        // The count flag is on only while ALL is the current location.
        anyOption.setDisplayCount(viewModel.majorLocation == MajorLocation.ALL.itemId)
        addOption(anyOption)

        // If the options are null, only the "any" entry is shown.
        viewModel.getMajorLocationOptions()?.forEach { locations ->
            addOption(locations)
        }
    }

    override fun onCreateView(aInflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        genericBottomSheet = DataBindingUtil.inflate(aInflater,
            R.layout.search_filters_generic_sheet_fragment, container, false)

        genericBottomSheet.listener = filterSelectedCallback
        genericBottomSheet.title = getString(R.string.filter_options_item_location_title)

        genericBottomSheet.doneButton.setOnClickListener { view -> onDoneClicked(this, view) }

        return genericBottomSheet.root
    }

    private fun addOption(aOption: SearchOption) {
        val radioButton = this.createRadioButton(aOption)

        // Set before the change listener is attached, so the initial state writes nothing to the
        // view model and does not call resetSelectedFilters.
        radioButton.isChecked = viewModel.majorLocation == radioButton.tag

        // The label depends on the checked and enabled state, so onOptionToggled rebuilds it on
        // every change.
        radioButton.setText(
            OptionLabelFormatter.format(aOption, radioButton.context, radioButton.isChecked, radioButton.isEnabled),
            TextView.BufferType.SPANNABLE)

        radioButton.setOnCheckedChangeListener { aButton, checked ->
            onOptionCheckedChanged(this, aOption, aButton, checked)
        }

        genericBottomSheet.optionsContainer.addView(radioButton, optionLayoutParams)
    }

    /**
     * Fires on unchecking as well as checking; relabelling and resetSelectedFilters run either
     * way, but only a checked button writes the location.
     */
    private fun onOptionToggled(aOption: SearchOption, aButton: CompoundButton, checked: Boolean) {
        aButton.setText(OptionLabelFormatter.format(aOption, this.context!!, checked, aButton.isEnabled),
            TextView.BufferType.SPANNABLE)

        if (checked) {
            // The tag is cast to Int, so a tag of any other type throws here; ALL is passed as the
            // fallback.
            viewModel.setMajorLocation(MajorLocation.getValueOrDefault(aButton.tag as Int, MajorLocation.ALL))
        }

        resetSelectedFilters()
    }

    companion object {

        private fun onOptionCheckedChanged(fragment: FiltersItemLocationFragment, aOption: SearchOption, aButton: CompoundButton, checked: Boolean) {
            fragment.onOptionToggled(aOption, aButton, checked)
        }

        /**
         * Done does nothing beyond calling resetSelectedFilters, the same call a selection makes.
         */
        private fun onDoneClicked(fragment: FiltersItemLocationFragment, aView: View) {
            fragment.resetSelectedFilters()
        }
    }
}
