/*
 * Turns a promotion link into a target URL through the API. setUri feeds uriLiveData, switchMap
 * starts a resolveUrl request for each new value, and the view model observes that result itself.
 * A successful response pushes its targetUrl into responseSubject for the activity to act on.
 */
package com.dallanor.app.deeplink

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.dallanor.app.v3.feature.common.BobeViewModel
import com.dallanor.app.v3.model.DealResolveResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.NetworkResource
import io.reactivex.subjects.PublishSubject
import com.dallanor.app.v3.util.ResourceUtils

/**
 * Resolving redirect URL for some of promotion resources like /cybermonday /blackfriday etc
 */
class DealsResolverViewModel(private val apiService: BobeApiService) :
    BobeViewModel<LiveData<Resource<DealResolveResponse>>>() {
    private val uriLiveData: MutableLiveData<String> = MutableLiveData()
    var resultLiveData: LiveData<Resource<DealResolveResponse>>
    val responseSubject: PublishSubject<String?> = PublishSubject.create()

    init {
        // switchMap drops the previous request's LiveData whenever a new URI arrives, so only the
        // latest resolve reaches onChanged.
        resultLiveData = Transformations.switchMap(
            uriLiveData
        ) { uriStr ->
            resolveUrl(
                uriStr
            )
        }
        // observeForever has no lifecycle owner, so results are delivered whether or not any
        // activity is started.
        resultLiveData.observeForever(this)
    }

    override fun onChanged(value: Resource<*>?) {
        super.onChanged(value)
        // Resources that are not a success are ignored, so nothing is emitted for them.
        if (ResourceUtils.isSuccess(value)) {
            val response = (if (value == null) null else value.response) as DealResolveResponse
            responseSubject.onNext(response.targetUrl)
        }
    }

    fun setUri(uriStr: String?) {
        uriLiveData.value = Uri.parse(uriStr).toString()
    }

    /**
     * URL resolver
     */
    fun resolveUrl(uri: String): LiveData<Resource<DealResolveResponse>> {
        return object : NetworkResource<DealResolveResponse>() {
            override fun createCall(): LiveData<ApiResponse<DealResolveResponse>> {
                return apiService.getResolvedDealsUrl(uri)
            }
        }.asLiveData
    }
}
