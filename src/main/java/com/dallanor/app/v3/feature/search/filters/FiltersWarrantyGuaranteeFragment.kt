/*
 * Offers a two-button bottom sheet, "Any" versus warranty or guarantee, and keeps the choice as a
 * boolean in the shared view model. onCreateView inflates the generic sheet into
 * genericBottomSheet before onActivityCreated adds both options through addWarrantyButton. Buttons
 * are matched to the boolean by reading their tag as text, both when setting the initial check and
 * when storing a new choice.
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
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.v3.util.OptionLabelFormatter

class FiltersWarrantyGuaranteeFragment : BaseFilterFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Add "Any" option
        var option = SearchOption().apply {
            value = "false"
            displayName = getString(R.string.filter_options_any_title)
            count = viewModel.totalResults
            setDisplayCount(!viewModel.isWarrantyGuarantee)
        }
        addWarrantyButton(option)

        // Add "Warranty or Guarantee" option
        option = SearchOption().apply {
            value = "true"
            displayName = getString(R.string.filter_options_warranty_or_guarantee)
            // The count is taken from the first option returned for the "WarrantyType" filter
            // name.
            count = getOptionsByFilterNames(listOf("WarrantyType"))[0].count
        }
        addWarrantyButton(option)
    }

    fun addWarrantyButton(option: SearchOption) {

        val button = createRandomIdRadioButton(option)

        val warrantyGuarantee = viewModel.isWarrantyGuarantee
        // toBoolean gives true only for the text "true" in any letter case and false for any other
        // text. So when isWarrantyGuarantee is false, every button whose tag text is not "true"
        // starts checked.
        button.isChecked = warrantyGuarantee == button.tag.toString().toBoolean()

        button.setText(OptionLabelFormatter.format(option,  button.context!!, button.isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)

        button.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptionCheckedChanged(option, buttonView, isChecked)
        }

        genericBottomSheet.optionsContainer.addView(button, optionLayoutParams)
    }

    fun onOptionCheckedChanged(option: SearchOption, button: CompoundButton, isChecked: Boolean) {
        button.setText(OptionLabelFormatter.format(option,  context!!, isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)
        if (isChecked) {
            // The same text-to-boolean reading turns the checked button's tag into the stored
            // flag. An uncheck leaves the flag unchanged but still resets the selected filters.
            viewModel.setWarrantyGuarantee((button.tag.toString().toBoolean()))
        }
        resetSelectedFilters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        genericBottomSheet = DataBindingUtil.inflate(inflater, R.layout.search_filters_generic_sheet_fragment, container, false)
        genericBottomSheet.listener = filterSelectedCallback

        genericBottomSheet.title = getString(R.string.filter_options_warranty_title)
        genericBottomSheet.doneButton.setOnClickListener {
            resetSelectedFilters()
        }

        return genericBottomSheet.root
    }
}
