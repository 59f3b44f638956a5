/*
 * Builds a bottom sheet of radio buttons for picking the seller's major location and writes the
 * pick to the shared view model. onCreateView inflates the generic sheet binding into
 * genericBottomSheet, and Android runs it before onActivityCreated. onActivityCreated then fills
 * the sheet's option container with an "Any" button, followed by one button per entry of
 * viewModel.sellerLocationOptions. Each button's change listener relabels the button and, when it
 * is checked, saves its Int tag as the selected location.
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

class FiltersSellerLocationFragment : BaseFilterFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Add "Any" option
        val allSa = SearchOption().apply {
            count = viewModel.totalResults
            displayName = "Any"
            value = MajorLocation.ALL.itemId.toString()
            setDisplayCount(viewModel.sellerMajorLocation == MajorLocation.ALL.itemId)
        }
        addLocationButton(allSa)

        // A null option list leaves only the "Any" button.
        viewModel.sellerLocationOptions?.forEach {
            addLocationButton(it)
        }
    }

    fun addLocationButton(option: SearchOption) {

        val button = createRadioButton(option)

        val selectedLocation = viewModel.sellerMajorLocation
        val optionId = button.tag

        // The current selection is compared with the button's tag only when that tag is an Int, so
        // any other tag leaves the button unchecked.
        button.isChecked = optionId is Int && selectedLocation == optionId

        button.setText(OptionLabelFormatter.format(option, button.context!!, button.isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)
        button.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptionCheckedChanged(option, buttonView, isChecked)
        }

        genericBottomSheet.optionsContainer.addView(button, optionLayoutParams)
    }

    fun onOptionCheckedChanged(option: SearchOption, button: CompoundButton, isChecked: Boolean) {
        button.setText(OptionLabelFormatter.format(option, context!!, isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)
        if (isChecked) {
            viewModel.setSellerMajorLocation(button.tag as Int)
        }
        // This runs on an uncheck as well as on a check, but only a check writes the location to
        // the view model.
        resetSelectedFilters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        genericBottomSheet = DataBindingUtil.inflate(inflater, R.layout.search_filters_generic_sheet_fragment, container, false)
        genericBottomSheet.listener = filterSelectedCallback

        genericBottomSheet.title = getString(R.string.filter_options_location_title)
        genericBottomSheet.doneButton.setOnClickListener {
            resetSelectedFilters()
        }

        return genericBottomSheet.root
    }
}
