/*
 * Wraps the API's reset call with NetworkResource.of so the caller can observe it.
 */
package com.dallanor.app.v3.feature.forgotpassword

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** Asks the server to email a password-reset link. */
class ResetPasswordRepository(private val api: BobeApiService) {

    /**
     * The address is passed on as given; nothing checks or trims it here.
     */
    fun resetPassword(emailAddress: String): LiveData<Resource<Void>> = NetworkResource.of(api.resetPassword(emailAddress))
}
