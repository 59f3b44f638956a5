package com.dallanor.app.v3.feature.itempage.financecalculator

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.FinanceCalculatorResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The repayments of financing a listing: [params] hold interest, years, deposit and loan. */
class FinanceCalculatorRepository(private val api: BobeApiService) {

    fun calculateFinance(tradeId: Int, params: Map<String, String>): LiveData<Resource<FinanceCalculatorResponse>> =
            NetworkResource.of(api.submitFinanceRequest(tradeId, params))
}
