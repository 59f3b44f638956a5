/*
 * Base class for search filter sheets. It shares the host Activity's SearchViewModel, sends filter
 * actions to the host through FilterSelectedCallback, and builds styled radio buttons for filter
 * options. The callback is set in onAttach and viewModel only in onActivityCreated, so
 * getOptionsByFilterNames and anything else that reads viewModel must run after that.
 */
package com.dallanor.app.v3.feature.search.filters

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.search.SearchViewModel
import com.dallanor.app.v3.model.SearchOption
import com.dallanor.app.databinding.SearchFiltersGenericSheetFragmentBinding
import com.dallanor.app.v3.feature.search.FilterSelectedCallback
import com.dallanor.app.v3.util.setPaddingDp

abstract class BaseFilterFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: SearchViewModel
    lateinit var filterSelectedCallback: FilterSelectedCallback
    lateinit var genericBottomSheet: SearchFiltersGenericSheetFragmentBinding

    /**
     * An option whose value is -1 gets this id instead, because -1 is View.NO_ID and cannot serve
     * as a usable view id.
     */
    val noSelectionId = 999999999
    val optionLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT)

    /*
     * Returns the SearchOption instances within a Search Filter instances with matching names.
     */

    fun getOptionsByFilterNames(aFilterList: List<String>): List<SearchOption> {
        // Options are appended in the order of aFilterList. A repeated name adds its options
        // again, and a name with no matching filter adds nothing. A null filters list yields an
        // empty result.
        val retList: MutableList<SearchOption> = ArrayList()
        for (itemName in aFilterList) {
            viewModel.filters
                ?.filter { filter -> filter.name == itemName }
                ?.flatMap { filter -> filter.options }
                ?.forEach { aOption -> retList.add(aOption) }
        }
        return retList
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to the Activity, so this is the same SearchViewModel instance
        // the host search Activity holds, and filter changes made here are seen there.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(SearchViewModel::class.java)
    }

    override fun onAttach(aContext: Context) {
        super.onAttach(aContext)
        // A host that does not implement FilterSelectedCallback fails at attach time. The rethrown
        // exception carries the context's text followed by the original message.
        try {
            filterSelectedCallback = aContext as FilterSelectedCallback
        } catch (castException: ClassCastException) {
            /** The activity does not implement the listener.  */
            throw ClassCastException(aContext.toString() + castException.message);
        }
    }

    fun resetSelectedFilters() {
        filterSelectedCallback.resetFilters()
    }

    /**
     *
     * Apply style to the filter option's radio button
     *
     * @param aButton Radio button for the Search Option
     * @param aFilter Search Option instance bound up with the the aButton
     */
    fun styleOptionButton(aButton: RadioButton, aFilter: SearchOption) {
        aButton.textSize = 19f
        aButton.layoutParams = optionLayoutParams
        aButton.setPaddingDp(horizontal = 28f)
        aButton.buttonDrawable = StateListDrawable()
        aButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.custom_radio_button_green, 0, 0, 0)
        // An option with no matching results (count 0 or less) is disabled, and its text is greyed
        // below.
        aButton.isEnabled = aFilter.count > 0
        aButton.setOnCheckedChangeListener(null)
        aButton.compoundDrawablePadding = 16

        val optionTextColor = if (aButton.isEnabled) R.color.black else R.color.grey_dark
        aButton.setTextColor(ContextCompat.getColor(requireActivity(), optionTextColor))
    }

    open fun createRadioButton(aSearchOption: SearchOption): RadioButton {
        val lRadioButton = RadioButton(activity);
        // The int value of the option serves as both id and tag. For example, value 5 gives id 5
        // and tag 5, while -1 gives id 999999999 and tag -1.
        lRadioButton.id = if (aSearchOption.value.toInt() == -1) noSelectionId else aSearchOption.value.toInt()
        lRadioButton.tag = aSearchOption.value.toInt()
        styleOptionButton(lRadioButton, aSearchOption)
        return lRadioButton
    }

    open fun createRandomIdRadioButton(aSearchOption: SearchOption): RadioButton {
        val lRadioButton = RadioButton(activity)
        // Ids are generated to be unique. The option value is read back from the tag.
        lRadioButton.id = View.generateViewId()
        // Unlike createRadioButton, the tag keeps the option value as given, without converting it
        // to Int.
        lRadioButton.tag = aSearchOption.value
        styleOptionButton(lRadioButton, aSearchOption)
        return lRadioButton
    }
}
