package com.dallanor.app.v3.feature.login

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.AuthCredentials
import com.dallanor.app.v3.model.LoginResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The login request, and the confirmation email sent again to a user who has not confirmed it. */
class LoginRepository(private val api: BobeApiService) {

    fun login(credentials: AuthCredentials): LiveData<Resource<LoginResponse>> =
            NetworkResource.of(api.login(credentials.username, credentials.password))

    /** [params] holds the user's id under "uid". */
    fun resendConfirmationEmail(params: Map<String, Int>): LiveData<Resource<Void>> =
            NetworkResource.of(api.resendConfirmationEmail(params))
}
