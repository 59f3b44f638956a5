/*
 * Gets the deal of the week with one suspend call to the API.
 */
package com.dallanor.app.v3.feature.common.dealoftheweek

import com.dallanor.app.v3.network.kt.NewApiService

class DealOfTheWeekRepository(private val api: NewApiService) {

    suspend fun getDealOfTheWeek() = api.getDealOfTheWeek()
}
