package com.dallanor.app.v3.feature.mybidorbuy.common.offers

import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.network.kt.NewApiService
import com.dallanor.app.v3.util.UserTypeUtils

/** The signed-in user's offers as buyer or seller: the lists, one offer, and the answers to it. */
class OfferRepository(private val api: NewApiService) {

    suspend fun getBuyerOffers(params: Map<String, String>) = api.getBuyerOffers(params)

    suspend fun getSellerOffers(params: Map<String, String>) = api.getSellerOffers(params)

    suspend fun getOffer(userType: UserType, offerId: Int) =
            if (UserTypeUtils.isBuyer(userType)) api.getBuyerOfferDetail(offerId) else api.getSellerOfferDetail(offerId)

    suspend fun accept(userType: UserType, offerId: Int, params: Map<String, String>) =
            if (UserTypeUtils.isBuyer(userType)) api.acceptOfferBuyer(offerId, params) else api.acceptOfferSeller(offerId, params)

    suspend fun decline(userType: UserType, offerId: Int, params: Map<String, String>) =
            if (UserTypeUtils.isBuyer(userType)) api.declineOfferBuyer(offerId, params) else api.declineOfferSeller(offerId, params)

    /** A counter-offer: the params carry "counterAmount" (an edit carries "amount"). */
    suspend fun counter(userType: UserType, offerId: Int, params: Map<String, String>) =
            if (UserTypeUtils.isBuyer(userType)) api.counterOfferBuyer(offerId, params) else api.counterOfferSeller(offerId, params)

    /** A new amount for the user's own open offer: the params carry "amount". */
    suspend fun edit(userType: UserType, offerId: Int, params: Map<String, String>) =
            if (UserTypeUtils.isBuyer(userType)) api.editOfferBuyer(offerId, params) else api.editOfferSeller(offerId, params)

    suspend fun withdraw(userType: UserType, offerId: Int, params: Map<String, String>) =
            if (UserTypeUtils.isBuyer(userType)) api.withdrawOfferBuyer(offerId, params) else api.withdrawOfferSeller(offerId, params)
}
