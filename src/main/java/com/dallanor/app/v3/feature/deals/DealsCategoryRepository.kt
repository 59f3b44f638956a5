package com.dallanor.app.v3.feature.deals

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.DealsCategoryResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The categories that have deals of the week (GET /dotw/categories). */
class DealsCategoryRepository(private val api: BobeApiService) {

    fun loadCategories(): LiveData<Resource<DealsCategoryResponse>> = NetworkResource.of(api.promotedCategories)
}
