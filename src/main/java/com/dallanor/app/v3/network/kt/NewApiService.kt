/*
 * Declares the Retrofit endpoints the app calls for v3 purchases, orders, reviews, cart,
 * watchlist, saved cards, promotions, offers, auctions and payment options, and Retrofit builds
 * the implementation at runtime from these annotations. Each method is a suspend function whose
 * result is wrapped in ApiResult with a response model and ErrorConverter, so it has to be called
 * from a coroutine. The interface holds no state, so calls can be made in any order.
 */
package com.dallanor.app.v3.network.kt

import com.dallanor.app.v3.model.AuctionsResponse
import com.dallanor.app.v3.model.CartItemsResponse
import com.dallanor.app.v3.model.DealOfTheWeekResponse
import com.dallanor.app.v3.model.ErrorConverter
import com.dallanor.app.v3.model.HomeResponse
import com.dallanor.app.v3.model.MyDallanorSummaryKt
import com.dallanor.app.v3.model.OfferDetail
import com.dallanor.app.v3.model.OfferListResponse
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.Payment
import com.dallanor.app.v3.model.PaymentsMadeResponse
import com.dallanor.app.v3.model.Promotions
import com.dallanor.app.v3.model.PurchasesResponse
import com.dallanor.app.v3.model.SavedCards
import com.dallanor.app.v3.model.SellerPaymentOptionsResponse
import com.dallanor.app.v3.model.VoucherSuggestedAmount
import com.dallanor.app.v3.model.WatchListResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.dallanor.app.v3.network.ApiResult

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries; with a base URL ending in /api/, getHomeData still
 * requests /services/v3/home.
 */
interface NewApiService {

    /**
     * The QueryMap entries become URL query parameters; Retrofit rejects a null key or value, and
     * an empty map sends the bare path.
     */
    @GET("/services/v3/buyer/order/")
    suspend fun getBuyerPurchases(@QueryMap params: Map<String, String>): ApiResult<PurchasesResponse, ErrorConverter>

    /**
     * The Int id is written as its decimal string in the path, so orderId 42 requests
     * /services/v3/buyer/order/42.
     */
    @GET("/services/v3/buyer/order/{orderId}")
    suspend fun getBuyerOrderDetail(@Path("orderId") orderId: Int): ApiResult<OrderDetail, ErrorConverter>

    @GET("/services/v3/seller/order/{orderId}")
    suspend fun getSellerOrderDetail(@Path("orderId") orderId: Int): ApiResult<OrderDetail, ErrorConverter>

    @GET("/services/v3/buyer/order/{orderId}/voucher")
    suspend fun getVoucherSuggestedAmount(@Path("orderId") orderId: Int): ApiResult<VoucherSuggestedAmount, ErrorConverter>

    /**
     * Although this is a POST, the QueryMap values travel in the URL query string rather than in a
     * request body, and the same holds for every other POST here that takes a QueryMap.
     */
    @POST("/services/v3/buyer/order/{orderId}/voucher")
    suspend fun submitOrderPaymentVoucher(
        @Path("orderId") orderId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Payment, ErrorConverter>

    /**
     * FormUrlEncoded sends reviewId and text as an application/x-www-form-urlencoded body with
     * text percent-encoded; the Void result means only success or failure is used, not body
     * content.
     */
    @FormUrlEncoded
    @POST("/services/v3/seller/review/reply")
    suspend fun replyToFeedbackSeller(
        @Field("reviewId") reviewId: Int,
        @Field("text") text: String
    ): ApiResult<Void, ErrorConverter>

    @FormUrlEncoded
    @POST("/services/v3/buyer/review/reply")
    suspend fun replyToFeedbackBuyer(
        @Field("reviewId") reviewId: Int,
        @Field("text") text: String
    ): ApiResult<Void, ErrorConverter>

    /**
     * A List bound to one Query name repeats the key, so tradeIds [5, 7] produce
     * ?tradeId=5&tradeId=7 and an empty list sends no tradeId at all.
     */
    @POST("/services/v3/cart/")
    suspend fun cartAddItems(@Query("tradeId") tradeIds: List<Int>): ApiResult<CartItemsResponse, ErrorConverter>

    @DELETE("/services/v3/cart/")
    suspend fun cartRemoveItems(@Query("tradeId") tradeIds: List<Int>): ApiResult<CartItemsResponse, ErrorConverter>

    /**
     * Unlike watchlistRemoveItems, adding returns Void, so no watchlist content comes back from
     * this call.
     */
    @POST("/services/v3/watchlist/")
    suspend fun watchlistAddItems(@Query("tradeId") tradeIds: List<Int>): ApiResult<Void, ErrorConverter>

    @DELETE("/services/v3/watchlist/")
    suspend fun watchlistRemoveItems(@Query("tradeId") tradeIds: List<Int>): ApiResult<WatchListResponse, ErrorConverter>

    @GET("/services/v3/dotw")
    suspend fun getDealOfTheWeek(): ApiResult<DealOfTheWeekResponse, ErrorConverter>

    @GET("/services/v3/settings/cards")
    suspend fun getSavedCards(): ApiResult<SavedCards, ErrorConverter>

    /**
     * The card token goes in the query string of a DELETE, and the response is parsed as
     * SavedCards like the other card endpoints.
     */
    @DELETE("/services/v3/settings/card/delete")
    suspend fun deleteCard(@Query("selectedCardToken") selectedCardToken: Long): ApiResult<SavedCards, ErrorConverter>

    @FormUrlEncoded
    @POST("/services/v3/settings/card/setdefault")
    suspend fun makeCardDefault(@Field("selectedCardToken") selectedCardToken: Long): ApiResult<SavedCards, ErrorConverter>

    @GET("/services/v3/promotion/allPromotion")
    suspend fun getPromotions(): ApiResult<Promotions, ErrorConverter>

    @POST("/services/v3/settings/card/add")
    suspend fun saveCard(@QueryMap params: Map<String, String>): ApiResult<SavedCards, ErrorConverter>

    @GET("/services/v3/seller/offer")
    suspend fun getSellerOffers(@QueryMap params: Map<String, String>): ApiResult<OfferListResponse, ErrorConverter>

    @GET("/services/v3/buyer/offer")
    suspend fun getBuyerOffers(@QueryMap params: Map<String, String>): ApiResult<OfferListResponse, ErrorConverter>

    @GET("/services/v3/mybidorbuy")
    suspend fun getMyDallanorSummary(): ApiResult<MyDallanorSummaryKt, ErrorConverter>

    @GET("/services/v3/home")
    suspend fun getHomeData(): ApiResult<HomeResponse, ErrorConverter>

    @GET("/services/v3/seller/offer/{offerId}")
    suspend fun getSellerOfferDetail(@Path("offerId") offerId: Int): ApiResult<OfferDetail, ErrorConverter>

    @GET("/services/v3/buyer/offer/{offerId}")
    suspend fun getBuyerOfferDetail(@Path("offerId") offerId: Int): ApiResult<OfferDetail, ErrorConverter>

    @POST("/services/v3/seller/offer/{offerId}/decline")
    suspend fun declineOfferSeller(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    @POST("/services/v3/buyer/offer/{offerId}/decline")
    suspend fun declineOfferBuyer(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    @POST("/services/v3/seller/offer/{offerId}/accept")
    suspend fun acceptOfferSeller(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    @POST("/services/v3/buyer/offer/{offerId}/accept")
    suspend fun acceptOfferBuyer(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    @POST("/services/v3/seller/offer/{offerId}/withdraw")
    suspend fun withdrawOfferSeller(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    @POST("/services/v3/buyer/offer/{offerId}/withdraw")
    suspend fun withdrawOfferBuyer(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    /**
     * editOfferSeller and counterOfferSeller are bound to the same POST URL, so the two requests
     * differ only by the params map the caller passes; the buyer pair below shares one URL in the
     * same way.
     */
    @POST("/services/v3/seller/offer/{offerId}")
    suspend fun editOfferSeller(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    @POST("/services/v3/buyer/offer/{offerId}")
    suspend fun editOfferBuyer(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    @POST("/services/v3/seller/offer/{offerId}")
    suspend fun counterOfferSeller(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    @POST("/services/v3/buyer/offer/{offerId}")
    suspend fun counterOfferBuyer(
        @Path("offerId") offerId: Int,
        @QueryMap params: Map<String, String>
    ): ApiResult<Void, ErrorConverter>

    /**
     * auctionStatus fills one path segment and Retrofit percent-encodes it, so a slash inside the
     * value becomes %2F instead of adding a segment.
     */
    @GET("/services/v3/buyer/auction/{auctionStatus}")
    suspend fun getBuyerAuctions(@Path("auctionStatus") auctionStatus: String, @QueryMap params: Map<String, String>): ApiResult<AuctionsResponse, ErrorConverter>

    @GET("/services/v3/paymentoptions")
    suspend fun getSellerPaymentOptions(): ApiResult<SellerPaymentOptionsResponse, ErrorConverter>

    /**
     * Posts to the same path that getSellerPaymentOptions reads, with the new options carried as
     * query parameters.
     */
    @POST("/services/v3/paymentoptions")
    suspend fun updateSellerPaymentOptions(@QueryMap params: Map<String, String>): ApiResult<Void, ErrorConverter>

    @GET("/services/v3/buyer/payment")
    suspend fun getBuyerPaymentsMade(@QueryMap params: Map<String, String>): ApiResult<PaymentsMadeResponse, ErrorConverter>
}
