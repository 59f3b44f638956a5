package com.dallanor.app.v3.feature.itempage.reportaproblem

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** Reports a problem with a listing: [params] hold subject, message and the suspected bidder. */
class ReportAProblemRepository(private val api: BobeApiService) {

    fun reportProblem(tradeId: Int, params: Map<String, String>): LiveData<Resource<Void>> =
            NetworkResource.of(api.submitTradeReport(tradeId, params))
}
