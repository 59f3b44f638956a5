package com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions

import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.network.ApiResult
import com.dallanor.app.v3.network.kt.NewApiService

/** The payment methods the signed-in seller accepts: reading them and saving a change. */
class OptionsRepository(private val api: NewApiService) {

    suspend fun fetchOptions() = api.getSellerPaymentOptions()

    /** A saved change answers [ApiResult.Done] (the server sends no body), a refusal its errors. */
    suspend fun updateOptions(params: Map<String, String>): ApiResult<Void, ErrorConverter> =
            when (val result = api.updateSellerPaymentOptions(params)) {
                is ApiResult.Success -> ApiResult.Done
                else -> result
            }
}
