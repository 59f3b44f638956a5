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

import unnamed.ApiResponse;
import unnamed.BodyParam;
import unnamed.DeleteRequest;
import unnamed.FieldParam;
import unnamed.FormEncoded;
import unnamed.GetRequest;
import unnamed.HttpResponseBody;
import unnamed.PathParam;
import unnamed.PostRequest;
import unnamed.PutRequest;
import unnamed.QueryMap;
import unnamed.QueryParam;

/**
 * Each method maps to one endpoint under /services/v3 and returns a LiveData that delivers the
 * outcome wrapped in ApiResponse. Void marks calls whose response body is not read, and
 * HttpResponseBody leaves the raw body for the caller to parse. Several endpoints share a path and
 * verb, so the server tells them apart only by the parameters sent; a caller that reuses a map
 * must check that it carries the keys of the intended action.
 */
public interface BobeApiService {

        @PostRequest("/services/v3/login")
        @FormEncoded
        LiveData<ApiResponse<LoginResponse>> login(@FieldParam("loginAlias") String userName,
                @FieldParam("loginPassword") String password);

        /**
         * This uses the same POST path as updateUserAccount. Only the keys in the map decide
         * whether the server treats the call as a new registration or an update.
         */
        @PostRequest("/services/v3/user/")
        LiveData<ApiResponse<OtpRequiredResponse>> submitUserRegistration(@QueryMap Map<String, String> paramsMap);

        /**
         * This shares its path with submitUserRegistration, so the map must hold the keys the
         * server expects for an update.
         */
        @PostRequest("/services/v3/user/")
        LiveData<ApiResponse<OtpRequiredResponse>> updateUserAccount(@QueryMap HashMap<String, String> paramsMap);

        /**
         * The token goes as a form field, unlike the map-based removal in deRegisterDeviceToken.
         */
        @PostRequest("/services/v3/device")
        @FormEncoded
        LiveData<ApiResponse<Void>> registerDeviceToken(@FieldParam("token") String deviceToken);

        /**
         * Registration names the token field, but removal sends only the keys the caller puts in
         * the map.
         */
        @DeleteRequest("/services/v3/device")
        LiveData<ApiResponse<Void>> deRegisterDeviceToken(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/home")
        LiveData<ApiResponse<HomeResponse>> getHomeData();

        @GetRequest("/services/v3/dotw/categories")
        LiveData<ApiResponse<DealsCategoryResponse>> getPromotedCategories();

        @GetRequest("/services/v3/stores")
        LiveData<ApiResponse<StoresResponse>> getStores(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/gallery/images")
        LiveData<ApiResponse<CloudinaryImagesResponse>> getUserImages(@QueryMap Map<String, String> paramsMap);

        /**
         * The category filter is written into the path string, so this call always asks for the
         * same category and takes no arguments. Asking for another category needs a different
         * method, not a parameter.
         */
        @GetRequest("/services/v3/promotion/?categoryId=4")
        LiveData<ApiResponse<PromotionsResponse>> getPromotions();

        @GetRequest("/services/v3/promotion/{promotionId}")
        LiveData<ApiResponse<TradeSearchResultsResponse>> getSearchResultsForPromotionId(@PathParam("promotionId")int promotionId,
                                                                                         @QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/tradesearch/suggestsearch")
        LiveData<ApiResponse<SearchSuggestionsResponse>> getSearchSuggestions(@QueryParam("searchText") String searchQuery);

        @GetRequest("/services/v3/tradesearch")
        LiveData<ApiResponse<TradeSearchResultsResponse>> getSearchResultsForParams(@QueryMap HashMap<String, String> paramMap);

        @GetRequest("/services/v3/user/")
        LiveData<ApiResponse<User>> getUserAccountDetails();

        @PostRequest("/services/v3/user/confirm")
        @FormEncoded
        LiveData<ApiResponse<UserConfirmationResponse>> confirmUser(@FieldParam("uid") String uid,
                @FieldParam("euid") String euid);

        /**
         * The map values are Integers, unlike the String maps used elsewhere.
         */
        @GetRequest("/services/v3/user/email")
        LiveData<ApiResponse<Void>> resendConfirmationEmail(@QueryMap Map<String, Integer> paramsMap);

        @GetRequest("/services/v3/watchlist/")
        LiveData<ApiResponse<WatchListResponse>> getWatchlistItems(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/cart/cartenhanced")
        LiveData<ApiResponse<CartItemsResponse>> getCartItems();

        @GetRequest("/services/v3/paymentoptions")
        LiveData<ApiResponse<SellerPaymentOptionsResponse>> getSellerPaymentOptions();

        @PostRequest("/services/v3/paymentoptions")
        LiveData<ApiResponse<Void>> updateSellerPaymentOptions(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/user/countrylist")
        LiveData<ApiResponse<CountryListResponse>> getCountries();

        @GetRequest("/services/v3/dotw/resolveurl")
        LiveData<ApiResponse<DealResolveResponse>> getResolvedDealsUrl(@QueryParam("url") String urlQuery);

        /**
         * The class data goes through a map named class_data.
         */
        @PostRequest("/services/v3/seller/selling/shippingoption")
        LiveData<ApiResponse<ShippingClassResponse>> createShippingClass(@QueryMap HashMap<String, String> class_data);

        @GetRequest("/services/v3/seller/selling/shippingoptions")
        LiveData<ApiResponse<ShippingClassResponse>> getShippingOptions();

        /**
         * The trade id is a String here, while getTrade and getBidHistory take an int for the same
         * path segment.
         */
        @GetRequest("/services/v3/item/{tradeId}/shipping")
        LiveData<ApiResponse<FulfillmentOptionsResponse>> getFulfillmentOptionsByPostalCode(
                @PathParam("tradeId") String tradeId, @QueryMap Map<String, String> queryParams);

        @GetRequest("/services/v3/item/{tradeId}")
        LiveData<ApiResponse<ItemPageResponse>> getTrade(@PathParam("tradeId") int tradeId);

        @GetRequest("/services/v3/item/{tradeId}/bid")
        LiveData<ApiResponse<TradeBidHistoryResponse>> getBidHistory(@PathParam("tradeId") int tradeId);

        /**
         * This queries the same endpoint as getPargoPointsByLocation. The server chooses a
         * postal-code search or a coordinate search from which parameters are present.
         */
        @GetRequest("/services/v3/buyer/shipping/pargo")
        LiveData<ApiResponse<PargoPointResponse>> getPargoPointsByPostalCode(@QueryParam("postalCode") String postalCode);

        /**
         * This uses the same path as getPargoPointsByPostalCode but sends coordinates as lat and
         * lon doubles.
         */
        @GetRequest("/services/v3/buyer/shipping/pargo")
        LiveData<ApiResponse<PargoPointResponse>> getPargoPointsByLocation(
                @QueryParam("lat") double latitude,
                @QueryParam("lon") double longitude);

        @GetRequest("/services/v3/buyer/shipping/postcodes/{suburb}")
        LiveData<ApiResponse<PostalCodeFinderResponse>> findPostalCodeBySuburb(@PathParam("suburb") String suburb);

        @GetRequest("/services/v3/buyer/shipping/")
        LiveData<ApiResponse<ShippingAddressesResponse>> getUserShippingAddresses();

        @DeleteRequest("/services/v3/buyer/shipping/{shippingAddressId}")
        LiveData<ApiResponse<Void>> deleteShippingAddress(@PathParam("shippingAddressId") int shippingAddressId);

        /**
         * This uses the same POST path as makeShippingAddressDefault, and only the map contents
         * set the two apart. This variant returns the resulting Address.
         */
        @PostRequest("/services/v3/buyer/shipping/")
        LiveData<ApiResponse<Address>> updateAddress(@QueryMap @NonNull Map<String, String> paramsMap);

        /**
         * This uses the same path as updateAddress but discards the response body.
         */
        @PostRequest("/services/v3/buyer/shipping/")
        LiveData<ApiResponse<Void>> makeShippingAddressDefault(@QueryMap @NonNull Map<String, String> paramsMap);

        /**
         * The listing object is sent as the request body rather than as separate parameters.
         */
        @PostRequest("/services/v3/seller/selling/tradecreate")
        LiveData<ApiResponse<SellAnItemTradeCreateResponse>> tradeCreate(@BodyParam SellAnItemListing sellAnItemListing);

        /**
         * This children endpoint has no trailing slash and takes a tradeType. It returns
         * SellAnItemCategoryResponse, while getCategoriesForId calls the slash-terminated path and
         * returns Categories. The two paths must not be merged without checking both response
         * types.
         */
        @GetRequest("/services/v3/category/{categoryId}/children")
        LiveData<ApiResponse<SellAnItemCategoryResponse>> getSellAnItemCategories(
                @PathParam("categoryId") int categoryId, @QueryParam("tradeType") int tradeType);

        /**
         * The trade type selects which selling options come back.
         */
        @GetRequest("/services/v3/seller/selling/options")
        LiveData<ApiResponse<SellAnItemResponse>> getSellAnItemOptions(@QueryParam("tradeType") int tradeType);

        /**
         * This returns attributes for the category itself, while getCategoryChildProductAttributes
         * targets its children path with extra parameters.
         */
        @GetRequest("/services/v3/productattributes/{categoryId}")
        LiveData<ApiResponse<SellAnItemAttributesResponse>> getCategoryProductAttributes(
                @PathParam("categoryId") int categoryId);

        @GetRequest("/services/v3/seller/selling/enhancements")
        LiveData<ApiResponse<EnhancementResponse>> getListingEnhancements(@QueryMap HashMap<String, String> queryParams);

        @PostRequest("/services/v3/seller/offer/{offerId}/decline")
        LiveData<ApiResponse<Void>> declineOfferSeller(@PathParam("offerId") int offerId,
                                                       @QueryMap Map<String, String> paramsMap);

        /**
         * Counter-offer and edit share this path and verb, so the map alone tells the server which
         * action is meant.
         */
        @PostRequest("/services/v3/seller/offer/{offerId}")
        LiveData<ApiResponse<Void>> counterOfferSeller(@PathParam("offerId") int offerId,
                                                       @QueryMap Map<String, String> paramsMap);

        /**
         * This is the same request shape as counterOfferSeller. Keep the map keys distinct from
         * those used for a counter-offer.
         */
        @PostRequest("/services/v3/seller/offer/{offerId}")
        LiveData<ApiResponse<Void>> editOfferSeller(@PathParam("offerId") int offerId,
                                                    @QueryMap Map<String, String> paramsMap);

        @PostRequest("/services/v3/seller/offer/{offerId}/withdraw")
        LiveData<ApiResponse<Void>> withdrawOfferSeller(@PathParam("offerId") int offerId,
                                                        @QueryMap Map<String, String> paramsMap);

        @PostRequest("/services/v3/buyer/offer/{offerId}/decline")
        LiveData<ApiResponse<Void>> declineOfferBuyer(@PathParam("offerId") int offerId,
                                                      @QueryMap Map<String, String> paramsMap);

        /**
         * Counter-offer and edit share this path and verb on the buyer side. The map decides the
         * action, as it does for the seller calls.
         */
        @PostRequest("/services/v3/buyer/offer/{offerId}")
        LiveData<ApiResponse<Void>> counterOfferBuyer(@PathParam("offerId") int offerId,
                                                      @QueryMap Map<String, String> paramsMap);

        /**
         * This is the same request shape as counterOfferBuyer.
         */
        @PostRequest("/services/v3/buyer/offer/{offerId}")
        LiveData<ApiResponse<Void>> editOfferBuyer(@PathParam("offerId") int offerId,
                                                   @QueryMap Map<String, String> paramsMap);

        @PostRequest("/services/v3/buyer/offer/{offerId}/withdraw")
        LiveData<ApiResponse<Void>> withdrawOfferBuyer(@PathParam("offerId") int offerId,
                                                       @QueryMap Map<String, String> paramsMap);

        /**
         * One status and one text value go with every review id in the list. Reviews that need
         * different text must be sent in separate calls.
         */
        @PutRequest("/services/v3/buyer/review")
        @FormEncoded
        LiveData<ApiResponse<Void>> editFeedbackBuyer(@FieldParam("reviewId") List<Integer> reviewIds,
                @FieldParam("status") String status,
                @FieldParam("text") String message);

        @PostRequest("/services/v3/buyer/review/reply")
        @FormEncoded
        LiveData<ApiResponse<Void>> replyToFeedbackBuyer(@FieldParam("reviewId") int reviewId,
                                                         @FieldParam("text") String message);

        /**
         * One status and one text value apply to every review id in the list.
         */
        @PutRequest("/services/v3/seller/review")
        @FormEncoded
        LiveData<ApiResponse<Void>> editFeedbackSeller(@FieldParam("reviewId") List<Integer> reviewIds,
                                                       @FieldParam("status") String status,
                                                       @FieldParam("text") String message);

        @PostRequest("/services/v3/seller/review/reply")
        @FormEncoded
        LiveData<ApiResponse<Void>> replyToFeedbackSeller(@FieldParam("reviewId") int reviewId,
                                                          @FieldParam("text") String message);

        /**
         * The user id is a String in this path.
         */
        @GetRequest("/services/v3/seller/{userId}/tradelist")
        LiveData<ApiResponse<UserProfileResponse>> userProfileSearch(
                @PathParam("userId") String userId, @QueryMap HashMap<String, String> queryParams);

        @GetRequest("/services/v3/user/{userId}/profile")
        LiveData<ApiResponse<UserReviewsResponse>> getUserReviews(
                @PathParam("userId") String userId, @QueryMap HashMap<String, String> queryParams);

        @GetRequest("/services/v3/user/xrated")
        LiveData<ApiResponse<UserXRatedStatusResponse>> fetchXRatedStatus();

        /**
         * The boolean goes as the allow form field.
         */
        @PostRequest("/services/v3/user/xrated")
        @FormEncoded
        LiveData<ApiResponse<Void>> updateXRatedStatus(@FieldParam("allow") boolean allow);

        /**
         * Despite its name, this is a GET to the repayment path and returns the calculator result
         * for the given map.
         */
        @GetRequest("/services/v3/item/{tradeId}/repayment/")
        LiveData<ApiResponse<FinanceCalculatorResponse>> submitFinanceRequest(
                @PathParam("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        /**
         * The raw body is returned, so the caller reads any result itself.
         */
        @PostRequest("/services/v3/search/savedsearch/")
        LiveData<ApiResponse<HttpResponseBody>> saveTradeSearch(@QueryMap Map<String, String> queryParams);

        @GetRequest("/services/v3/search/savedsearch")
        LiveData<ApiResponse<SavedSearchesResponse>> getSavedSearches(@QueryMap Map<String, String> queryParams);

        @GetRequest("/services/v3/search/savedsearch/{savedSearchId}")
        LiveData<ApiResponse<TradeSearchResultsResponse>> getSearchResultsForSavedSearchId(
                @PathParam("savedSearchId") int savedSearchId, @QueryMap Map<String, String> queryParams);

        /**
         * This posts to a specific saved search id, while saveTradeSearch posts to the collection
         * path.
         */
        @PostRequest("/services/v3/search/savedsearch/{savedSearchId}")
        LiveData<ApiResponse<Void>> updateEmailFrequencyForSavedSearch(
                @PathParam("savedSearchId") int savedSearchId, @QueryMap Map<String, String> queryParams);
        @PostRequest("/services/v3/item/{tradeId}/booking")
        LiveData<ApiResponse<Void>> submitInsuranceQuoteRequest(
                @PathParam("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        /**
         * This is the GET side of the report path and returns its raw body. submitTradeReport
         * posts to the same path.
         */
        @GetRequest("/services/v3/item/{tradeId}/reportproblem")
        LiveData<ApiResponse<HttpResponseBody>> getSuspiciousUsers(@PathParam("tradeId") int tradeId);

        /**
         * This posts the report to the path whose GET returns getSuspiciousUsers.
         */
        @PostRequest("/services/v3/item/{tradeId}/reportproblem")
        LiveData<ApiResponse<Void>> submitTradeReport(
                @PathParam("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        /**
         * The argument is named savedSearch and fills {savedSearchId}.
         */
        @DeleteRequest("/services/v3/search/savedsearch/{savedSearchId}")
        LiveData<ApiResponse<Void>> deleteSavedSearch(@PathParam("savedSearchId") int savedSearch);

        /**
         * All ids go under the single parameter name tradeId, so one call can remove several
         * watchlist items.
         */
        @DeleteRequest("/services/v3/watchlist/")
        LiveData<ApiResponse<Void>> removeWatchlistItems(@QueryParam("tradeId") List<Integer> idsToDelete);

        /**
         * This removes several cart items in one call and returns the updated cart.
         */
        @DeleteRequest("/services/v3/cart/")
        LiveData<ApiResponse<CartItemsResponse>> deleteItemsFromCart(@QueryParam("tradeId") List<Integer> cartItemIds);

        /**
         * This adds several trades to the watchlist in one call, using the same parameter name as
         * removal.
         */
        @PostRequest("/services/v3/watchlist/")
        LiveData<ApiResponse<Void>> addItemsToWatchlist(@QueryParam("tradeId") List<Integer> watchlistItemsToMove);

        /**
         * This returns the updated cart after adding the listed trades.
         */
        @PostRequest("/services/v3/cart/")
        LiveData<ApiResponse<CartItemsResponse>> addItemsToCart(@QueryParam("tradeId") List<Integer> addToCartItemIds);

        @GetRequest("/services/v3/item/{tradeId}/contact")
        LiveData<ApiResponse<ClassifiedContactResponse>> getClassifiedContactItemDetails(@PathParam("tradeId") int itemId);

        @GetRequest("/services/v3/buyer/contact")
        LiveData<ApiResponse<ResponsesToClassifiedsResponse>> getResponsesToClassifieds(@QueryMap Map<String, String> queryParams);

        /**
         * The bid id is a long here.
         */
        @GetRequest("/services/v3/buyer/contact/{bidId}")
        LiveData<ApiResponse<ResponseToClassifiedResponse>> getResponseToClassifid(@PathParam("bidId") long bidId);

        @GetRequest("/services/v3/settings/contact")
        LiveData<ApiResponse<ContactInfo>> getContactInfo();

        @PostRequest("/services/v3/item/{tradeId}/contact")
        LiveData<ApiResponse<Void>> submitContactSeller(@PathParam("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        /**
         * The bid id is a long, while the trade id in the same path is an int.
         */
        @DeleteRequest("/services/v3/seller/listings/{tradeId}/bids/{bidId}")
        LiveData<ApiResponse<Void>> deleteListingBid(@PathParam("tradeId") int tradeId,
                                                     @PathParam("bidId") long bidId,
                                                     @QueryMap Map<String, String> queryParams);

        @PostRequest("/services/v3/user/password")
        LiveData<ApiResponse<Void>> changePassword(@QueryMap HashMap<String, String> queryParams);

        @PostRequest("/services/v3/user/changeEmail")
        @FormEncoded
        LiveData<ApiResponse<Void>> changeEmail(@FieldParam("emailAddress") String emailAddress,
                @FieldParam("emailAddressConfirm") String emailAddressConfirm);

        /**
         * The reset key is bound to the bkey field.
         */
        @FormEncoded
        @PostRequest("/services/v3/user/password/reset")
        LiveData<ApiResponse<Void>> changePasswordWithToken(
                @FieldParam("newPassword") String newPassword,
                @FieldParam("newVerifiedPassword") String newVerifiedPassword,
                @FieldParam("bkey") String passwordKey);

        /**
         * This is a GET that takes only an email address.
         */
        @GetRequest("/services/v3/user/password")
        LiveData<ApiResponse<Void>> resetPassword(@QueryParam("emailAddress") String emailAddress);

        @GetRequest("/services/v3/seller/account/pay/")
        LiveData<ApiResponse<EftAccountPaymentResponse>> getAccountPaymentEFTDetails();

        @GetRequest("/services/v3/buyer/auction/{auctionStatus}")
        LiveData<ApiResponse<AuctionsResponse>> getBuyerAuctions(@PathParam("auctionStatus") String status, @QueryMap Map<String, String> paramsMap);

        /**
         * The question id is a long here. replyToQuestion takes an int for the same path segment.
         */
        @GetRequest("/services/v3/question/{questionId}/messages")
        LiveData<ApiResponse<MessagesResponse>> getMessages(@PathParam("questionId") long questionId);

        /**
         * The question id is an int here, while getMessages takes a long.
         */
        @FormEncoded
        @PostRequest("/services/v3/question/{questionId}/message")
        LiveData<ApiResponse<MessagesResponse>> replyToQuestion(@PathParam("questionId") int questionId, @FieldParam("text") String questionText);

        @FormEncoded
        @PostRequest("/services/v3/question")
        LiveData<ApiResponse<MessagesResponse>> submitMessageForTrade(@FieldParam("tradeId") int tradeId, @FieldParam("text") String questionText);

        @GetRequest("/services/v3/referral")
        LiveData<ApiResponse<ReferralUrlResponse>> getReferralTrackingURl(@QueryParam("url") String url);

        /**
         * DELETE removes the listing. closeSellerListing uses a POST to a /close sub-path instead.
         */
        @DeleteRequest("/services/v3/seller/listings/{tradeId}")
        LiveData<ApiResponse<Void>> deleteSellerListing(@PathParam("tradeId") int tradeId);

        /**
         * The listing's lastModified value goes with the close request.
         */
        @FormEncoded
        @PostRequest("/services/v3/seller/listings/{tradeId}/close")
        LiveData<ApiResponse<Void>> closeSellerListing(
                @PathParam("tradeId") int tradeId, @FieldParam("lastModified") long lastModified);

        @GetRequest("/services/v3/user/maillists/symbolic")
        LiveData<ApiResponse<NewsletterSubscriptionsResponse>> getSymbolicNewsletters();

        @GetRequest("/services/v3/user/maillists")
        LiveData<ApiResponse<MailListsResponse>> getMailingLists();

        @GetRequest("/services/v3/user/settings")
        LiveData<ApiResponse<SettingsResponse>> getUserSettings();

        /**
         * All selected list ids go under the one maillistId field.
         */
        @FormEncoded
        @PostRequest("/services/v3/user/maillists")
        LiveData<ApiResponse<Void>> updateNewsletterSubscriptions(@FieldParam("maillistId") List<String> selectedListIds);

        @GetRequest("/services/v3/device/setting")
        LiveData<ApiResponse<NotificationSettingsResponse>> getNotificationSettings();

        /**
         * Each setting is a boxed Boolean, so a caller can pass null for any of them.
         */
        @FormEncoded
        @PostRequest("/services/v3/device/setting")
        LiveData<ApiResponse<Void>> updateNotificationSettings(@FieldParam("NotificationSettings_AuctionReminder") Boolean auctionReminder,
                                                               @FieldParam("NotificationSettings_SellerOffers") Boolean sellerOffers,
                                                               @FieldParam("NotificationSettings_BuyerOffers") Boolean buyerOffers);

        @GetRequest("/services/v3/seller/account")
        LiveData<ApiResponse<SellerAccountResponse>> getSellerAccount(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/buyer/voucher")
        LiveData<ApiResponse<VoucherAccountResponse>> getUserVoucherAccount(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/seller/listings/{tradeId}")
        LiveData<ApiResponse<SellerListingDetailsResponse>> getSellerListingDetails(@PathParam("tradeId") int tradeId);

        /**
         * This POSTs to the listing path and returns the updated listing details.
         */
        @PostRequest("/services/v3/seller/listings/{tradeId}")
        LiveData<ApiResponse<SellerListingDetailsResponse>> allowOffersOnListing(
                @PathParam("tradeId") int tradeId, @QueryMap Map<String, String> queryParams);

        @GetRequest("/services/v3/seller/listings")
        LiveData<ApiResponse<SellerListingsResponse>> getSellerListings(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/buyer/offer/{offerId}")
        LiveData<ApiResponse<OfferDetail>> getBuyerOfferDetail(@PathParam("offerId") int offerId);

        @GetRequest("/services/v3/seller/selling/shippingmethod/config")
        LiveData<ApiResponse<ShippingConfigResponse>> getShippingMethodConfig();

        @PostRequest("/services/v3/seller/selling/shippingmethod")
        LiveData<ApiResponse<ShippingMethod>> updateShippingMethod(@QueryMap HashMap<String, String> queryParams);

        /**
         * The three checkout calls share one path and differ only by verb. POST returns shipping
         * data, PUT returns review data, and GET returns the current checkout. The results are
         * kept apart by these method names.
         */
        @PostRequest("/services/v3/order/process/")
        LiveData<ApiResponse<CheckoutResponse>> getCheckoutShippingData(@QueryMap Map<String, String> paramsMap);

        /**
         * PUT on the shared checkout path returns the review stage.
         */
        @PutRequest("/services/v3/order/process/")
        LiveData<ApiResponse<CheckoutResponse>> getCheckoutReviewData(@QueryMap Map<String, String> paramsMap);

        /**
         * GET on the shared checkout path returns the checkout data as it currently stands.
         */
        @GetRequest("/services/v3/order/process/")
        LiveData<ApiResponse<CheckoutResponse>> getCheckoutData(@QueryMap Map<String, String> paramsMap);

        /**
         * This confirms the order on a separate sub-path once the earlier checkout stages have
         * run.
         */
        @PostRequest("/services/v3/order/process/confirm")
        LiveData<ApiResponse<CheckoutResponse>> confirmOrder(@QueryMap Map<String, String> paramsMap);

        /**
         * GET, POST and DELETE on the payout path respectively read, submit and withdraw a payout
         * request.
         */
        @GetRequest("/services/v3/seller/account/payout")
        LiveData<ApiResponse<PayoutRequestResponse>> getPayoutRequestData();

        @GetRequest("/services/v3/buyer/voucher/balance")
        LiveData<ApiResponse<VoucherAccountBalanceResponse>> getVoucherAccountBalance();

        @PostRequest("/services/v3/seller/account/payout")
        LiveData<ApiResponse<Void>> submitPayoutRequest(@QueryMap Map<String, String> paramsMap);

        @PostRequest("/services/v3/buyer/voucher")
        LiveData<ApiResponse<VoucherRedemptionResponse>> redeemVoucher(@QueryMap Map<String, String> paramsMap);

        /**
         * This takes no parameters, so it applies to the account's current payout request.
         */
        @DeleteRequest("/services/v3/seller/account/payout")
        LiveData<ApiResponse<Void>> withdrawPayout();

        @GetRequest("/services/v3/user/notify")
        LiveData<ApiResponse<NotifyLevels>> checkEmailNotifyLevel();

        @FormEncoded
        @PostRequest("/services/v3/user/notify")
        LiveData<ApiResponse<Void>> updateNotifyLevel(@FieldParam("level") String level);

        @GetRequest("/services/v3/seller/order/")
        LiveData<ApiResponse<SalesResponse>> getSales(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/seller/order/status/")
        LiveData<ApiResponse<SellerOrderStatusesResponse>> getSellerSalesStatuses();

        /**
         * The argument fills {orderId} even though its Java name is tradeId.
         */
        @GetRequest("/services/v3/seller/order/{orderId}")
        LiveData<ApiResponse<OrderDetail>> getOrderDetailSeller(@PathParam("orderId") int tradeId);

        /**
         * The new status id goes as a form field, while the order id fills {orderId}.
         */
        @FormEncoded
        @PostRequest("/services/v3/seller/order/{orderId}/status")
        LiveData<ApiResponse<Void>> updateSellerOrderStatus(@PathParam("orderId") int tradeId,
                                                            @FieldParam("statusId") int statusId);

        @GetRequest("/services/v3/buyer/payment")
        LiveData<ApiResponse<PaymentsMadeResponse>> getBuyerPaymentsMade(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/buyer/order/")
        LiveData<ApiResponse<PurchasesResponse>> getBuyerPurchases(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/seller/offer/{offerId}")
        LiveData<ApiResponse<OfferDetail>> getSellerOfferDetail(@PathParam("offerId") int offerId);

        /**
         * The amount query value is bound to a parameter named tranCurrency. Amounts go as
         * Strings, so the caller controls their formatting.
         */
        @GetRequest("/services/v3/buyer/order/{orderId}/zapper")
        LiveData<ApiResponse<ZapperResponse>> submitZapperRequest(@PathParam("orderId") int orderId, @QueryParam("amount") String tranCurrency);

        @GetRequest("/services/v3/question/search/trades")
        LiveData<ApiResponse<QuestionsResponse>> getQuestions(@QueryMap Map<String, String> paramsMap);

        /**
         * The question id is a String here, unlike the numeric ids in the other question calls.
         */
        @FormEncoded
        @PutRequest("/services/v3/question/{questionId}")
        LiveData<ApiResponse<Void>> hideQuestion(@PathParam("questionId") String questionId,
                                                 @FieldParam("status") String status);

        @GetRequest("/services/v3/question/search/messages")
        LiveData<ApiResponse<MessagesResponse>> getTradeMessages(@QueryMap Map<String, String> paramsMap);

        /**
         * This POST returns the raw body, and the caller parses it.
         */
        @PostRequest("/services/v3/seller/account/pay/")
        LiveData<ApiResponse<HttpResponseBody>> submitCreditCardPaymentForAccountPayment(
                @QueryMap Map<String, String> paramsMap);

        /**
         * The prepayment request is sent as the request body, and the raw response body is
         * returned.
         */
        @PostRequest("/services/v3/seller/selling/tradecreateprepayment")
        LiveData<ApiResponse<HttpResponseBody>> submitCreditCardPaymentForItemListing(@BodyParam ItemPrePaymentRequest value);

        /**
         * The paymentTransactionId path segment must come from the payment that started the card
         * flow on this order.
         */
        @PostRequest("/services/v3/buyer/order/{orderId}/creditcard/{paymentTransactionId}")
        LiveData<ApiResponse<Payment>> submit3DSecureAuthenticationCall(
                @PathParam("orderId") int orderId, @PathParam("paymentTransactionId") int paymentTransactionId,
                @QueryMap Map<String, String> paramsMap);

        /**
         * Resending the SMS needs the transaction id, the code text and the mobile number
         * together. None of them is looked up from the order.
         */
        @FormEncoded
        @PostRequest("/services/v3/buyer/order/{orderId}/scode/sendsms")
        LiveData<ApiResponse<Void>> resendSCodeSms(@PathParam("orderId") int orderId, @FieldParam("paymentTransactionId") int paymentTransactionId,
                                                   @FieldParam("barCodeHumanReadableText") String scode, @FieldParam("mobileNumber") String phoneNumber);

        /**
         * POST on the status collection creates a status, and POST on a status id edits it.
         */
        @PostRequest("/services/v3/seller/order/status/")
        LiveData<ApiResponse<Void>> createSellerOrderStatus(@QueryMap Map<String, String> paramsMap);

        @DeleteRequest("/services/v3/seller/order/status/{statusId}")
        LiveData<ApiResponse<Void>> deleteSellerOrderStatus(@PathParam("statusId") int statusId);

        /**
         * This posts to a specific status id. createSellerOrderStatus posts to the collection path
         * instead.
         */
        @PostRequest("/services/v3/seller/order/status/{statusId}")
        LiveData<ApiResponse<Void>> editSellerOrderStatus(@PathParam("statusId") int statusId,
                                                          @QueryMap Map<String, String> paramsMap);

        @PostRequest("/services/v3/buyer/order/{orderId}/note")
        LiveData<ApiResponse<Void>> submitOrderNoteBuyer(@PathParam("orderId") int orderId,
                                                         @QueryMap Map<String, String> paramsMap);

        @PostRequest("/services/v3/seller/order/{orderId}/note")
        LiveData<ApiResponse<Void>> submitOrderNoteSeller(@PathParam("orderId") int orderId,
                                                          @QueryMap Map<String, String> paramsMap);

        /**
         * The response carries the Mobicred reference, which the OTP validation and resend calls
         * later need.
         */
        @PostRequest("/services/v3/buyer/order/{orderId}/mobicred/purchaseReq")
        LiveData<ApiResponse<MobicredRequestResponse>> submitMobicredPurchaseRequest(@PathParam("orderId") int orderId,
                                                                                     @QueryMap Map<String, String> paramsMap);

        /**
         * This sends the chosen option together with the same token that getSncOptions resolves.
         */
        @FormEncoded
        @PostRequest("/services/v3/snc/userresponse/submit")
        LiveData<ApiResponse<SncSubmitResponse>> submitSncOption(@FieldParam("token") String token,
                                                                 @FieldParam("optionId") String optionId);

        /**
         * This is a POST despite the get prefix, because the token goes in the form body.
         */
        @FormEncoded
        @PostRequest("/services/v3/snc/userresponse/resolve")
        LiveData<ApiResponse<SncDetailResponse>> getSncOptions(@FieldParam("token") String encodedString);

        @GetRequest("/services/v3/sncs/actionrequired")
        LiveData<ApiResponse<SncsResponse>> getSncs(@QueryMap Map<String, String> paramsMap);

        /**
         * The order segment is named purposeEntityId here but sits where orderId sits in the other
         * buyer/order paths. The OTP is sent through the map.
         */
        @PostRequest("/services/v3/buyer/order/{purposeEntityId}/mobicred/purchaseAuth/{mobicredReference}")
        LiveData<ApiResponse<HttpResponseBody>> validateOtpForMobicred(@PathParam("purposeEntityId") int purposeEntityId,
                                                                   @PathParam("mobicredReference") String mobicredReference, @QueryMap Map<String, String> paramsMap);

        /**
         * This shares the mobicredReference segment with validateOtpForMobicred, so both calls
         * need the reference returned by the purchase request.
         */
        @GetRequest("/services/v3/buyer/order/{orderId}/mobicred/otp/{mobicredReference}")
        LiveData<ApiResponse<HttpResponseBody>> resendMobicredOTP(@PathParam("orderId") int orderId, @PathParam("mobicredReference") String mobicredReference);

        @GetRequest("/services/v3/buyer/order/{orderId}/eft")
        LiveData<ApiResponse<PaymentBanksResponse>> getOrderPaymentBanks(@PathParam("orderId") int orderId);

        @GetRequest("services/v3/buyer/order/{orderId}/eft/{bankId}/deposit")
        LiveData<ApiResponse<EftCashDepositInstructionsResponse>> getOrderPaymentDepositInstructions(@PathParam("orderId") int orderId, @PathParam("bankId") int bankId);

        @GetRequest("/services/v3/buyer/order/{orderId}/eft/{bankId}")
        LiveData<ApiResponse<EftCashDepositInstructionsResponse>> getOrderPaymentEFTInstructions(@PathParam("orderId") int orderId, @PathParam("bankId") int bankId);

        /**
         * The argument fills {orderId} even though its Java name is tradeId.
         */
        @GetRequest("/services/v3/buyer/order/{orderId}")
        LiveData<ApiResponse<OrderDetail>> getOrderDetailBuyer(@PathParam("orderId") int tradeId);

        @GetRequest("/services/v3/buyer/review")
        LiveData<ApiResponse<FeedbackRequiredResponse>> getFeedbackRequiredBuyer(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/seller/review")
        LiveData<ApiResponse<FeedbackRequiredResponse>> getFeedbackRequiredSeller(@QueryMap Map<String, String> paramsMap);

        /**
         * The text field is bound to a parameter named money. Every bid id in the list gets the
         * same status and text.
         */
        @FormEncoded
        @PostRequest("/services/v3/buyer/review")
        LiveData<ApiResponse<Void>> submitFeedbackBuyer(@FieldParam("bidId") List<Integer> bidId,
                                                        @FieldParam("status") String status, @FieldParam("text") String money);

        /**
         * The text field is bound to a parameter named money. Every bid id in the list gets the
         * same status and text.
         */
        @FormEncoded
        @PostRequest("/services/v3/seller/review")
        LiveData<ApiResponse<Void>> submitFeedbackSeller(@FieldParam("bidId") List<Integer> bidId,
                                                        @FieldParam("status") String status, @FieldParam("text") String money);

        /**
         * The uid is a boxed Integer here, while confirmOneTimePin takes a primitive int.
         */
        @GetRequest("/services/v3/user/otp/")
        LiveData<ApiResponse<OneTimePinResendResponse>> resendUserOneTimePin(@QueryParam("uid") Integer uid);

        /**
         * This confirms the pin for the uid given. The OTP-required responses from registration
         * and account update lead here.
         */
        @FormEncoded
        @PostRequest("/services/v3/user/otp/")
        LiveData<ApiResponse<Void>> confirmOneTimePin(@FieldParam("uid") int uid, @FieldParam("onetimepin") String onetimepin);

        /**
         * The amount is sent as a String, so the caller decides its formatting. A GET on this
         * order path starts the payment request.
         */
        @GetRequest("/services/v3/buyer/order/{orderId}/masterpass")
        LiveData<ApiResponse<MasterpassResponse>> submitMasterpassRequest(@PathParam("orderId") int orderId, @QueryParam("amount") String amount);

        /**
         * This returns the raw body for the caller to interpret.
         */
        @PostRequest("/services/v3/buyer/order/{orderId}/creditcard")
        LiveData<ApiResponse<HttpResponseBody>> submitCreditCardPaymentForOrder(@PathParam("orderId") int orderId,
                                                                                @QueryMap Map<String, String> paramsMap);

        /**
         * The amount is a String, formatted by the caller.
         */
        @GetRequest("/services/v3/buyer/order/{orderId}/snapscan")
        LiveData<ApiResponse<SnapScanResponse>> submitSnapScanRequest(@PathParam("orderId") int orderId, @QueryParam("amount") String cost);

        /**
         * The amount is a String, formatted by the caller.
         */
        @GetRequest("/services/v3/buyer/order/{orderId}/scode")
        LiveData<ApiResponse<SCodePaymentResponse>> submitSCodeRequest(@PathParam("orderId") int orderId, @QueryParam("amount") String cost);

        @GetRequest("/services/v3/buyer/offer")
        LiveData<ApiResponse<OfferListResponse>> getBuyerOffers(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/seller/offer")
        LiveData<ApiResponse<OfferListResponse>> getSellerOffers(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/seller/order/status/{statusId}")
        LiveData<ApiResponse<SellerOrderStatusesResponse>> getSellerOrderStatus(@PathParam("statusId") int statusId);

        /**
         * This returns the created offer's detail.
         */
        @PostRequest("/services/v3/item/{tradeId}/offer")
        LiveData<ApiResponse<OfferDetail>> submitOffer(@PathParam("tradeId") int tradeId, @QueryMap Map<String, String> paramsMap);

        /**
         * The bid amount is a double form field and is sent together with the quantity being bid
         * on.
         */
        @FormEncoded
        @PostRequest("/services/v3/item/{tradeId}/bid")
        LiveData<ApiResponse<Void>> submitBid(@PathParam("tradeId") int tradeId, @FieldParam("amount") double bidAmount, @FieldParam("quantity") int quantity);

        @PostRequest("/services/v3/buyer/offer/{offerId}/accept")
        LiveData<ApiResponse<Void>> acceptOfferBuyer(@PathParam("offerId") int offerId, @QueryMap Map<String, String> paramsMap);

        @PostRequest("/services/v3/seller/offer/{offerId}/accept")
        LiveData<ApiResponse<Void>> acceptOfferSeller(@PathParam("offerId") int offerId, @QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/search/username")
        LiveData<ApiResponse<UserSearchResponse>> doUserLookup(@QueryMap Map<String, String> paramsMap);

        @GetRequest("/services/v3/search/aliascheck")
        LiveData<ApiResponse<UserAliasCheckResponse>> doLookupForAlias(@QueryMap Map<String, String> paramsMap);

        /**
         * The trailing slash separates this path from the one used by getSellAnItemCategories.
         * This call returns a plain Categories result.
         */
        @GetRequest("/services/v3/category/{categoryId}/children/")
        LiveData<ApiResponse<Categories>> getCategoriesForId(@PathParam("categoryId") int categoryId);

        @GetRequest("/services/v3/category/{categoryId}/fee")
        LiveData<ApiResponse<CategoryFeeResponse>> getCategoryFee(@PathParam("categoryId") int categoryId);

        @GetRequest("/services/v3/productattributes/{categoryId}/children")
        LiveData<ApiResponse<SellAnItemAttributesResponse>> getCategoryChildProductAttributes
                (@PathParam("categoryId") int categoryId, @QueryMap Map<String, String> paramsMap);
}
