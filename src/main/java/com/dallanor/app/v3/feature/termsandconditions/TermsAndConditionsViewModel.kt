package com.dallanor.app.v3.feature.termsandconditions

import com.dallanor.app.v3.feature.common.BobeViewModel
import javax.inject.Inject
import unnamed.DefaultOptionProvider
import unnamed.PreferencesUtils

class TermsAndConditionsViewModel @Inject constructor(
    private val preferencesUtils: PreferencesUtils
) : BobeViewModel<DefaultOptionProvider>() {

    fun acceptTerms() {
        // Stored under "user_accepted_terms". Nothing in this class clears it.
        preferencesUtils.h("user_accepted_terms", true)
    }
}
