/*
 * Confirms a registration from the uid and euid extras of the link intent. setIntentParams stores
 * them as a map, and switchMap turns each new map into a confirmUser request through
 * fetchConfirmation. onChanged is registered through observeForever and publishes the user of a
 * successful response on responseSubject.
 */
package com.dallanor.app.deeplink

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.dallanor.app.v3.feature.common.BobeViewModel
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.User
import com.dallanor.app.v3.model.UserConfirmationResponse
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.NetworkResource
import io.reactivex.subjects.PublishSubject
import com.dallanor.app.v3.util.ResourceUtils

/**
 * Confirm user email
 *
 */
class RegistrationConfirmationViewModel(
    private val apiService: BobeApiService
) : BobeViewModel<LiveData<Resource<User>>>() {
    /**
     * Holds the keys "uid" and "euid". Either value is null when the intent lacks that extra, and
     * a null is passed on to confirmUser unchanged.
     */
    private val paramsLiveData: MutableLiveData<Map<String, String?>> = MutableLiveData()
    private lateinit var resultLiveData: LiveData<Resource<UserConfirmationResponse>>
    val responseSubject: PublishSubject<User> = PublishSubject.create()

    init {
        // A newer params map replaces the pending request, so only the latest confirmation result
        // is observed.
        resultLiveData = Transformations.switchMap(
            paramsLiveData
        ) { params: Map<String, String?> ->
            fetchConfirmation(
                params
            )
        }
        resultLiveData.observeForever(this)
    }

    override fun onChanged(value: Resource<*>?) {
        super.onChanged(value)
        if (ResourceUtils.isSuccess(value)) {
            val response = (if (value == null) null else value.response) as UserConfirmationResponse
            responseSubject.onNext(response.user)
        }
    }

    fun setIntentParams(intent: Intent) {
        paramsLiveData.value = mapOf("uid" to intent.getStringExtra("uid"), "euid" to intent.getStringExtra("euid"))
    }

    /**
     * Sends the confirmation request with the uid and euid from [params]
     */
    fun fetchConfirmation(params: Map<String, String?>): LiveData<Resource<UserConfirmationResponse>> {
        // NetworkResource decides when createCall runs; this method only supplies the call and
        // returns its asLiveData stream.
        return object : NetworkResource<UserConfirmationResponse>() {
            override fun createCall(): LiveData<ApiResponse<UserConfirmationResponse>> {
                return apiService.confirmUser(params["uid"], params["euid"])
            }
        }.asLiveData
    }
}
