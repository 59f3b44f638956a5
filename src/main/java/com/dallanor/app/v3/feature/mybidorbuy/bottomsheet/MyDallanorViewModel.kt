/*
 * Holds the state behind the fragment's layout: the active buyer, seller or login layout, a
 * summary loaded from the repository, and a count of viewed items. Viewed items are fetched once,
 * at construction. The summary is fetched on each refresh made while the session is logged in.
 * Both loads run in viewModelScope, so they are cancelled when the view model is cleared.
 */
package com.dallanor.app.v3.feature.mybidorbuy.bottomsheet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.model.MyDallanorSummaryKt
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult
import com.dallanor.app.v3.repository.SessionManager
import com.dallanor.app.v3.repository.ViewedItemsRepository

class MyDallanorViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val repository: MyBidorbuyRepository,
    private val viewedItemsRepository: ViewedItemsRepository
) : AndroidViewModel(application) {

    private val isLoading = MutableLiveData<Boolean>()
    private val summary = MutableLiveData<MyDallanorSummaryKt>()
    private val activeLayout = MutableLiveData<MyDallanorFragment.ActiveLayout>(MyDallanorFragment.ActiveLayout.LOGIN_LAYOUT)
    private val viewedItemsCount = MutableLiveData<Int>()

    init {
        fetchViewedItems()
    }

    private fun fetchViewedItems(){
        viewModelScope.launch {
            // An empty list leaves the count without a value, so observers get no update rather
            // than zero.
            viewedItemsRepository.fetchViewedItems().let { items ->
                if (items.isNotEmpty()) {
                    viewedItemsCount.value = items.size
                }
            }
        }
    }

    fun fetchMyDallanorSummary() {
        isLoading.value = true
        viewModelScope.launch {
            // Any result other than Success is ignored and the previous summary is kept, but the
            // loading flag is still cleared afterwards.
            when (val result = repository.getMyDallanorSummary()) {
                is ApiResult.Success -> {
                    summary.value = result.data
                }
                else -> {}
            }
            isLoading.value = false
        }
    }

    fun getViewedItemsCount(): LiveData<Int> = viewedItemsCount
    fun getSummary(): LiveData<MyDallanorSummaryKt> = summary
    fun getActiveLayout(): LiveData<MyDallanorFragment.ActiveLayout> {
        return activeLayout
    }

    fun setActiveLayout(aActiveLayout: MyDallanorFragment.ActiveLayout) {
        activeLayout.value = aActiveLayout
    }

    /**
     * When logged out nothing changes, so the layout stays at whatever was last set, starting from
     * LOGIN_LAYOUT.
     */
    fun refresh() {
        if (sessionManager.isLoggedIn()) {
            fetchMyDallanorSummary()
            activeLayout.value = MyDallanorFragment.ActiveLayout.BUYER_LAYOUT
        }
    }
}
