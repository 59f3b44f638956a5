/*
 * Records terms acceptance for TermsAndConditionsActivity by storing true under
 * user_accepted_terms through the injected PreferencesUtils.
 */
package com.dallanor.app.v3.feature.termsandconditions

import com.dallanor.app.v3.feature.common.BobeViewModel
import javax.inject.Inject
import com.dallanor.app.v3.util.PreferencesUtils

class TermsAndConditionsViewModel @Inject constructor(
    private val preferencesUtils: PreferencesUtils
) : BobeViewModel<Unit>() {

    fun acceptTerms() {
        preferencesUtils.put("user_accepted_terms", true)
    }
}
