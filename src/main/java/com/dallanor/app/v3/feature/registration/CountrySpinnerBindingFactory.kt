package com.dallanor.app.v3.feature.registration

import com.dallanor.app.v3.feature.common.CountrySpinnerAdapter
import android.view.LayoutInflater
import com.dallanor.app.databinding.CountrySelectSheetBinding

/** The country sheet of the registration form, listing [CountrySpinnerAdapter]'s countries. */
object CountrySpinnerBindingFactory {

    fun create(inflater: LayoutInflater, adapter: CountrySpinnerAdapter): CountrySelectSheetBinding =
            CountrySelectSheetBinding.inflate(inflater).apply { countryList.adapter = adapter }
}
