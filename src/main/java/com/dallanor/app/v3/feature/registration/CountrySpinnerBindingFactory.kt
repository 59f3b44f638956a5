package com.dallanor.app.v3.feature.registration

import com.dallanor.app.v3.feature.common.CountrySpinnerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import com.dallanor.app.databinding.AutoCompleteAdapterBinding
import com.dallanor.app.databinding.CountrySelectSheetBinding

/** The country sheet of the registration form, listing [CountrySpinnerAdapter]'s countries. */
object CountrySpinnerBindingFactory {

    fun create(inflater: LayoutInflater, adapter: CountrySpinnerAdapter): CountrySelectSheetBinding =
            CountrySelectSheetBinding.inflate(inflater).apply { countryList.adapter = adapter }

    /** A sheet listing [options] to pick one from (e.g. a quantity). */
    fun create(context: Context, inflater: LayoutInflater, options: List<String>): AutoCompleteAdapterBinding =
            AutoCompleteAdapterBinding.inflate(inflater).apply {
                spinner.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, options)
            }
}
