package com.dallanor.app.v3.feature.onetimepinconfirmation

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.OneTimePinResendResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** Confirms the one-time PIN sent to a user's mobile number, or sends a new one. */
class OneTimePinRepository(private val api: BobeApiService) {

    fun confirmPin(userId: Int, pin: String): LiveData<Resource<Void>> = NetworkResource.of(api.confirmOneTimePin(userId, pin))

    fun resendPin(userId: Int): LiveData<Resource<OneTimePinResendResponse>> = NetworkResource.of(api.resendUserOneTimePin(userId))
}
