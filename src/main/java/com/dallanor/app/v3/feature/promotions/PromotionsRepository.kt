package com.dallanor.app.v3.feature.promotions

import com.dallanor.app.v3.network.kt.NewApiService

/** All current promotions, grouped as default, featured and more. */
class PromotionsRepository(private val api: NewApiService) {

    suspend fun getPromotions() = api.getPromotions()
}
