/*
 * Loads promotions when the ViewModel is created and exposes them as read-only LiveData.
 * loadPromotions can be called again to refresh. Only a success replaces the value, so any other
 * result keeps the previous promotions, or none.
 */
package com.dallanor.app.v3.feature.promotions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.model.Promotions
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult

class PromotionsViewModel constructor(
        application: Application,
        private val repository: PromotionsRepository
) : AndroidViewModel(application) {

    private val _promotions = MutableLiveData<Promotions>()
    fun getPromotions(): LiveData<Promotions> {
        return _promotions
    }

    /**
     * Runs on creation, so the first load starts before any observer attaches.
     */
    init {
        loadPromotions()
    }

    fun loadPromotions() {
        viewModelScope.launch {
            when (val result = repository.getPromotions()) {
                is ApiResult.Success -> _promotions.value = result.data
                else -> {
                }
            }
        }
    }
}
