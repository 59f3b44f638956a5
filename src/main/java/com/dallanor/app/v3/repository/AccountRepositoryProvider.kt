/*
 * Each method passes one BobeApiService call to load(), which wraps it in a new NetworkResource.
 * The HTTP call is made at once and runs when the stream is observed. Result types follow the
 * API's return types. Creating and editing feedback both send the request's bidIds, reviewCode and
 * comment unchanged.
 */
package com.dallanor.app.v3.repository

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.FeedbackCreateRequest
import com.dallanor.app.v3.model.FeedbackRequiredResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.network.ApiResponse
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource

/** The signed-in user's account requests as [Resource] streams: feedback, order notes and the seller account. */
class AccountRepositoryProvider(private val api: BobeApiService) {

    /**
     * The params map goes to the API unchanged. The same holds for the other map-taking methods
     * here.
     */
    fun getBuyerFeedback(params: Map<String, String>) = load { api.getFeedbackRequiredBuyer(params) }

    fun getSellerFeedback(params: Map<String, String>) = load { api.getFeedbackRequiredSeller(params) }

    /**
     * Create and update differ only in the endpoint they call.
     */
    fun createBuyerFeedback(request: FeedbackCreateRequest) =
            load { api.submitFeedbackBuyer(request.bidIds, request.reviewCode, request.comment) }

    fun createSellerFeedback(request: FeedbackCreateRequest) =
            load { api.submitFeedbackSeller(request.bidIds, request.reviewCode, request.comment) }

    /** An edit names the reviews (their ids travel in the request's bid id list). */
    fun updateBuyerFeedback(request: FeedbackCreateRequest) =
            load { api.editFeedbackBuyer(request.bidIds, request.reviewCode, request.comment) }

    fun updateSellerFeedback(request: FeedbackCreateRequest) =
            load { api.editFeedbackSeller(request.bidIds, request.reviewCode, request.comment) }

    /**
     * orderId names the order, and the note's fields come from params.
     */
    fun createBuyerOrderNote(orderId: Int, params: Map<String, String>) = load { api.submitOrderNoteBuyer(orderId, params) }

    fun createSellerOrderNote(orderId: Int, params: Map<String, String>) = load { api.submitOrderNoteSeller(orderId, params) }

    // the voucher account: balance, transactions, redeeming a code
    fun voucherBalance() = load { api.getVoucherAccountBalance() }

    /**
     * Paging or filtering, if any, travels in params.
     */
    fun voucherTransactions(params: Map<String, String>) = load { api.getUserVoucherAccount(params) }

    fun redeemVoucher(params: Map<String, String>) = load { api.redeemVoucher(params) }
    /**
     * The seller account stream starts in the loading state, as every stream here does.
     */
    fun getSellerAccount(params: Map<String, String>) = load { api.getSellerAccount(params) }

    fun fetchEftAccountPayment() = load { api.getAccountPaymentEFTDetails() }

    fun getPayoutRequest() = load { api.getPayoutRequestData() }

    fun submitPayoutRequest(params: Map<String, String>) = load { api.submitPayoutRequest(params) }

    /**
     * This call takes no arguments, so only the session identifies the request.
     */
    fun withdrawPayoutRequest() = load { api.withdrawPayout() }

    /**
     * The same pattern as AccountRepository.request: reading asLiveData here makes createCall run
     * now.
     */
    private fun <T> load(call: () -> LiveData<ApiResponse<T>>): LiveData<Resource<T>> =
            object : NetworkResource<T>() {
                override fun createCall() = call()
            }.asLiveData
}
