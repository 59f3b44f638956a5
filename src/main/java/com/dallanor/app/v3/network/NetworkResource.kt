package com.dallanor.app.v3.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dallanor.app.v3.model.Errors
import com.dallanor.app.v3.model.Resource

/**
 * One request of [BobeApiService] as a [Resource] stream: loading first, then the success with the
 * answer's body, or the error with the errors the server sent (code 0 when no answer came).
 */
abstract class NetworkResource<T> {

    /** Makes the request; called once, when [asLiveData] is first read. */
    abstract fun createCall(): LiveData<ApiResponse<T>>

    val asLiveData: LiveData<Resource<T>> by lazy {
        val result = MediatorLiveData<Resource<T>>()
        result.value = Resource.loading()
        val call = createCall()
        result.addSource(call) { response ->
            result.removeSource(call)
            val httpResponse = response.response
            result.value = if (response.isSuccessful && httpResponse != null) {
                Resource.success(null, httpResponse)
            } else {
                Resource.errors(response.errors ?: Errors(), response.code)
            }
        }
        result
    }

    companion object {
        /** The request [call] (already made) as a [Resource] stream. */
        @JvmStatic
        fun <T> of(call: LiveData<ApiResponse<T>>): LiveData<Resource<T>> =
                object : NetworkResource<T>() {
                    override fun createCall() = call
                }.asLiveData
    }
}
