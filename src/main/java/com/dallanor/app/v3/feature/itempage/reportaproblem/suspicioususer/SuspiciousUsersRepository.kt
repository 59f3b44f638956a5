package com.dallanor.app.v3.feature.itempage.reportaproblem.suspicioususer

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource
import okhttp3.ResponseBody

/** The bidders on a listing that a problem report may name; the raw body, which the caller parses. */
class SuspiciousUsersRepository(private val api: BobeApiService) {

    fun getSuspiciousUsers(tradeId: Int): LiveData<Resource<ResponseBody>> =
            NetworkResource.of(api.getSuspiciousUsers(tradeId))
}
