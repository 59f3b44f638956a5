package com.dallanor.app.v3.repository

import com.dallanor.app.v3.network.kt.NewApiService

class HomeRepository(private val api: NewApiService) {

    suspend fun fetchHome() = api.getHomeData()
}
