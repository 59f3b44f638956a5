/*
 * Lists one row per product attribute filter held by the view model and rebuilds the list each
 * time the view model's resourceData emits. Tapping a row opens a bottom sheet of radio buttons
 * for that attribute, with an "Any" entry first; the row's action button removes the attribute
 * from the search. The sheet's layout is inflated fresh for each tap, and one
 * BottomSheetDialogUtil, created on first use, is reused with its content view swapped. Choosing
 * an option writes it to the view model and dismisses the sheet.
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
import com.dallanor.app.v3.model.SearchFilter
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.v3.util.BottomSheetDialogUtil
import com.dallanor.app.databinding.ProductAttributesRowBinding
import com.dallanor.app.databinding.SearchFiltersAttributesFragmentBinding
import com.dallanor.app.databinding.SearchFiltersGenericSheetFragmentBinding
import com.dallanor.app.v3.util.OptionLabelFormatter
import io.reactivex.disposables.CompositeDisposable

class FiltersAttributesFragment : BaseFilterFragment() {

    lateinit var attributesBinding: SearchFiltersAttributesFragmentBinding
    /**
     * Reassigned for every row built in populateAttributes, so after a rebuild it refers only to
     * the last row added.
     */
    lateinit var attributeLayoutBinding: ProductAttributesRowBinding
    /**
     * Replaced on each showOptionsSheet call. addOptionButton adds buttons to whichever sheet this
     * currently holds, so it must be assigned before any option is added.
     */
    lateinit var attributeOptionLayoutBinding: SearchFiltersGenericSheetFragmentBinding
    
    private val disposables = CompositeDisposable()
    /**
     * Stays null until the first sheet is shown; ensureBottomSheet creates it then and reuses it
     * afterwards.
     */
    private var bottomSheet: BottomSheetDialogUtil? = null

    private fun populateAttributes() {
        // Clearing first stops rows from piling up, since this runs again on every resourceData
        // emission.
        attributesBinding.attributesLinearLayout.removeAllViews()

        viewModel.productFilters.forEach { filter ->
            attributeLayoutBinding = ProductAttributesRowBinding.inflate(LayoutInflater.from(context), attributesBinding.attributesLinearLayout, false)

            attributeLayoutBinding.filter = filter
            attributeLayoutBinding.viewModel = viewModel

            // Each lambda captures its own filter, so a row opens or removes only the attribute it
            // was built for.
            attributeLayoutBinding.root.setOnClickListener { showOptionsSheet(filter) }
            attributeLayoutBinding.actionButton.setOnClickListener { viewModel.removeProductAttribute(filter) }

            attributesBinding.attributesLinearLayout.addView(attributeLayoutBinding.root)
        }
    }

    private fun showOptionsSheet(filter: SearchFilter) {
        // Inflated with no parent because the view goes into the bottom sheet rather than into
        // this fragment's layout.
        attributeOptionLayoutBinding = SearchFiltersGenericSheetFragmentBinding.inflate(LayoutInflater.from(context), null, false)

        with(attributeOptionLayoutBinding) {
            title = filter.displayName
            closeButton.setOnClickListener { ensureBottomSheet().dismiss() }

            // add Any fake option
            addAnyOption(filter)

            // add rest of options
            filter.options.forEach {
                addOptionButton(filter, it)
            }
        }

        // Passing the new root replaces the content of a sheet that already exists. Nothing is
        // shown while fragmentManager is null, and filter.name is used as the dialog tag.
        fragmentManager?.let { ensureBottomSheet(attributeOptionLayoutBinding.root).show(it, filter.name) }
    }

    private fun addAnyOption(filter: SearchFilter) {
        // The "Any" entry has an empty value and the total result count. It is created checked,
        // and its count shows, only when the attribute has no selected option.
        val anyOption = SearchOption().apply {
            count = viewModel.totalResults
            value = ""
            displayName = getString(R.string.filter_options_any_title)
            // Example: if the attribute has no selected option,
            // getProductAttribute(filter).selected is false, so "Any" starts checked and shows the
            // total result count.
            selected = !viewModel.getProductAttribute(filter).selected
            setDisplayCount(!viewModel.getProductAttribute(filter).selected)
        }

        addOptionButton(filter, anyOption)
    }

    private fun addOptionButton(filter: SearchFilter, option: SearchOption) {
        val button = createRandomIdRadioButton(option).apply {
            isChecked = option.selected
            // The label depends on the checked and enabled state, so it has to be built after
            // isChecked is set.
            setText(OptionLabelFormatter.format(option, requireContext(), isChecked, isEnabled), TextView.BufferType.SPANNABLE)
            // The listener is attached after isChecked is set, so the initial check does not
            // trigger onOptionSelectionChanged.
            setOnCheckedChangeListener { button, isChecked -> onOptionSelectionChanged(button, isChecked, filter, option) }
        }

        attributeOptionLayoutBinding.optionsContainer.addView(button)
    }

    /**
     * Only a change to checked reaches the view model. Unchecking only refreshes the label and the
     * option's selected flag. Checking "Any" passes its empty-value option to setProductAttribute.
     */
    private fun onOptionSelectionChanged(button: CompoundButton, isChecked: Boolean, filter: SearchFilter, option: SearchOption) {
        // update UI
        button.setText(OptionLabelFormatter.format(option, requireContext(), isChecked, button.isEnabled), TextView.BufferType.SPANNABLE)

        // update search
        option.selected = isChecked
        if (isChecked) {
            viewModel.setProductAttribute(filter, option)
        }

        // The sheet is dismissed after any change, whether the button was checked or unchecked.
        ensureBottomSheet().dismiss()
    }

    /**
     * If a sheet already exists, its contentView is set to view, which is null when the method is
     * called with no argument. If no sheet exists, one is created only when a view is given.
     * Otherwise bottomSheet stays null and the !! throws, so the first call has to pass a view.
     */
    private fun ensureBottomSheet(view: View? = null): BottomSheetDialogUtil {
        bottomSheet?.apply {
            contentView = view
        } ?: run {
            view?.let { bottomSheet = BottomSheetDialogUtil.newInstance(it) }
        }

        return bottomSheet!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The subscription is held in disposables and cleared in onDestroyView.
        disposables.add(viewModel.resourceData.subscribe {
            populateAttributes()
        })
    }

    override fun onCreateView(aInflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        attributesBinding = DataBindingUtil.inflate(aInflater, R.layout.search_filters_attributes_fragment, container, false)
        return attributesBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the container usable, so a recreated view can add a new subscription.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // dispose() makes the container drop any subscription added later, so it runs only when
        // the fragment itself is destroyed.
        disposables.dispose()
    }
}
