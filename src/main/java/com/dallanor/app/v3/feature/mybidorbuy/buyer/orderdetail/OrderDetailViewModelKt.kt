/*
 * View model for an order detail screen seen either as buyer or as seller. updateOrderContext
 * stores the order id and user type, then fetchOrderDetail loads the order from the repository's
 * seller or buyer endpoint. On success it keeps the result in orderDetail and fans it out into
 * separate LiveData streams for items, address, payment options, pending, completed and saved-card
 * payments. Most accessors and payment helpers read orderDetail directly, so they need one
 * successful load first. Feedback replies go out through submitFeedbackReply, and the outcome is
 * posted to replyResult.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.app.Application
import android.text.style.UnderlineSpan
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dallanor.app.v3.enums.PaymentMethod
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.model.Address
import com.dallanor.app.v3.model.CompletedPaymentsDisplay
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.OrderItem
import com.dallanor.app.v3.model.OrderPaymentOptions
import com.dallanor.app.v3.model.Payment
import com.dallanor.app.v3.model.Review
import com.dallanor.app.v3.model.SavedCard
import com.dallanor.app.v3.model.SavedCardRequest
import com.dallanor.app.v3.model.User
import kotlinx.coroutines.launch
import com.dallanor.app.v3.network.ApiResult
import com.dallanor.app.v3.util.UserTypeUtils
import com.dallanor.app.v3.util.MutableLiveEvent
import com.dallanor.app.v3.util.SpanBuilder

/**
 * The user type starts as buyer and the order id as -1 until updateOrderContext runs, so an early
 * fetch does nothing.
 */
class OrderDetailViewModelKt(aApplication: Application, aRepository: OrderDetailRepository) :
    AndroidViewModel(aApplication) {

    /**
     * Assigned only in the success branch of fetchOrderDetail, and reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderDetail: OrderDetail

    private val application = aApplication
    private val repository = aRepository

    /**
     * A value of -1 or 0 means no order is set, and fetchOrderDetail skips the request while it is
     * not positive.
     */
    private var orderId = -1
    private var userType: UserType = UserType.BUYER
    /**
     * Kept in step with orderDetail.savedCard by selectSavedCard, so the bound view and
     * isSavedCardValid see the same card.
     */
    private val savedCard = ObservableField<SavedCard>()
    /**
     * One instance lives for the whole view model, and its cvv is read by isSavedCardValid.
     */
    private val savedCardRequest = SavedCardRequest()
    private val loadingState = MutableLiveData<Boolean>()
    private val isDeliverable = MutableLiveData<Boolean>()
    private val deliveryAddressData = MutableLiveData<Address>()
    private val orderDetailData = MutableLiveData<OrderDetail>()
    private val savedCardsData = MutableLiveData<List<SavedCard>>()
    private val orderItemsData = MutableLiveData<List<OrderItem>>()
    /**
     * Takes true after a successful reply and false after a failed one or a reset.
     */
    private val replyResult = MutableLiveEvent<Boolean>()
    private val pendingPaymentData = MutableLiveData<Payment>()
    private val paymentOptionsData = MutableLiveData<OrderPaymentOptions>()
    private val completedPaymentData = MutableLiveData<CompletedPaymentsDisplay>()
    private val completedPaymentsListData = MutableLiveData<List<CompletedPaymentsDisplay>>()

    private var payment: Payment? = null

    var isUpdating: Boolean = false
        private set

    var selectedPaymentMethod: PaymentMethod? = null

    /**
     * Only the text appended between pushSpan and popSpan is meant to carry the underline, here
     * the account link phrase.
     */
    fun getMobicredDescription(): CharSequence {

        val spanBuilder = SpanBuilder()
        spanBuilder.append("Buy on credit, or ")
        spanBuilder.pushSpan(UnderlineSpan())
        spanBuilder.append("get a mobicred account")
        spanBuilder.popSpan()
        return spanBuilder.build()
    }

    /**
     * The middle phrase is the underlined part, and the closing note about credit cards is
     * appended after popSpan so it stays plain.
     */
    fun getVoucherDescription(): CharSequence {

        val spanBuilder = SpanBuilder()
        spanBuilder.append("Pay with a dallanor voucher (bobBucks). ")
        spanBuilder.pushSpan(UnderlineSpan())
        spanBuilder.append("Buy bobBucks now ")
        spanBuilder.popSpan()
        spanBuilder.append("(credit cards accepted).")
        return spanBuilder.build()
    }

    fun hideLoadingState() {

        // LiveData.value must be set on the main thread, which holds here because callers run on
        // viewModelScope or the UI.
        loadingState.value = false
    }

    fun showLoadingState() {

        loadingState.value = true
    }

    fun getOrderDetailData(): LiveData<OrderDetail> {
        return orderDetailData
    }

    fun getDeliverableData(): LiveData<Boolean> {
        return isDeliverable
    }

    fun getPayment(): Payment? {
        return payment
    }

    fun getDeliveryAddressData(): LiveData<Address> {
        return deliveryAddressData
    }

    fun getOrderItemsData(): LiveData<List<OrderItem>> {
        return orderItemsData
    }

    /**
     * Needs a loaded orderDetail. Voucher and Mobicred text is built locally, and the rest comes
     * from the server's payment options. Both credit card methods share creditCardDescription, and
     * any other method returns an empty string.
     */
    fun getPaymentDescription(aMethod: PaymentMethod): CharSequence {

        val paymentOptions = orderDetail.paymentOptions
        var eftDescription: CharSequence = ""
        when {
            aMethod == PaymentMethod.EFT -> {

                eftDescription = paymentOptions.eftDescription
            }
            aMethod == PaymentMethod.VOUCHER -> {
                eftDescription = getVoucherDescription()
            }
            aMethod == PaymentMethod.MOBICRED -> {
                eftDescription = getMobicredDescription()
            }
            aMethod == PaymentMethod.SCODE -> {

                eftDescription = paymentOptions.scodeDescription
            }
            aMethod == PaymentMethod.ZAPPER -> {

                eftDescription = paymentOptions.zapperDescription
            }
            aMethod == PaymentMethod.SNAPSCAN -> {
                eftDescription = paymentOptions.snapscanDescription
            }
            aMethod == PaymentMethod.MASTERPASS -> {

                eftDescription = paymentOptions.masterpassDescription
            }
            aMethod == PaymentMethod.CASH_DEPOSIT -> {

                eftDescription = paymentOptions.cashDepositDescription
            }
            aMethod == PaymentMethod.CREDIT_CARD_ONLINE ||
                aMethod == PaymentMethod.SAVED_CREDIT_CARD -> {
                eftDescription = paymentOptions.creditCardDescription
            }
        }

        return eftDescription
    }

    /**
     * Both credit card methods share one label, and any enum value not listed falls to the prompt
     * to select a method.
     */
    fun getPaymentButtonLabel(aMethod: PaymentMethod): String {

        when {
            aMethod == PaymentMethod.SCODE -> {

                return "Pay with Scode"
            }
            aMethod == PaymentMethod.ZAPPER -> {
                return "Pay with Zapper"
            }
            aMethod == PaymentMethod.EFT -> {

                return "Pay with BobPay EFT"
            }
            aMethod == PaymentMethod.MOBICRED -> {

                return "Pay with Mobicred"
            }
            aMethod == PaymentMethod.SNAPSCAN -> {

                return "Pay with Snapscan"
            }
            aMethod == PaymentMethod.MASTERPASS -> {

                return "Pay with Masterpass"
            }
            aMethod == PaymentMethod.VOUCHER -> {

                return "Pay with BobBucks Voucher"
            }
            aMethod == PaymentMethod.CASH_DEPOSIT -> {

                return "Pay with cash deposit"
            }
            aMethod == PaymentMethod.CREDIT_CARD_ONLINE || aMethod ==
                PaymentMethod.SAVED_CREDIT_CARD -> {

                return "Pay with credit card"
            }
            else -> {

                return "Select a payment method"
            }
        }
    }

    fun getPaymentOptionsData(): LiveData<OrderPaymentOptions> {
        return paymentOptionsData
    }

    fun getCompletedPaymentData(): LiveData<CompletedPaymentsDisplay> {
        return completedPaymentData
    }

    fun getCompletedPaymentsListData(): LiveData<List<CompletedPaymentsDisplay>> {
        return completedPaymentsListData
    }

    fun getPendingPaymentData(): LiveData<Payment> {
        return pendingPaymentData
    }

    fun getReplyResult(): MutableLiveEvent<Boolean> {
        return replyResult
    }

    fun isSellerView(): Boolean {
        return UserTypeUtils.isSeller(userType)
    }

    fun isBuyerView(): Boolean {
        return UserTypeUtils.isBuyer(userType)
    }

    /**
     * Delegates to PaymentDisplayHelper with the loaded orderDetail and the current user type, so
     * orderDetail must be loaded first.
     */
    fun canReview(orderId: Int): Boolean {
        return PaymentDisplayHelper.canReview(orderDetail, orderId, userType)
    }

    fun getReviewsFor(orderId: Int): List<Review> {
        return PaymentDisplayHelper.reviewsFor(orderDetail, userType, orderId)
    }

    fun getReviews(): List<Review> {
        return PaymentDisplayHelper.reviews(orderDetail)
    }

    fun getSavedCardField(): ObservableField<SavedCard> {
        return savedCard
    }

    fun getSavedCardRequest(): SavedCardRequest {
        return savedCardRequest
    }

    fun getSavedCardsData(): LiveData<List<SavedCard>> {
        return savedCardsData
    }

    /** The other party of the order: the seller for the buyer, the buyer for the seller. */
    fun getCounterpartyUser(): User {

        // Any user type other than buyer gets the buyer as counterparty.
        return if (isBuyerView()) {

            orderDetail.seller
        } else {

            orderDetail.buyer
        }
    }

    /** The payment layout (payment methods and the pay button) is the buyer's. */
    val isNewLayoutEnabled: Boolean
        get() = isBuyerView()

    fun getUserType(): UserType {
        return userType
    }

    /**
     * Re-runs the fetch with the stored id and user type, so it does nothing before
     * updateOrderContext has set a positive id.
     */
    fun refreshOrderDetail() {
        fetchOrderDetail()
    }

    fun resetReplyResult() {
        // Posts the same false value as a failed reply.
        replyResult.value = false
    }

    /**
     * Writes both copies because isSavedCardValid reads the card from orderDetail, not from the
     * observable field.
     */
    fun selectSavedCard(aCard: SavedCard?) {

        savedCard.set(aCard)
        orderDetail.savedCard = aCard
    }

    fun updateOrderContext(aOrderId: Int, aUserType: UserType) {

        // The id and type must be stored before the fetch, because loadOrderDetail picks the
        // endpoint from userType and fetchOrderDetail checks orderId.
        orderId = aOrderId
        userType = aUserType
        fetchOrderDetail()
    }

    /**
     * Submits a reply to the other party in the conversation.
     *
     * @param orderId The order id for the replies.
     * @param aReply The text contents of the reply.
     * @param aUserType The user type (buyer/seller) context replying to.
     */
    fun submitFeedbackReply(orderId: Int, aReply: String, aUserType: UserType) {

        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        // The orderId parameter shadows the field.
        viewModelScope.launch {

            // Success posts true and failure false.
            showLoadingState()
            sendFeedbackReply(orderId, aReply, aUserType).apply {

                // The loading flag is set before the request and is cleared at the end of this
                // block.
                when (this) {
                    is ApiResult.Loading -> {

                        // Loading.
                    }
                    is ApiResult.Success -> {

                        // Success.
                        replyResult.value = true
                    }
                    is ApiResult.Error -> {

                        // Failure.
                        replyResult.value = false
                    }
                    else -> {}
                }
                hideLoadingState()
            }
        }
    }

    /**
     * A buyer type sends the buyer reply, and every other type sends the seller reply.
     */
    suspend fun sendFeedbackReply(
        aOrderId: Int,
        aReplyDetails: String,
        aUserType: UserType
    ): ApiResult<Void, ErrorConverter> {

        var result: ApiResult<Void, ErrorConverter>
        if (UserTypeUtils.isBuyer(aUserType)) {

            result = repository.sendBuyerReply(aOrderId, aReplyDetails)
        } else {

            result = repository.sendSellerReply(aOrderId, aReplyDetails)
        }
        return result
    }

    fun fetchOrderDetail() {

        // With the default -1, or any zero or negative id, no request is made and the loading flag
        // is untouched.
        if (orderId > 0) {

            viewModelScope.launch {

                showLoadingState()
                loadOrderDetail().apply {

                    when (this) {
                        is ApiResult.Loading -> {

                            // Loading.
                        }
                        is ApiResult.Success -> {

                            // Success.
                            val result = this.data
                            // Assigned before the other streams are filled, because
                            // requiresShippingAddress and canPayWithSavedCard read orderDetail.
                            orderDetail = result
                            orderDetailData.value = result

                            // Set the items.
                            orderItemsData.value = orderDetail.orderItemsList

                            // Check for physical item(s) and show the delivery address on the
                            // order detail screen.
                            isDeliverable.value = requiresShippingAddress()

                            // Set the delivery address object.
                            deliveryAddressData.value = orderDetail.deliveryAddress

                            // Load payment options.
                            paymentOptionsData.value = orderDetail.paymentOptions

                            // Check for a pending payment.
                            val pending = orderDetail.pendingPayment
                            // On a refresh where there is no pending payment, the previous value
                            // is cleared. The completed-payment and saved-card blocks below keep
                            // their previous values instead.
                            if (null != pending) {

                                // Posted only on the main thread here, since viewModelScope
                                // dispatches to it.
                                pendingPaymentData.value = pending
                            } else {

                                pendingPaymentData.value = null
                            }

                            // Load completed payments.
                            val payments = orderDetail.payments
                            // A null or empty list leaves completedPaymentsListData unchanged, and
                            // a new mapper is built from the application for each load.
                            if (payments!=null && payments.isNotEmpty()) {

                                completedPaymentsListData.value =
                                    OrderDetailDisplayMapper(application).mapPayments(payments)
                            }

                            // Payment awaiting confirmation screen.
                            orderDetail.pendingCreditCardPayment?.apply {

                                // Inside apply, this is the pending credit card payment, mapped
                                // into the single payment awaiting confirmation.
                                completedPaymentData.value =
                                    OrderDetailDisplayMapper(application).mapPayment(this)
                            }

                            // When true, savedCards is non-null and non-empty, which makes get(0)
                            // below in range.
                            if (canPayWithSavedCard()) {

                                val defaultSavedCard: SavedCard?
                                val savedCards = orderDetail.savedCards
                                var firstCheckedCard: SavedCard? = null
                                for (card in savedCards) {
                                    // Comparing with true means a null or false flag counts as not
                                    // default.
                                    if (card.isDefault == true) {
                                        firstCheckedCard = card
                                        break
                                    }
                                }
                                // For cards A(false), B(true), C(true), B is chosen as the first
                                // default. If none is default, A is taken.
                                defaultSavedCard = firstCheckedCard
                                    ?: orderDetail.savedCards.get(0)

                                // Runs on every successful load, so a refresh replaces any card
                                // the user picked earlier with the default.
                                selectSavedCard(defaultSavedCard)

                                savedCardsData.value = orderDetail.savedCards
                            }

                        }
                        is ApiResult.Error -> {

                            // Failure.
                        }
                        else -> {}
                    }
                    // Reached for every result type, including Error, which clears the flag set
                    // before the request.
                    hideLoadingState()
                }
            }
        }
    }

    /**
     * A seller view reads the seller endpoint, and every other user type reads the buyer endpoint.
     */
    suspend fun loadOrderDetail(): ApiResult<OrderDetail, ErrorConverter> {

        return if (isSellerView()) {
            repository.getSellerOrderDetail(orderId)
        } else {
            repository.getBuyerOrderDetail(orderId)
        }
    }

    /**
     * The card's cardVerification is written even when the result is false, and the cvv must be
     * numeric text for toInt to succeed. For example, cvv "123" sets 123, and "012" sets 12.
     */
    fun isSavedCardValid(): Boolean {

        val card = orderDetail.savedCard
        var result = false
        if (card != null && getSavedCardRequest().cvv.isNotEmpty()) {

            card.cardVerification = getSavedCardRequest().cvv.toInt()
        }
        // True needs both a card on orderDetail and savedCardRequest.isValid(). The cvv copy above
        // does not affect this check.
        if (null != orderDetail.savedCard && savedCardRequest.isValid()) {

            result = true
        }
        return result
    }

    /**
     * Determines whether or not the order detail contains a saved card.
     */
    fun canPayWithSavedCard(): Boolean {

        // Any user type other than buyer (who pays) returns false without reading orderDetail. For
        // a buyer, a null options object or a null or empty card list also gives false.
        val userTypeIsBuyer: Boolean = UserTypeUtils.isBuyer(userType)
        var creditCardAllowed = false
        var hasSavedCards = false
        if (userTypeIsBuyer) {

            val options = orderDetail.paymentOptions
            // Saved cards are offered only when the server marks credit card payment active.
            creditCardAllowed = (options != null) && options.isCreditCardActive

            val cards = orderDetail.savedCards
            hasSavedCards = (cards != null) && cards.isNotEmpty()
        }
        return userTypeIsBuyer && creditCardAllowed && hasSavedCards
    }

    /**
     * Determines whether or not the order detail requires a shipping address.
     *
     * @return True if the order detail contains a physical item and requires a shipping address.
     */
    fun requiresShippingAddress(): Boolean {

        // For an enabled order, a shipping method named "email" in any case gives false. "Courier"
        // gives true, and a null shipping method also gives true, because a null name never equals
        // "email".
        return orderDetail.isEnabled && !orderDetail.shippingMethod?.name.equals(
            "email",
            true
        )
    }
}
