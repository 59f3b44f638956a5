/*
 * Loads the deal of the week once, in viewModelScope, when the view model is created. A successful
 * result fills the banner and trades LiveData, while any other result leaves both without a value.
 * Read-only getters expose them.
 */
package com.dallanor.app.v3.feature.common.dealoftheweek

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.model.Trade
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult

class DealOfTheWeekViewModelKt(
    repository: DealOfTheWeekRepository,
) : ViewModel() {
    private val bannerLiveData = MutableLiveData<String>()
    private val tradesLiveData = MutableLiveData<List<Trade>>()

    init {
        viewModelScope.launch {
            val result = repository.getDealOfTheWeek()
            if (result is ApiResult.Success) {
                bannerLiveData.value = result.data.banner
                tradesLiveData.value = result.data.trades
            }
        }
    }

    val banner: LiveData<String>
        get() = bannerLiveData

    val trades: LiveData<List<Trade>>
        get() = tradesLiveData
}
