/*
 * Fills a generic bottom sheet with one radio button per delivery option: an "Any" entry carrying
 * ShippingSystem.UNSPECIFIED's id, then the view model's shippingOptions, if there are any. The
 * view model stores the shipping system as an Int id, and each button's tag is compared with that
 * id to find the initially checked button. Checking a button passes its tag to setShippingSystem.
 * Every toggle ends with resetSelectedFilters.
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
import com.dallanor.app.v3.enums.ShippingSystem
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.v3.util.OptionLabelFormatter

class FiltersDeliveryFragment : BaseFilterFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // add "Any" option
        val anyOption = SearchOption().also {
            it.count = viewModel.totalResults
            it.value = ShippingSystem.UNSPECIFIED.itemId.toString()
            it.displayName = getString(R.string.filter_options_any_title)
            // The count on "Any" is shown only while the stored shipping id equals UNSPECIFIED's
            // id.
            it.setDisplayCount(viewModel.shippingSystem == ShippingSystem.UNSPECIFIED.itemId)
        }

        addDeliveryOption(anyOption)

        // add rest of delivery options
        viewModel.shippingOptions?.forEach {
            addDeliveryOption(it)
        }
    }

    private fun addDeliveryOption(option: SearchOption) {
        val button = createRadioButton(option).apply {
            // This is true only when the tag set by createRadioButton is an Int equal to the
            // stored shipping id.
            isChecked = viewModel.shippingSystem == tag
            setText(OptionLabelFormatter.format(option, context, isChecked, isEnabled), TextView.BufferType.SPANNABLE)
            // The listener is attached after the initial check, so building the list does not
            // change the selection.
            setOnCheckedChangeListener { button, isChecked -> onDeliveryToggled(option, button, isChecked) }
        }

        genericBottomSheet.optionsContainer.addView(button, optionLayoutParams)
    }

    override fun onCreateView(aInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        genericBottomSheet = DataBindingUtil.inflate(aInflater, R.layout.search_filters_generic_sheet_fragment, container, false)

        genericBottomSheet.listener = filterSelectedCallback
        genericBottomSheet.title = getString(R.string.filter_options_delivery_title)
        genericBottomSheet.closeButton.setOnClickListener { resetSelectedFilters() }

        return genericBottomSheet.root
    }

    private fun onDeliveryToggled(option: SearchOption, button: CompoundButton, isChecked: Boolean) {
        button.setText(OptionLabelFormatter.format(option, context!!, isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)

        if (isChecked) {
            // The tag must be an Int here, or the cast throws.
            viewModel.setShippingSystem(button.tag as Int)
        }

        // This runs on both checking and unchecking.
        resetSelectedFilters()
    }
}
