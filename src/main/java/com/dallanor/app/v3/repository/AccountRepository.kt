/*
 * Each LiveData method passes a lambda to request(), which builds a fresh NetworkResource and
 * reads its asLiveData at once. So the call is created when the method is called and runs once the
 * stream is observed. Methods taking a map read named entries from it, and a missing key reaches
 * the API as null. The saved-card methods return NewApiService's ApiResult unchanged.
 * ErrorConverter reads error bodies into it, and any unsuccessful call is an ApiResult.Error.
 */
package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.ContactInfo
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.model.MailListsResponse
import com.dallanor.app.v3.model.NotificationSettingsResponse
import com.dallanor.app.v3.model.NotifyLevels
import com.dallanor.app.v3.model.OtpRequiredResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.SavedCard
import com.dallanor.app.v3.model.SavedCards
import com.dallanor.app.v3.model.User
import com.dallanor.app.v3.model.UserXRatedStatusResponse
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.ApiResult
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource
import com.dallanor.app.v3.network.kt.NewApiService

/**
 * The signed-in user's account and settings: details, email, password, alerts, newsletters, push
 * notifications, saved cards, support contact and the adult-content choice. Each call of
 * [BobeApiService] is one request as a [Resource] stream; the saved cards are suspend calls.
 */
class AccountRepository(private val api: BobeApiService, private val newApi: NewApiService) {

    /**
     * asLiveData is lazy but read here, so createCall runs now. Each caller gets its own request
     * and stream.
     */
    private fun <T> request(call: () -> LiveData<ApiResponse<T>>): LiveData<Resource<T>> =
            object : NetworkResource<T>() {
                override fun createCall() = call()
            }.asLiveData

    /**
     * Success means a success Resource wrapping the HTTP response; the repository does not unwrap
     * the body.
     */
    fun getUser(): LiveData<Resource<User>> = request { api.getUserAccountDetails() }

    fun updateAccount(params: HashMap<String, String>): LiveData<Resource<OtpRequiredResponse>> =
            request { api.updateUserAccount(params) }

    fun updateEmail(params: HashMap<String, String>): LiveData<Resource<Void>> =
            request { api.changeEmail(params["emailAddress"], params["emailAddressConfirm"]) }

    fun updatePassword(params: HashMap<String, String>): LiveData<Resource<Void>> =
            request { api.changePassword(params) }

    /** A forgotten password, reset with the emailed token (the "resetToken" entry). */
    fun resetPassword(params: HashMap<String, String>): LiveData<Resource<Void>> = request {
        // Keys other than these three are ignored.
        api.changePasswordWithToken(params["newPassword"], params["newVerifiedPassword"], params["resetToken"])
    }

    fun getNotifyLevels(): LiveData<Resource<NotifyLevels>> = request { api.checkEmailNotifyLevel() }

    /**
     * The level string goes to the API as given.
     */
    fun updateNotifyLevel(level: String): LiveData<Resource<Void>> = request { api.updateNotifyLevel(level) }

    fun getMailLists(): LiveData<Resource<MailListsResponse>> = request { api.getMailingLists() }

    fun updateMailLists(listIds: List<String>): LiveData<Resource<Void>> =
            request { api.updateNewsletterSubscriptions(listIds) }

    fun registerDeviceToken(token: String): LiveData<Resource<Void>> = request { api.registerDeviceToken(token) }

    /**
     * The params map is passed through as is.
     */
    fun unregisterDeviceToken(params: Map<String, String>): LiveData<Resource<Void>> =
            request { api.deRegisterDeviceToken(params) }

    fun getNotificationSettings(): LiveData<Resource<NotificationSettingsResponse>> =
            request { api.getNotificationSettings() }

    /** The settings put in [settings] under their form names; the others are left unchanged. */
    fun saveNotificationSettings(settings: HashMap<String, Boolean>): LiveData<Resource<Void>> = request {
        // Each entry is read as Boolean?. For example, {"NotificationSettings_SellerOffers": true}
        // sends null, true, null.
        api.updateNotificationSettings(settings["NotificationSettings_AuctionReminder"],
                settings["NotificationSettings_SellerOffers"], settings["NotificationSettings_BuyerOffers"])
    }

    fun getContactInfo(): LiveData<Resource<ContactInfo>> = request { api.getContactInfo() }

    fun getXRatedStatus(): LiveData<Resource<UserXRatedStatusResponse>> = request { api.fetchXRatedStatus() }

    fun updateXRated(allow: Boolean): LiveData<Resource<Void>> = request { api.updateXRatedStatus(allow) }

    /**
     * A call with no answer at all gives Error(null), so there are no errors to show.
     */
    suspend fun loadAllCards(): ApiResult<SavedCards, ErrorConverter> = newApi.getSavedCards()

    /**
     * The card is named only by its cardTokenId, and the answer is the whole card list.
     */
    suspend fun loadDefaultCard(card: SavedCard): ApiResult<SavedCards, ErrorConverter> =
            newApi.makeCardDefault(card.cardTokenId)

    /**
     * Like loadDefaultCard, this answers with the remaining card list.
     */
    suspend fun deleteCard(card: SavedCard): ApiResult<SavedCards, ErrorConverter> =
            newApi.deleteCard(card.cardTokenId)

    /**
     * The fields are sent as they stand, with no checks here.
     */
    suspend fun saveCard(fields: Map<String, String>): ApiResult<SavedCards, ErrorConverter> =
            newApi.saveCard(fields)
}
