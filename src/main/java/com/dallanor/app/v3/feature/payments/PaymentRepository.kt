package com.dallanor.app.v3.feature.payments

import androidx.lifecycle.LiveData
import com.dallanor.app.v3.model.AuthenticationRequest
import com.dallanor.app.v3.model.ItemPrePaymentRequest
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.SCodeRequest
import com.dallanor.app.v3.network.BobeApiService
import com.dallanor.app.v3.network.NetworkResource
import okhttp3.ResponseBody

/** The payment requests of an order, a seller's account and a listing's fee, as [Resource] streams. */
class PaymentRepository(private val api: BobeApiService) {

    /** A card payment of [orderId]: the payment made, a 3-D Secure challenge or the error body. */
    fun orderPayment(orderId: Int, params: Map<String, String>): LiveData<Resource<ResponseBody>> =
            NetworkResource.of(api.submitCreditCardPaymentForOrder(orderId, params))

    fun accountPayment(params: Map<String, String>): LiveData<Resource<ResponseBody>> =
            NetworkResource.of(api.submitCreditCardPaymentForAccountPayment(params))

    fun listingPayment(request: ItemPrePaymentRequest): LiveData<Resource<ResponseBody>> =
            NetworkResource.of(api.submitCreditCardPaymentForItemListing(request))

    /** The issuer's 3-D Secure answer for the card payment that asked for it. */
    fun authenticate(request: AuthenticationRequest) = NetworkResource.of(
            api.submit3DSecureAuthenticationCall(request.orderId, request.paymentTransactionId, request.payload))

    fun getPaymentBanks(orderId: Int) = NetworkResource.of(api.getOrderPaymentBanks(orderId))

    /** How to pay [orderId] into [bankId]: by instant EFT, or else by a cash deposit. */
    fun getEftCashDepositInstructions(orderId: Int, bankId: Int, isEft: Boolean) = NetworkResource.of(
            if (isEft) api.getOrderPaymentEFTInstructions(orderId, bankId)
            else api.getOrderPaymentDepositInstructions(orderId, bankId))

    /** A payment app's payment of [amount] on [orderId]: its reference and the link into the app. */
    fun getMasterpassResponse(orderId: Int, amount: String) = NetworkResource.of(api.submitMasterpassRequest(orderId, amount))

    fun getSnapScan(orderId: Int, amount: String) = NetworkResource.of(api.submitSnapScanRequest(orderId, amount))

    fun getZapperResponse(orderId: Int, amount: String) = NetworkResource.of(api.submitZapperRequest(orderId, amount))

    /** The SCode retail code for the request's order and amount. */
    fun requestSCodePayment(request: SCodeRequest) =
            NetworkResource.of(api.submitSCodeRequest(request.orderId, request.amount))

    /** The request's retail code sent by SMS to its mobile number. */
    fun sendSCodeSms(request: SCodeRequest) = NetworkResource.of(api.resendSCodeSms(request.orderId,
            request.paymentTransactionId, request.barCodeReadableText, request.mobileNumber))

    /** Mobicred's purchase request with the buyer's Mobicred login; Mobicred then sends a one-time PIN. */
    fun requestMobicred(orderId: Int, params: Map<String, String>) =
            NetworkResource.of(api.submitMobicredPurchaseRequest(orderId, params))

    /** The purchase [reference] approved with the one-time PIN in [params]. */
    fun purchaseMobicred(orderId: Int, reference: String, params: Map<String, String>) =
            NetworkResource.of(api.validateOtpForMobicred(orderId, reference, params))

    fun resendPin(orderId: Int, reference: String) = NetworkResource.of(api.resendMobicredOTP(orderId, reference))
}
