package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.HomeResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource
import com.dallanor.app.v3.network.kt.NewApiService

class HomeRepository(private val api: NewApiService, private val bobeApi: BobeApiService) {

    suspend fun fetchHome() = api.getHomeData()

    /** The home feed as a resource (the deals screen reloads its watch flags once it has come). */
    fun loadHome(): LiveData<Resource<HomeResponse>> = NetworkResource.of(bobeApi.homeData)
}
