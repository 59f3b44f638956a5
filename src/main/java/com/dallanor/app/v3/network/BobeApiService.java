/*
 * Declares the Retrofit contract for the v3 services: accounts and login, search, listings,
 * watchlist and cart, offers and bids, checkout and payments, feedback and messages. Retrofit
 * builds a runtime proxy from the interface. On each method, the verb and path annotations fix the
 * request line and @Path values fill the braces. @Query and @QueryMap entries go into the URL
 * query string whatever the verb, and @Field entries form a url-encoded body only on methods
 * marked @FormUrlEncoded. The interface holds no state, so each call builds an independent
 * request. Multi-step flows such as checkout reuse one path, and there the verb alone selects
 * which step runs.
 */
package com.dallanor.app.v3.network;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.dallanor.app.v3.model.Address;
import com.dallanor.app.v3.model.AuctionsResponse;
import com.dallanor.app.v3.model.CartItemsResponse;
import com.dallanor.app.v3.model.Categories;
import com.dallanor.app.v3.model.CategoryFeeResponse;
import com.dallanor.app.v3.model.CheckoutResponse;
import com.dallanor.app.v3.model.ClassifiedContactResponse;
import com.dallanor.app.v3.model.CloudinaryImagesResponse;
import com.dallanor.app.v3.model.ContactInfo;
import com.dallanor.app.v3.model.CountryListResponse;
import com.dallanor.app.v3.model.DealResolveResponse;
import com.dallanor.app.v3.model.DealsCategoryResponse;
import com.dallanor.app.v3.model.EftAccountPaymentResponse;
import com.dallanor.app.v3.model.EftCashDepositInstructionsResponse;
import com.dallanor.app.v3.model.EnhancementResponse;
import com.dallanor.app.v3.model.FeedbackRequiredResponse;
import com.dallanor.app.v3.model.FinanceCalculatorResponse;
import com.dallanor.app.v3.model.FulfillmentOptionsResponse;
import com.dallanor.app.v3.model.HomeResponse;
import com.dallanor.app.v3.model.ItemPageResponse;
import com.dallanor.app.v3.model.ItemPrePaymentRequest;
import com.dallanor.app.v3.model.LoginResponse;
import com.dallanor.app.v3.model.MailListsResponse;
import com.dallanor.app.v3.model.MasterpassResponse;
import com.dallanor.app.v3.model.MessagesResponse;
import com.dallanor.app.v3.model.MobicredRequestResponse;
import com.dallanor.app.v3.model.NewsletterSubscriptionsResponse;
import com.dallanor.app.v3.model.NotificationSettingsResponse;
import com.dallanor.app.v3.model.NotifyLevels;
import com.dallanor.app.v3.model.OfferDetail;
import com.dallanor.app.v3.model.OfferListResponse;
import com.dallanor.app.v3.model.OneTimePinResendResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.OtpRequiredResponse;
import com.dallanor.app.v3.model.PargoPointResponse;
import com.dallanor.app.v3.model.Payment;
import com.dallanor.app.v3.model.PaymentBanksResponse;
import com.dallanor.app.v3.model.PaymentsMadeResponse;
import com.dallanor.app.v3.model.PayoutRequestResponse;
import com.dallanor.app.v3.model.PostalCodeFinderResponse;
import com.dallanor.app.v3.model.PromotionsResponse;
import com.dallanor.app.v3.model.PurchasesResponse;
import com.dallanor.app.v3.model.QuestionsResponse;
import com.dallanor.app.v3.model.ReferralUrlResponse;
import com.dallanor.app.v3.model.ResponseToClassifiedResponse;
import com.dallanor.app.v3.model.ResponsesToClassifiedsResponse;
import com.dallanor.app.v3.model.SCodePaymentResponse;
import com.dallanor.app.v3.model.SalesResponse;
import com.dallanor.app.v3.model.SavedSearchesResponse;
import com.dallanor.app.v3.model.SearchSuggestionsResponse;
import com.dallanor.app.v3.model.SellAnItemAttributesResponse;
import com.dallanor.app.v3.model.SellAnItemCategoryResponse;
import com.dallanor.app.v3.model.SellAnItemListing;
import com.dallanor.app.v3.model.SellAnItemResponse;
import com.dallanor.app.v3.model.SellAnItemTradeCreateResponse;
import com.dallanor.app.v3.model.SellerAccountResponse;
import com.dallanor.app.v3.model.SellerListingDetailsResponse;
import com.dallanor.app.v3.model.SellerListingsResponse;
import com.dallanor.app.v3.model.SellerOrderStatusesResponse;
import com.dallanor.app.v3.model.SellerPaymentOptionsResponse;
import com.dallanor.app.v3.model.SettingsResponse;
import com.dallanor.app.v3.model.ShippingAddressesResponse;
import com.dallanor.app.v3.model.ShippingClassResponse;
import com.dallanor.app.v3.model.ShippingConfigResponse;
import com.dallanor.app.v3.model.ShippingMethod;
import com.dallanor.app.v3.model.SnapScanResponse;
import com.dallanor.app.v3.model.SncDetailResponse;
import com.dallanor.app.v3.model.SncSubmitResponse;
import com.dallanor.app.v3.model.SncsResponse;
import com.dallanor.app.v3.model.StoresResponse;
import com.dallanor.app.v3.model.TradeBidHistoryResponse;
import com.dallanor.app.v3.model.TradeSearchResultsResponse;
import com.dallanor.app.v3.model.User;
import com.dallanor.app.v3.model.UserAliasCheckResponse;
import com.dallanor.app.v3.model.UserConfirmationResponse;
import com.dallanor.app.v3.model.UserProfileResponse;
import com.dallanor.app.v3.model.UserReviewsResponse;
import com.dallanor.app.v3.model.UserSearchResponse;
import com.dallanor.app.v3.model.UserXRatedStatusResponse;
import com.dallanor.app.v3.model.VoucherAccountBalanceResponse;
import com.dallanor.app.v3.model.VoucherAccountResponse;
import com.dallanor.app.v3.model.VoucherRedemptionResponse;
import com.dallanor.app.v3.model.WatchListResponse;
import com.dallanor.app.v3.model.ZapperResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import okhttp3.ResponseBody;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Query;
/**
 * Each method maps to one endpoint under /services/v3 and returns a LiveData that delivers the
 * outcome wrapped in ApiResponse. Void marks calls whose response body is not read, and
 * ResponseBody leaves the raw body for the caller to parse. Several endpoints share a path and
 * verb, so the server tells them apart only by the parameters sent; a caller that reuses a map
 * must check that it carries the keys of the intended action.
 */
public interface BobeApiService {

        /**
         * Alias and password travel as form fields in the request body; Retrofit leaves out a
         * field whose value is null, so a null password yields a request carrying only loginAlias.
         */
        @POST("/services/v3/login")
        @FormUrlEncoded
        LiveData<ApiResponse<LoginResponse>> login(@Field("loginAlias") String userName,
                @Field("loginPassword") String password);

        /**
         * Every map entry becomes a query parameter of the POST URL and the body stays empty;
         * Retrofit throws IllegalArgumentException before sending if the map, any key or any value
         * is null, so optional inputs must be omitted rather than set to null.
         */
        @POST("/services/v3/user/")
        LiveData<ApiResponse<OtpRequiredResponse>> submitUserRegistration(@QueryMap Map<String, String> paramsMap);

        /**
         * Shares verb, path and the OtpRequiredResponse result with submitUserRegistration, but
         * requires a HashMap, whose iteration order, and so the order of the query parameters, is
         * unspecified.
         */
        @POST("/services/v3/user/")
        LiveData<ApiResponse<OtpRequiredResponse>> updateUserAccount(@QueryMap HashMap<String, String> paramsMap);

        @POST("/services/v3/device")
        @FormUrlEncoded
        LiveData<ApiResponse<Void>> registerDeviceToken(@Field("token") String deviceToken);

        /**
         * The token is not a separate parameter here, so whatever identifies the device must be
         * one of the map entries; an empty map sends a DELETE on the bare device path.
         */
        @DELETE("/services/v3/device")
        LiveData<ApiResponse<Void>> deRegisterDeviceToken(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/home")
        LiveData<ApiResponse<HomeResponse>> getHomeData();

        @GET("/services/v3/dotw/categories")
        LiveData<ApiResponse<DealsCategoryResponse>> getPromotedCategories();

        /**
         * An empty map sends the bare path with no query string; every filter value must already
         * be a string.
         */
        @GET("/services/v3/stores")
        LiveData<ApiResponse<StoresResponse>> getStores(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/gallery/images")
        LiveData<ApiResponse<CloudinaryImagesResponse>> getUserImages(@QueryMap Map<String, String> paramsMap);

        /**
         * The categoryId query is written into the path string itself, so the method takes no
         * arguments and every call sends the same fixed value; Retrofit does not allow {}
         * placeholders in that query part.
         */
        @GET("/services/v3/promotion/?categoryId=4")
        LiveData<ApiResponse<PromotionsResponse>> getPromotions();

        /**
         * The int id fills the path, so promotionId 12 with an empty map requests
         * /services/v3/promotion/12; the result model is the same TradeSearchResultsResponse used
         * by plain and saved searches.
         */
        @GET("/services/v3/promotion/{promotionId}")
        LiveData<ApiResponse<TradeSearchResultsResponse>> getSearchResultsForPromotionId(@Path("promotionId")int promotionId,
                                                                                         @QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/tradesearch/suggestsearch")
        LiveData<ApiResponse<SearchSuggestionsResponse>> getSearchSuggestions(@Query("searchText") String searchQuery);

        /**
         * Requires a HashMap, and every search criterion, numbers included, must be put in it as a
         * string.
         */
        @GET("/services/v3/tradesearch")
        LiveData<ApiResponse<TradeSearchResultsResponse>> getSearchResultsForParams(@QueryMap HashMap<String, String> paramMap);

        /**
         * GET on the same user/ path that registration and account update POST to; only the verb
         * separates reading the account from changing it.
         */
        @GET("/services/v3/user/")
        LiveData<ApiResponse<User>> getUserAccountDetails();

        /**
         * Both identifiers go in the form body; Retrofit omits either one if it is null rather
         * than sending an empty value.
         */
        @POST("/services/v3/user/confirm")
        @FormUrlEncoded
        LiveData<ApiResponse<UserConfirmationResponse>> confirmUser(@Field("uid") String uid,
                @Field("euid") String euid);

        /**
         * Map values are Integers turned into text by toString, so a value of 42 is sent as 42; a
         * null value still throws like any other query map.
         */
        @GET("/services/v3/user/email")
        LiveData<ApiResponse<Void>> resendConfirmationEmail(@QueryMap Map<String, Integer> paramsMap);

        /**
         * The same watchlist path is reached by addItemsToWatchlist and removeWatchlistItems with
         * POST and DELETE, which carry repeated tradeId queries instead of a map.
         */
        @GET("/services/v3/watchlist/")
        LiveData<ApiResponse<WatchListResponse>> getWatchlistItems(@QueryMap Map<String, String> paramsMap);

        /**
         * Reads from cart/cartenhanced, while additions and deletions target cart/; all three
         * return CartItemsResponse, so a change yields the same model as this read.
         */
        @GET("/services/v3/cart/cartenhanced")
        LiveData<ApiResponse<CartItemsResponse>> getCartItems();

        @GET("/services/v3/paymentoptions")
        LiveData<ApiResponse<SellerPaymentOptionsResponse>> getSellerPaymentOptions();

        /**
         * Writes to the same path the GET above reads, with the options as query parameters, an
         * empty body and a Void result.
         */
        @POST("/services/v3/paymentoptions")
        LiveData<ApiResponse<Void>> updateSellerPaymentOptions(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/user/countrylist")
        LiveData<ApiResponse<CountryListResponse>> getCountries();

        /**
         * The whole URL is one query value that gets percent-encoded, so its own ?, & and =
         * characters are escaped instead of adding parameters.
         */
        @GET("/services/v3/dotw/resolveurl")
        LiveData<ApiResponse<DealResolveResponse>> getResolvedDealsUrl(@Query("url") String urlQuery);

        /**
         * Posts to shippingoption (singular) yet returns the same ShippingClassResponse type as
         * the list read from shippingoptions (plural), so one letter in the path selects the other
         * endpoint.
         */
        @POST("/services/v3/seller/selling/shippingoption")
        LiveData<ApiResponse<ShippingClassResponse>> createShippingClass(@QueryMap HashMap<String, String> class_data);

        @GET("/services/v3/seller/selling/shippingoptions")
        LiveData<ApiResponse<ShippingClassResponse>> getShippingOptions();

        /**
         * tradeId is a String here but an int in getTrade and getBidHistory on the same item/
         * prefix; any text is accepted and encoded into the path segment.
         */
        @GET("/services/v3/item/{tradeId}/shipping")
        LiveData<ApiResponse<FulfillmentOptionsResponse>> getFulfillmentOptionsByPostalCode(
                @Path("tradeId") String tradeId, @QueryMap Map<String, String> queryParams);

        /**
         * The int fills {tradeId}, so getTrade(1234) requests /services/v3/item/1234.
         */
        @GET("/services/v3/item/{tradeId}")
        LiveData<ApiResponse<ItemPageResponse>> getTrade(@Path("tradeId") int tradeId);

        @GET("/services/v3/item/{tradeId}/bid")
        LiveData<ApiResponse<TradeBidHistoryResponse>> getBidHistory(@Path("tradeId") int tradeId);

        /**
         * Same GET path as getPargoPointsByLocation; this overload sends postalCode while the
         * other sends lat and lon.
         */
        @GET("/services/v3/buyer/shipping/pargo")
        LiveData<ApiResponse<PargoPointResponse>> getPargoPointsByPostalCode(@Query("postalCode") String postalCode);

        /**
         * Doubles go through Double.toString, so -33.5 and 18.25 are sent as lat=-33.5&lon=18.25;
         * primitives can't be null, so both parameters are always present.
         */
        @GET("/services/v3/buyer/shipping/pargo")
        LiveData<ApiResponse<PargoPointResponse>> getPargoPointsByLocation(
                @Query("lat") double latitude,
                @Query("lon") double longitude);

        /**
         * The suburb is a path segment, not a query, so Retrofit percent-encodes it: North Bank
         * becomes North%20Bank.
         */
        @GET("/services/v3/buyer/shipping/postcodes/{suburb}")
        LiveData<ApiResponse<PostalCodeFinderResponse>> findPostalCodeBySuburb(@Path("suburb") String suburb);

        @GET("/services/v3/buyer/shipping/")
        LiveData<ApiResponse<ShippingAddressesResponse>> getUserShippingAddresses();

        /**
         * Removes by numeric id in the path; the POST calls below on the parent shipping/ path
         * handle edits and the default flag.
         */
        @DELETE("/services/v3/buyer/shipping/{shippingAddressId}")
        LiveData<ApiResponse<Void>> deleteShippingAddress(@Path("shippingAddressId") int shippingAddressId);

        @POST("/services/v3/buyer/shipping/")
        LiveData<ApiResponse<Address>> updateAddress(@QueryMap @NonNull Map<String, String> paramsMap);

        /**
         * Same request shape as updateAddress, but Retrofit closes the body unread for a Void
         * result, so any address the server returns here is dropped.
         */
        @POST("/services/v3/buyer/shipping/")
        LiveData<ApiResponse<Void>> makeShippingAddressDefault(@QueryMap @NonNull Map<String, String> paramsMap);

        @POST("/services/v3/seller/selling/tradecreate")
        LiveData<ApiResponse<SellAnItemTradeCreateResponse>> tradeCreate(@Body SellAnItemListing sellAnItemListing);

        /**
         * categoryId fills the path and tradeType is added as a query, so 5 and 1 give
         * category/5/children?tradeType=1; getCategoriesForId reaches a near-identical path ending
         * in a slash and returns Categories instead.
         */
        @GET("/services/v3/category/{categoryId}/children")
        LiveData<ApiResponse<SellAnItemCategoryResponse>> getSellAnItemCategories(
                @Path("categoryId") int categoryId, @Query("tradeType") int tradeType);

        @GET("/services/v3/seller/selling/options")
        LiveData<ApiResponse<SellAnItemResponse>> getSellAnItemOptions(@Query("tradeType") int tradeType);

        /**
         * Shares the productattributes/{categoryId} prefix with getCategoryChildProductAttributes,
         * which appends /children and a query map; both parse into SellAnItemAttributesResponse.
         */
        @GET("/services/v3/productattributes/{categoryId}")
        LiveData<ApiResponse<SellAnItemAttributesResponse>> getCategoryProductAttributes(
                @Path("categoryId") int categoryId);

        /**
         * Requires a HashMap rather than any Map; its entries become the query string, and an
         * empty map asks with the bare path.
         */
        @GET("/services/v3/seller/selling/enhancements")
        LiveData<ApiResponse<EnhancementResponse>> getListingEnhancements(@QueryMap HashMap<String, String> queryParams);

        /**
         * Seller offer actions all POST under seller/offer/{offerId}: decline, withdraw and accept
         * add a suffix, while counter and edit post to the bare id path.
         */
        @POST("/services/v3/seller/offer/{offerId}/decline")
        LiveData<ApiResponse<Void>> declineOfferSeller(@Path("offerId") int offerId,
                                                       @QueryMap Map<String, String> paramsMap);

        /**
         * The request line is identical to editOfferSeller's, so with the same map both methods
         * send exactly the same request.
         */
        @POST("/services/v3/seller/offer/{offerId}")
        LiveData<ApiResponse<Void>> counterOfferSeller(@Path("offerId") int offerId,
                                                       @QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/seller/offer/{offerId}")
        LiveData<ApiResponse<Void>> editOfferSeller(@Path("offerId") int offerId,
                                                    @QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/seller/offer/{offerId}/withdraw")
        LiveData<ApiResponse<Void>> withdrawOfferSeller(@Path("offerId") int offerId,
                                                        @QueryMap Map<String, String> paramsMap);

        /**
         * Buyer-side mirror of the seller offer calls under buyer/offer/; picking a buyer method
         * instead of a seller one sends the action to the other route with the same id.
         */
        @POST("/services/v3/buyer/offer/{offerId}/decline")
        LiveData<ApiResponse<Void>> declineOfferBuyer(@Path("offerId") int offerId,
                                                      @QueryMap Map<String, String> paramsMap);

        /**
         * As with the seller pair, counterOfferBuyer and editOfferBuyer produce the same request
         * line.
         */
        @POST("/services/v3/buyer/offer/{offerId}")
        LiveData<ApiResponse<Void>> counterOfferBuyer(@Path("offerId") int offerId,
                                                      @QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/buyer/offer/{offerId}")
        LiveData<ApiResponse<Void>> editOfferBuyer(@Path("offerId") int offerId,
                                                   @QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/buyer/offer/{offerId}/withdraw")
        LiveData<ApiResponse<Void>> withdrawOfferBuyer(@Path("offerId") int offerId,
                                                       @QueryMap Map<String, String> paramsMap);

        @PUT("/services/v3/buyer/review")
        @FormUrlEncoded
        LiveData<ApiResponse<Void>> editFeedbackBuyer(@Field("reviewId") List<Integer> reviewIds,
                @Field("status") String status,
                @Field("text") String message);

        /**
         * Takes a single int review id, unlike the edit call, which accepts a list.
         */
        @POST("/services/v3/buyer/review/reply")
        @FormUrlEncoded
        LiveData<ApiResponse<Void>> replyToFeedbackBuyer(@Field("reviewId") int reviewId,
                                                         @Field("text") String message);

        /**
         * Seller counterpart of editFeedbackBuyer with the same fields and list expansion, sent to
         * seller/review.
         */
        @PUT("/services/v3/seller/review")
        @FormUrlEncoded
        LiveData<ApiResponse<Void>> editFeedbackSeller(@Field("reviewId") List<Integer> reviewIds,
                                                       @Field("status") String status,
                                                       @Field("text") String message);

        @POST("/services/v3/seller/review/reply")
        @FormUrlEncoded
        LiveData<ApiResponse<Void>> replyToFeedbackSeller(@Field("reviewId") int reviewId,
                                                          @Field("text") String message);

        /**
         * userId is text, so an id such as 501 must be passed as "501"; it is encoded into the
         * path, and any filters come only from the HashMap.
         */
        @GET("/services/v3/seller/{userId}/tradelist")
        LiveData<ApiResponse<UserProfileResponse>> userProfileSearch(
                @Path("userId") String userId, @QueryMap HashMap<String, String> queryParams);

        /**
         * Hits the user's profile path but is typed to parse the body into UserReviewsResponse.
         */
        @GET("/services/v3/user/{userId}/profile")
        LiveData<ApiResponse<UserReviewsResponse>> getUserReviews(
                @Path("userId") String userId, @QueryMap HashMap<String, String> queryParams);

        @GET("/services/v3/user/xrated")
        LiveData<ApiResponse<UserXRatedStatusResponse>> fetchXRatedStatus();

        /**
         * The primitive boolean is always sent, written as the form value true or false.
         */
        @POST("/services/v3/user/xrated")
        @FormUrlEncoded
        LiveData<ApiResponse<Void>> updateXRatedStatus(@Field("allow") boolean allow);

        /**
         * A GET despite the method name: the repayment inputs travel as query parameters and the
         * result comes back as FinanceCalculatorResponse.
         */
        @GET("/services/v3/item/{tradeId}/repayment/")
        LiveData<ApiResponse<FinanceCalculatorResponse>> submitFinanceRequest(
                @Path("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        @POST("/services/v3/search/savedsearch/")
        LiveData<ApiResponse<ResponseBody>> saveTradeSearch(@QueryMap Map<String, String> queryParams);

        @GET("/services/v3/search/savedsearch")
        LiveData<ApiResponse<SavedSearchesResponse>> getSavedSearches(@QueryMap Map<String, String> queryParams);

        /**
         * Runs a stored search by id with extra query parameters from the map; it returns the same
         * result model as getSearchResultsForParams.
         */
        @GET("/services/v3/search/savedsearch/{savedSearchId}")
        LiveData<ApiResponse<TradeSearchResultsResponse>> getSearchResultsForSavedSearchId(
                @Path("savedSearchId") int savedSearchId, @QueryMap Map<String, String> queryParams);

        /**
         * POSTs to the saved search's own id path; whatever should change must be one of the map
         * entries, since there is no dedicated parameter.
         */
        @POST("/services/v3/search/savedsearch/{savedSearchId}")
        LiveData<ApiResponse<Void>> updateEmailFrequencyForSavedSearch(
                @Path("savedSearchId") int savedSearchId, @QueryMap Map<String, String> queryParams);
        /**
         * The result is Void, so the reply body is closed unread and success or failure is all the
         * caller learns.
         */
        @POST("/services/v3/item/{tradeId}/booking")
        LiveData<ApiResponse<Void>> submitInsuranceQuoteRequest(
                @Path("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        @GET("/services/v3/item/{tradeId}/reportproblem")
        LiveData<ApiResponse<ResponseBody>> getSuspiciousUsers(@Path("tradeId") int tradeId);

        /**
         * GET and POST share this reportproblem path: the GET returns a raw body the caller
         * parses, and this POST sends the report as query parameters.
         */
        @POST("/services/v3/item/{tradeId}/reportproblem")
        LiveData<ApiResponse<Void>> submitTradeReport(
                @Path("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        @DELETE("/services/v3/search/savedsearch/{savedSearchId}")
        LiveData<ApiResponse<Void>> deleteSavedSearch(@Path("savedSearchId") int savedSearch);

        /**
         * Each id becomes a repeated tradeId query, so [3, 8] gives ?tradeId=3&tradeId=8; an empty
         * list sends a DELETE on the bare watchlist path with no id at all.
         */
        @DELETE("/services/v3/watchlist/")
        LiveData<ApiResponse<Void>> removeWatchlistItems(@Query("tradeId") List<Integer> idsToDelete);

        /**
         * Unlike the watchlist removal, this DELETE returns CartItemsResponse, so the caller
         * receives a parsed body rather than null.
         */
        @DELETE("/services/v3/cart/")
        LiveData<ApiResponse<CartItemsResponse>> deleteItemsFromCart(@Query("tradeId") List<Integer> cartItemIds);

        /**
         * Ids travel only in the query string with an empty body; Retrofit skips null elements of
         * the list.
         */
        @POST("/services/v3/watchlist/")
        LiveData<ApiResponse<Void>> addItemsToWatchlist(@Query("tradeId") List<Integer> watchlistItemsToMove);

        /**
         * Same id expansion as deleteItemsFromCart, with POST instead of DELETE on the cart path.
         */
        @POST("/services/v3/cart/")
        LiveData<ApiResponse<CartItemsResponse>> addItemsToCart(@Query("tradeId") List<Integer> addToCartItemIds);

        /**
         * The same item/{tradeId}/contact path also receives submitContactSeller, which POSTs the
         * caller's map.
         */
        @GET("/services/v3/item/{tradeId}/contact")
        LiveData<ApiResponse<ClassifiedContactResponse>> getClassifiedContactItemDetails(@Path("tradeId") int itemId);

        @GET("/services/v3/buyer/contact")
        LiveData<ApiResponse<ResponsesToClassifiedsResponse>> getResponsesToClassifieds(@QueryMap Map<String, String> queryParams);

        /**
         * bidId is a long here while most id paths take int, so values above 2147483647 still fit.
         */
        @GET("/services/v3/buyer/contact/{bidId}")
        LiveData<ApiResponse<ResponseToClassifiedResponse>> getResponseToClassifid(@Path("bidId") long bidId);

        @GET("/services/v3/settings/contact")
        LiveData<ApiResponse<ContactInfo>> getContactInfo();

        @POST("/services/v3/item/{tradeId}/contact")
        LiveData<ApiResponse<Void>> submitContactSeller(@Path("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        /**
         * Two path ids, an int trade and a long bid, plus a map; this DELETE carries all its data
         * in the URL.
         */
        @DELETE("/services/v3/seller/listings/{tradeId}/bids/{bidId}")
        LiveData<ApiResponse<Void>> deleteListingBid(@Path("tradeId") int tradeId,
                                                     @Path("bidId") long bidId,
                                                     @QueryMap Map<String, String> queryParams);

        /**
         * Posts to user/password, the same path resetPassword reads with GET; the verb is what
         * separates the two.
         */
        @POST("/services/v3/user/password")
        LiveData<ApiResponse<Void>> changePassword(@QueryMap HashMap<String, String> queryParams);

        /**
         * Both values are sent as given in the form body; nothing here checks that they match.
         */
        @POST("/services/v3/user/changeEmail")
        @FormUrlEncoded
        LiveData<ApiResponse<Void>> changeEmail(@Field("emailAddress") String emailAddress,
                @Field("emailAddressConfirm") String emailAddressConfirm);

        /**
         * The key goes in the field bkey next to the two password values, all form-encoded on
         * user/password/reset.
         */
        @FormUrlEncoded
        @POST("/services/v3/user/password/reset")
        LiveData<ApiResponse<Void>> changePasswordWithToken(
                @Field("newPassword") String newPassword,
                @Field("newVerifiedPassword") String newVerifiedPassword,
                @Field("bkey") String passwordKey);

        /**
         * The address is a query value, so characters such as @ are percent-encoded; a null
         * argument drops the parameter.
         */
        @GET("/services/v3/user/password")
        LiveData<ApiResponse<Void>> resetPassword(@Query("emailAddress") String emailAddress);

        @GET("/services/v3/seller/account/pay/")
        LiveData<ApiResponse<EftAccountPaymentResponse>> getAccountPaymentEFTDetails();

        /**
         * Whatever status string is given becomes the last path segment, so the value chosen
         * selects the sub-route.
         */
        @GET("/services/v3/buyer/auction/{auctionStatus}")
        LiveData<ApiResponse<AuctionsResponse>> getBuyerAuctions(@Path("auctionStatus") String status, @QueryMap Map<String, String> paramsMap);

        /**
         * Takes a long id for the question path, while replyToQuestion takes an int for the same
         * placeholder.
         */
        @GET("/services/v3/question/{questionId}/messages")
        LiveData<ApiResponse<MessagesResponse>> getMessages(@Path("questionId") long questionId);

        /**
         * Returns MessagesResponse, the same model as getMessages, so a reply yields the same
         * shape as a read.
         */
        @FormUrlEncoded
        @POST("/services/v3/question/{questionId}/message")
        LiveData<ApiResponse<MessagesResponse>> replyToQuestion(@Path("questionId") int questionId, @Field("text") String questionText);

        /**
         * Unlike replyToQuestion, no question id is in the path; the trade id goes in the form
         * body with the text.
         */
        @FormUrlEncoded
        @POST("/services/v3/question")
        LiveData<ApiResponse<MessagesResponse>> submitMessageForTrade(@Field("tradeId") int tradeId, @Field("text") String questionText);

        /**
         * The url is one percent-encoded query value, handled the same way as in
         * getResolvedDealsUrl.
         */
        @GET("/services/v3/referral")
        LiveData<ApiResponse<ReferralUrlResponse>> getReferralTrackingURl(@Query("url") String url);

        @DELETE("/services/v3/seller/listings/{tradeId}")
        LiveData<ApiResponse<Void>> deleteSellerListing(@Path("tradeId") int tradeId);

        /**
         * lastModified is a long sent as its decimal text in the form body; the DELETE above on
         * the same listing path is a separate action.
         */
        @FormUrlEncoded
        @POST("/services/v3/seller/listings/{tradeId}/close")
        LiveData<ApiResponse<Void>> closeSellerListing(
                @Path("tradeId") int tradeId, @Field("lastModified") long lastModified);

        @GET("/services/v3/user/maillists/symbolic")
        LiveData<ApiResponse<NewsletterSubscriptionsResponse>> getSymbolicNewsletters();

        @GET("/services/v3/user/maillists")
        LiveData<ApiResponse<MailListsResponse>> getMailingLists();

        @GET("/services/v3/user/settings")
        LiveData<ApiResponse<SettingsResponse>> getUserSettings();

        /**
         * Each selected id becomes its own maillistId field; an empty list sends an empty form
         * body.
         */
        @FormUrlEncoded
        @POST("/services/v3/user/maillists")
        LiveData<ApiResponse<Void>> updateNewsletterSubscriptions(@Field("maillistId") List<String> selectedListIds);

        @GET("/services/v3/device/setting")
        LiveData<ApiResponse<NotificationSettingsResponse>> getNotificationSettings();

        /**
         * Boxed Booleans: a null argument is left out of the body, so only the settings given are
         * sent, while true and false go as their text.
         */
        @FormUrlEncoded
        @POST("/services/v3/device/setting")
        LiveData<ApiResponse<Void>> updateNotificationSettings(@Field("NotificationSettings_AuctionReminder") Boolean auctionReminder,
                                                               @Field("NotificationSettings_SellerOffers") Boolean sellerOffers,
                                                               @Field("NotificationSettings_BuyerOffers") Boolean buyerOffers);

        @GET("/services/v3/seller/account")
        LiveData<ApiResponse<SellerAccountResponse>> getSellerAccount(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/buyer/voucher")
        LiveData<ApiResponse<VoucherAccountResponse>> getUserVoucherAccount(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/seller/listings/{tradeId}")
        LiveData<ApiResponse<SellerListingDetailsResponse>> getSellerListingDetails(@Path("tradeId") int tradeId);

        /**
         * Shares the listing path with the GET above and returns the same
         * SellerListingDetailsResponse; the change itself is described only by the map entries.
         */
        @POST("/services/v3/seller/listings/{tradeId}")
        LiveData<ApiResponse<SellerListingDetailsResponse>> allowOffersOnListing(
                @Path("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        @GET("/services/v3/seller/listings")
        LiveData<ApiResponse<SellerListingsResponse>> getSellerListings(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/buyer/offer/{offerId}")
        LiveData<ApiResponse<OfferDetail>> getBuyerOfferDetail(@Path("offerId") int offerId);

        @GET("/services/v3/seller/selling/shippingmethod/config")
        LiveData<ApiResponse<ShippingConfigResponse>> getShippingMethodConfig();

        /**
         * Returns the ShippingMethod model; like createShippingClass, it takes a HashMap of string
         * values as query parameters.
         */
        @POST("/services/v3/seller/selling/shippingmethod")
        LiveData<ApiResponse<ShippingMethod>> updateShippingMethod(@QueryMap HashMap<String, String> queryParams);

        /**
         * The order/process calls differ only by verb or the confirm suffix and all return
         * CheckoutResponse, so the caller must pick the method that matches its checkout step.
         */
        @POST("/services/v3/order/process/")
        LiveData<ApiResponse<CheckoutResponse>> getCheckoutShippingData(@QueryMap Map<String, String> paramsMap);

        @PUT("/services/v3/order/process/")
        LiveData<ApiResponse<CheckoutResponse>> getCheckoutReviewData(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/order/process/")
        LiveData<ApiResponse<CheckoutResponse>> getCheckoutData(@QueryMap Map<String, String> paramsMap);

        /**
         * Confirmation has its own sub-path, so its request can't be confused with the
         * verb-selected order/process calls.
         */
        @POST("/services/v3/order/process/confirm")
        LiveData<ApiResponse<CheckoutResponse>> confirmOrder(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/seller/account/payout")
        LiveData<ApiResponse<PayoutRequestResponse>> getPayoutRequestData();

        @GET("/services/v3/buyer/voucher/balance")
        LiveData<ApiResponse<VoucherAccountBalanceResponse>> getVoucherAccountBalance();

        /**
         * GET, POST and DELETE on seller/account/payout read, submit and withdraw; the DELETE
         * variant takes no arguments.
         */
        @POST("/services/v3/seller/account/payout")
        LiveData<ApiResponse<Void>> submitPayoutRequest(@QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/buyer/voucher")
        LiveData<ApiResponse<VoucherRedemptionResponse>> redeemVoucher(@QueryMap Map<String, String> paramsMap);

        @DELETE("/services/v3/seller/account/payout")
        LiveData<ApiResponse<Void>> withdrawPayout();

        @GET("/services/v3/user/notify")
        LiveData<ApiResponse<NotifyLevels>> checkEmailNotifyLevel();

        /**
         * The level is a free string in the form body, on the same path that checkEmailNotifyLevel
         * reads.
         */
        @FormUrlEncoded
        @POST("/services/v3/user/notify")
        LiveData<ApiResponse<Void>> updateNotifyLevel(@Field("level") String level);

        @GET("/services/v3/seller/order/")
        LiveData<ApiResponse<SalesResponse>> getSales(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/seller/order/status/")
        LiveData<ApiResponse<SellerOrderStatusesResponse>> getSellerSalesStatuses();

        @GET("/services/v3/seller/order/{orderId}")
        LiveData<ApiResponse<OrderDetail>> getOrderDetailSeller(@Path("orderId") int tradeId);

        /**
         * The int passed as tradeId fills the {orderId} placeholder, and statusId goes in the form
         * body.
         */
        @FormUrlEncoded
        @POST("/services/v3/seller/order/{orderId}/status")
        LiveData<ApiResponse<Void>> updateSellerOrderStatus(@Path("orderId") int tradeId,
                                                            @Field("statusId") int statusId);

        @GET("/services/v3/buyer/payment")
        LiveData<ApiResponse<PaymentsMadeResponse>> getBuyerPaymentsMade(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/buyer/order/")
        LiveData<ApiResponse<PurchasesResponse>> getBuyerPurchases(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/seller/offer/{offerId}")
        LiveData<ApiResponse<OfferDetail>> getSellerOfferDetail(@Path("offerId") int offerId);

        /**
         * The amount is a string query value, so its formatting reaches the server exactly as the
         * caller built it.
         */
        @GET("/services/v3/buyer/order/{orderId}/zapper")
        LiveData<ApiResponse<ZapperResponse>> submitZapperRequest(@Path("orderId") int orderId, @Query("amount") String tranCurrency);

        @GET("/services/v3/question/search/trades")
        LiveData<ApiResponse<QuestionsResponse>> getQuestions(@QueryMap Map<String, String> paramsMap);

        /**
         * PUT with the question id as a String path segment and the status as a form field.
         */
        @FormUrlEncoded
        @PUT("/services/v3/question/{questionId}")
        LiveData<ApiResponse<Void>> hideQuestion(@Path("questionId") String questionId,
                                                 @Field("status") String status);

        @GET("/services/v3/question/search/messages")
        LiveData<ApiResponse<MessagesResponse>> getTradeMessages(@QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/seller/account/pay/")
        LiveData<ApiResponse<ResponseBody>> submitCreditCardPaymentForAccountPayment(
                @QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/seller/selling/tradecreateprepayment")
        LiveData<ApiResponse<ResponseBody>> submitCreditCardPaymentForItemListing(@Body ItemPrePaymentRequest value);

        /**
         * Needs both the order id and the payment transaction id in the path, plus map parameters;
         * the reply is parsed into Payment.
         */
        @POST("/services/v3/buyer/order/{orderId}/creditcard/{paymentTransactionId}")
        LiveData<ApiResponse<Payment>> submit3DSecureAuthenticationCall(
                @Path("orderId") int orderId, @Path("paymentTransactionId") int paymentTransactionId,
                @QueryMap Map<String, String> paramsMap);

        /**
         * Four values: the order id in the path, and the transaction id, code text and number as
         * form fields.
         */
        @FormUrlEncoded
        @POST("/services/v3/buyer/order/{orderId}/scode/sendsms")
        LiveData<ApiResponse<Void>> resendSCodeSms(@Path("orderId") int orderId, @Field("paymentTransactionId") int paymentTransactionId,
                                                   @Field("barCodeHumanReadableText") String scode, @Field("mobileNumber") String phoneNumber);

        /**
         * POST, GET by id, POST by id and DELETE by id on seller/order/status each act on status
         * records, with the id in the path for all but this create call.
         */
        @POST("/services/v3/seller/order/status/")
        LiveData<ApiResponse<Void>> createSellerOrderStatus(@QueryMap Map<String, String> paramsMap);

        @DELETE("/services/v3/seller/order/status/{statusId}")
        LiveData<ApiResponse<Void>> deleteSellerOrderStatus(@Path("statusId") int statusId);

        @POST("/services/v3/seller/order/status/{statusId}")
        LiveData<ApiResponse<Void>> editSellerOrderStatus(@Path("statusId") int statusId,
                                                          @QueryMap Map<String, String> paramsMap);

        /**
         * Buyer and seller note calls differ only by the buyer/ or seller/ prefix, so choosing the
         * wrong one posts the note to the other side's route.
         */
        @POST("/services/v3/buyer/order/{orderId}/note")
        LiveData<ApiResponse<Void>> submitOrderNoteBuyer(@Path("orderId") int orderId,
                                                         @QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/seller/order/{orderId}/note")
        LiveData<ApiResponse<Void>> submitOrderNoteSeller(@Path("orderId") int orderId,
                                                          @QueryMap Map<String, String> paramsMap);

        /**
         * Returns MobicredRequestResponse; the validation and resend calls below address the same
         * order with a mobicredReference string in the path.
         */
        @POST("/services/v3/buyer/order/{orderId}/mobicred/purchaseReq")
        LiveData<ApiResponse<MobicredRequestResponse>> submitMobicredPurchaseRequest(@Path("orderId") int orderId,
                                                                                     @QueryMap Map<String, String> paramsMap);

        /**
         * Posts a token and the chosen optionId as form fields; the resolve call below sends only
         * a token.
         */
        @FormUrlEncoded
        @POST("/services/v3/snc/userresponse/submit")
        LiveData<ApiResponse<SncSubmitResponse>> submitSncOption(@Field("token") String token,
                                                                 @Field("optionId") String optionId);

        @FormUrlEncoded
        @POST("/services/v3/snc/userresponse/resolve")
        LiveData<ApiResponse<SncDetailResponse>> getSncOptions(@Field("token") String encodedString);

        @GET("/services/v3/sncs/actionrequired")
        LiveData<ApiResponse<SncsResponse>> getSncs(@QueryMap Map<String, String> paramsMap);

        /**
         * The reference is a String path segment and is percent-encoded; the int named
         * purposeEntityId sits where orderId does in resendMobicredOTP.
         */
        @POST("/services/v3/buyer/order/{purposeEntityId}/mobicred/purchaseAuth/{mobicredReference}")
        LiveData<ApiResponse<ResponseBody>> validateOtpForMobicred(@Path("purposeEntityId") int purposeEntityId,
                                                                   @Path("mobicredReference") String mobicredReference, @QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/buyer/order/{orderId}/mobicred/otp/{mobicredReference}")
        LiveData<ApiResponse<ResponseBody>> resendMobicredOTP(@Path("orderId") int orderId, @Path("mobicredReference") String mobicredReference);

        /**
         * The two instruction calls below take the same order id plus a bankId in the path.
         */
        @GET("/services/v3/buyer/order/{orderId}/eft")
        LiveData<ApiResponse<PaymentBanksResponse>> getOrderPaymentBanks(@Path("orderId") int orderId);

        @GET("services/v3/buyer/order/{orderId}/eft/{bankId}/deposit")
        LiveData<ApiResponse<EftCashDepositInstructionsResponse>> getOrderPaymentDepositInstructions(@Path("orderId") int orderId, @Path("bankId") int bankId);

        /**
         * Differs from the deposit call above only by the trailing /deposit segment; both return
         * EftCashDepositInstructionsResponse.
         */
        @GET("/services/v3/buyer/order/{orderId}/eft/{bankId}")
        LiveData<ApiResponse<EftCashDepositInstructionsResponse>> getOrderPaymentEFTInstructions(@Path("orderId") int orderId, @Path("bankId") int bankId);

        /**
         * The int given fills {orderId} despite the parameter being named tradeId.
         */
        @GET("/services/v3/buyer/order/{orderId}")
        LiveData<ApiResponse<OrderDetail>> getOrderDetailBuyer(@Path("orderId") int tradeId);

        @GET("/services/v3/buyer/review")
        LiveData<ApiResponse<FeedbackRequiredResponse>> getFeedbackRequiredBuyer(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/seller/review")
        LiveData<ApiResponse<FeedbackRequiredResponse>> getFeedbackRequiredSeller(@QueryMap Map<String, String> paramsMap);

        /**
         * Ids expand into repeated bidId fields, so [21, 22] gives bidId=21&bidId=22; the text
         * field is bound through the parameter named money.
         */
        @FormUrlEncoded
        @POST("/services/v3/buyer/review")
        LiveData<ApiResponse<Void>> submitFeedbackBuyer(@Field("bidId") List<Integer> bidId,
                                                        @Field("status") String status, @Field("text") String money);

        /**
         * Seller mirror of submitFeedbackBuyer; the PUT on the same seller/review path is
         * editFeedbackSeller.
         */
        @FormUrlEncoded
        @POST("/services/v3/seller/review")
        LiveData<ApiResponse<Void>> submitFeedbackSeller(@Field("bidId") List<Integer> bidId,
                                                        @Field("status") String status, @Field("text") String money);

        /**
         * Boxed Integer: a null uid drops the query parameter, while confirmOneTimePin below takes
         * a primitive int that is always sent.
         */
        @GET("/services/v3/user/otp/")
        LiveData<ApiResponse<OneTimePinResendResponse>> resendUserOneTimePin(@Query("uid") Integer uid);

        @FormUrlEncoded
        @POST("/services/v3/user/otp/")
        LiveData<ApiResponse<Void>> confirmOneTimePin(@Field("uid") int uid, @Field("onetimepin") String onetimepin);

        /**
         * The amount is a string query value, as in the Zapper, SnapScan and SCode requests on
         * sibling order paths.
         */
        @GET("/services/v3/buyer/order/{orderId}/masterpass")
        LiveData<ApiResponse<MasterpassResponse>> submitMasterpassRequest(@Path("orderId") int orderId, @Query("amount") String amount);

        @POST("/services/v3/buyer/order/{orderId}/creditcard")
        LiveData<ApiResponse<ResponseBody>> submitCreditCardPaymentForOrder(@Path("orderId") int orderId,
                                                                                @QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/buyer/order/{orderId}/snapscan")
        LiveData<ApiResponse<SnapScanResponse>> submitSnapScanRequest(@Path("orderId") int orderId, @Query("amount") String cost);

        @GET("/services/v3/buyer/order/{orderId}/scode")
        LiveData<ApiResponse<SCodePaymentResponse>> submitSCodeRequest(@Path("orderId") int orderId, @Query("amount") String cost);

        @GET("/services/v3/buyer/offer")
        LiveData<ApiResponse<OfferListResponse>> getBuyerOffers(@QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/seller/offer")
        LiveData<ApiResponse<OfferListResponse>> getSellerOffers(@QueryMap Map<String, String> paramsMap);

        /**
         * Returns SellerOrderStatusesResponse, the same type as the full status list, even when
         * asking for one status id.
         */
        @GET("/services/v3/seller/order/status/{statusId}")
        LiveData<ApiResponse<SellerOrderStatusesResponse>> getSellerOrderStatus(@Path("statusId") int statusId);

        /**
         * The reply is parsed into OfferDetail, unlike the offer actions, which return Void.
         */
        @POST("/services/v3/item/{tradeId}/offer")
        LiveData<ApiResponse<OfferDetail>> submitOffer(@Path("tradeId") int tradeId, @QueryMap Map<String, String> paramsMap);

        /**
         * Double.toString formats the amount, so 150 is sent as amount=150.0; quantity is a plain
         * int and always present.
         */
        @FormUrlEncoded
        @POST("/services/v3/item/{tradeId}/bid")
        LiveData<ApiResponse<Void>> submitBid(@Path("tradeId") int tradeId, @Field("amount") double bidAmount, @Field("quantity") int quantity);

        /**
         * Accept joins decline and withdraw as suffixed routes under each side's offer path.
         */
        @POST("/services/v3/buyer/offer/{offerId}/accept")
        LiveData<ApiResponse<Void>> acceptOfferBuyer(@Path("offerId") int offerId, @QueryMap Map<String, String> paramsMap);

        @POST("/services/v3/seller/offer/{offerId}/accept")
        LiveData<ApiResponse<Void>> acceptOfferSeller(@Path("offerId") int offerId, @QueryMap Map<String, String> paramsMap);

        @GET("/services/v3/search/username")
        LiveData<ApiResponse<UserSearchResponse>> doUserLookup(@QueryMap Map<String, String> paramsMap);

        /**
         * Both lookups take only a map; aliascheck parses into UserAliasCheckResponse and username
         * into UserSearchResponse.
         */
        @GET("/services/v3/search/aliascheck")
        LiveData<ApiResponse<UserAliasCheckResponse>> doLookupForAlias(@QueryMap Map<String, String> paramsMap);

        /**
         * The path ends with a slash, unlike the children path in getSellAnItemCategories, and
         * carries no tradeType; Retrofit sends the trailing slash as written.
         */
        @GET("/services/v3/category/{categoryId}/children/")
        LiveData<ApiResponse<Categories>> getCategoriesForId(@Path("categoryId") int categoryId);

        @GET("/services/v3/category/{categoryId}/fee")
        LiveData<ApiResponse<CategoryFeeResponse>> getCategoryFee(@Path("categoryId") int categoryId);

        /**
         * categoryId 9 with an empty map requests productattributes/9/children with no query
         * string.
         */
        @GET("/services/v3/productattributes/{categoryId}/children")
        LiveData<ApiResponse<SellAnItemAttributesResponse>> getCategoryChildProductAttributes
                (@Path("categoryId") int categoryId, @QueryMap Map<String, String> paramsMap);
}
