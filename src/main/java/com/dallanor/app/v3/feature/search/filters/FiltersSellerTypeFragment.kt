/*
 * Shows a bottom sheet with three fixed seller-type radio buttons (any, stores and verified) and
 * stores the chosen SellerType in the shared view model. onCreateView, which Android runs before
 * onActivityCreated, inflates the generic sheet binding into genericBottomSheet. onActivityCreated
 * then builds one SearchOption per type and passes it, along with its SellerType, to
 * addSellerTypeButton. That method tags the button with the type, checks it when the type equals
 * viewModel.sellerType, and hooks up onOptionCheckedChanged, which writes the tag back to the view
 * model on a check.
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
import com.dallanor.app.v3.enums.SellerType
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.v3.util.OptionLabelFormatter

class FiltersSellerTypeFragment : BaseFilterFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Add "Any" option
        var option = SearchOption().apply {
            count = viewModel.totalResults
            setDisplayCount(viewModel.sellerType == SellerType.ANY)
            displayName = getString(R.string.filter_options_any_title)
        }
        val sellerTypeAny = SellerType.ANY
        addSellerTypeButton(sellerTypeAny, option)

        val sellerTypeStore = SellerType.USER_STORE
        val storesOption = SearchOption().apply {
            displayName = getString(R.string.filter_options_seller_type_stores_title)
            // The count comes from the first option that getOptionsByFilterNames returns for the
            // "UserStore" filter name. The verified option below does the same with
            // "VerifiedUser".
            count = getOptionsByFilterNames(listOf("UserStore"))[0].count
        }
        addSellerTypeButton(sellerTypeStore, storesOption)

        val sellerTypeVerified = SellerType.VERIFIED_USER
        val verifiedOption = SearchOption().apply {
            displayName = getString(R.string.filter_options_seller_type_verified_sellers_title)
            count = getOptionsByFilterNames(listOf("VerifiedUser"))[0].count
        }
        addSellerTypeButton(sellerTypeVerified, verifiedOption)
    }

    fun addSellerTypeButton(key: SellerType, option: SearchOption) {

        val button = createRandomIdRadioButton(option)
        // The SellerType replaces whatever tag the button was built with, so the checked test and
        // the change handler both read the type.
        button.tag = key

        val sellerType = viewModel.sellerType
        button.isChecked = sellerType == button.tag as SellerType

        button.setText(OptionLabelFormatter.format(option, button.context!!, button.isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)

        button.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptionCheckedChanged(option, buttonView, isChecked)
        }

        genericBottomSheet.optionsContainer.addView(button, optionLayoutParams)
    }

    fun onOptionCheckedChanged(option: SearchOption, button: CompoundButton, isChecked: Boolean) {
        button.setText(OptionLabelFormatter.format(option, context!!, isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)
        // Only a check writes to the view model. An uncheck still relabels the button and resets
        // the selected filters.
        if (isChecked) {
            viewModel.setSellerType(button.tag as SellerType)
        }
        resetSelectedFilters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        genericBottomSheet = DataBindingUtil.inflate(inflater, R.layout.search_filters_generic_sheet_fragment, container, false)
        genericBottomSheet.listener = filterSelectedCallback

        genericBottomSheet.title = getString(R.string.filter_options_seller_type_title)
        genericBottomSheet.doneButton.setOnClickListener {
            resetSelectedFilters()
        }

        return genericBottomSheet.root
    }
}
