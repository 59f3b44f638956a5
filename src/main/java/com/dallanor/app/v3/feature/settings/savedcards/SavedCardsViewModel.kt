/*
 * Holds the saved-card screen's state and turns each request into a repository call. Callers post
 * a card or Unit into one of three request LiveData, and a matching switchMap runs a coroutine
 * block that shows loading, calls the repository, emits the returned SavedCards on success and
 * hides loading. The blocks run only while their result LiveData is observed, and all three share
 * the one loading flag.
 */
package com.dallanor.app.v3.feature.settings.savedcards

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.dallanor.app.v3.model.SavedCard
import com.dallanor.app.v3.model.SavedCards
import com.dallanor.app.v3.repository.AccountRepository
import com.dallanor.app.v3.network.ApiResult

class SavedCardsViewModel(
    aApplication: Application,
    aRepository: AccountRepository
) : AndroidViewModel(aApplication) {

    val repository: AccountRepository = aRepository
    val defaultCardRequest = MutableLiveData<SavedCard>()
    val defaultCardFailed = MutableLiveData<Boolean>()
    val deleteCardRequest = MutableLiveData<SavedCard>()
    val allCardsRequest = MutableLiveData<Unit>()
    val loading = MutableLiveData<Boolean>()
    val hasSavedCards = MutableLiveData<Boolean>()


    /**
     * Runs after allCardsRequest exists; the posted Unit is held until allCards gains an observer,
     * which then starts the first load.
     */
    init {
        // Load all saved cards
        requestAllCards()
    }

    // All Cards
    val allCards: LiveData<SavedCards> = Transformations.switchMap(allCardsRequest) {
        // The liveData block runs on the main thread by default, so setting value on the other
        // LiveData here is allowed.
        liveData {
            showLoading()
            val result = repository.loadAllCards()
            if (result is ApiResult.Success) {
                emit(result.data)
                // True when the user has no saved cards
                hasSavedCards.value = result.data.savedCards.isNullOrEmpty()
            }
            // Loading is cleared whether or not the call succeeded; on failure nothing is emitted.
            hideLoading()
        }
    }

    fun deleteCard(aCard: SavedCard) {
        deleteCardRequest.value = aCard
    }

    fun isDefaultCardFailed(): LiveData<Boolean> {
        return defaultCardFailed
    }

    fun isSavedCardsEmpty(): LiveData<Boolean> {
        return hasSavedCards
    }

    fun hideLoading() {
        loading.value = false
    }

    fun isLoading(): LiveData<Boolean> {
        return loading
    }

    val defaultCard: LiveData<SavedCards> = Transformations.switchMap(defaultCardRequest) {
        liveData {
            showLoading()
            val result = repository.loadDefaultCard(it)
            if (result is ApiResult.Success) {
                emit(result.data)
            } else {
                defaultCardFailed.value = true
            }
            hideLoading()
        }
    }


    val deleteCard: LiveData<SavedCards> = Transformations.switchMap(deleteCardRequest) {
        liveData {
            showLoading()
            val result = repository.deleteCard(it)
            if (result is ApiResult.Success) {
                emit(result.data)
            } else {
                // A failed delete sets the same flag as a failed default-card change, so observers
                // cannot tell the two apart.
                defaultCardFailed.value = true
            }
            hideLoading()
        }
    }

    fun setDefaultCard(aCard: SavedCard) {
        defaultCardRequest.value = aCard
    }

    fun requestAllCards() {
        allCardsRequest.value = Unit
    }

    fun showLoading() {
        loading.value = true
    }
}
