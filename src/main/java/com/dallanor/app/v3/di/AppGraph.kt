/*
 * Builds the app's shared objects by hand. Nearly every one is a `by lazy` property: it is created
 * on its first read, and by Kotlin's default lazy mode only once even if two threads read it
 * together. Reading a property first builds whatever it reads in turn, so a repository pulls in
 * apiClient, the database or both. ViewModelFactory reads these properties directly.
 * DispatchingInjector reaches only the types listed in providers, through provide(). The io
 * executor, the injector and the providers map are created with the graph itself.
 */
package com.dallanor.app.v3.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.google.android.gms.common.GoogleApiAvailability
import com.dallanor.app.v3.database.BobeDatabase
import com.dallanor.app.v3.feature.categorybrowse.CategoryRepository
import com.dallanor.app.v3.feature.checkout.CheckoutRepository
import com.dallanor.app.v3.feature.common.dealoftheweek.DealOfTheWeekRepository
import com.dallanor.app.v3.feature.deals.DealsCategoryRepository
import com.dallanor.app.v3.feature.forgotpassword.ResetPasswordRepository
import com.dallanor.app.v3.feature.itempage.bid.BidRepository
import com.dallanor.app.v3.feature.itempage.contactseller.ContactRepository
import com.dallanor.app.v3.feature.itempage.financecalculator.FinanceCalculatorRepository
import com.dallanor.app.v3.feature.itempage.makeanoffer.MakeAnOfferRepository
import com.dallanor.app.v3.feature.itempage.reportaproblem.ReportAProblemRepository
import com.dallanor.app.v3.feature.itempage.reportaproblem.suspicioususer.SuspiciousUsersRepository
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.MessageRepository
import com.dallanor.app.v3.feature.login.LoginRepository
import com.dallanor.app.v3.feature.onetimepinconfirmation.OneTimePinRepository
import com.dallanor.app.v3.feature.registration.RegistrationRepository
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyBidorbuyRepository
import com.dallanor.app.v3.feature.profile.UserReviewsRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade.PaymentsMadeRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesRepository
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.OfferRepository
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.list.QuestionsRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions.AuctionsRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.ResponsesRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified.ResponseToClassifiedRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.SavedSearchesRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.SncsRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail.SncRepository
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.ListingsRepository
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.ListingBidsRepository
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.delete.DeleteBidRepository
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.SalesRepository
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.OrderStatusRepository
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.ListingFeeSource
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.ImagesRepository
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.ShippingRepository
import com.dallanor.app.v3.feature.promotions.PromotionsRepository
import com.dallanor.app.v3.feature.search.SearchRepository
import com.dallanor.app.v3.feature.search.WatchListRepository
import com.dallanor.app.v3.feature.stores.StoreRepository
import com.dallanor.app.v3.navigation.ActivityRouter
import com.dallanor.app.v3.navigation.BuyerNavigator
import com.dallanor.app.v3.navigation.Navigator
import com.dallanor.app.v3.network.ApiClient
import com.dallanor.app.v3.network.NetworkConnectivity
import com.dallanor.app.v3.network.NetworkManager
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher
import com.dallanor.app.v3.feature.payments.PaymentRepository
import com.dallanor.app.v3.feature.payments.voucher.VoucherRepository
import com.dallanor.app.v3.util.ClipboardHelper
import com.dallanor.app.v3.repository.AccountRepository
import com.dallanor.app.v3.repository.AddressRepository
import com.dallanor.app.v3.repository.AccountRepositoryProvider
import com.dallanor.app.v3.repository.CartRepository
import com.dallanor.app.v3.repository.CountryRepository
import com.dallanor.app.v3.repository.TradeRepository
import com.dallanor.app.v3.repository.HomeRepository
import com.dallanor.app.v3.repository.ListingRepository
import com.dallanor.app.v3.repository.SessionManager
import com.dallanor.app.v3.repository.UserRepository
import com.dallanor.app.v3.repository.ViewedItemsRepository
import com.dallanor.app.v3.repository.WatchlistRepository
import com.dallanor.app.v3.util.AnalyticsTracker
import com.dallanor.app.v3.util.AppExecutors
import com.dallanor.app.v3.util.ApplicationUtils
import com.dallanor.app.v3.util.FeatureFlags
import com.dallanor.app.v3.util.NotificationUtils
import com.dallanor.app.v3.util.PreferencesUtils
import com.cloudinary.android.MediaManager
import java.util.concurrent.Executors

/** The app's object graph, built by hand: one instance of each, made on first use. */
class AppGraph(val application: Application) {

    val preferencesUtils by lazy { PreferencesUtils(application) }
    val sessionManager by lazy {
        // Session state reads the shared-preferences file named by PreferencesUtils.FILE_NAME, in
        // private mode. It opens that file itself rather than going through the preferencesUtils
        // object above.
        SessionManager(application.getSharedPreferences(PreferencesUtils.FILE_NAME, Context.MODE_PRIVATE))
    }
    val networkManager by lazy { NetworkManager() }
    val networkConnectivity by lazy { NetworkConnectivity(application) }
    val analyticsTracker by lazy { AnalyticsTracker() }
    /**
     * The first read builds preferencesUtils, sessionManager and networkManager too. The base URL
     * is read once, here, and the value stored at that moment is the one passed to the client.
     */
    val apiClient by lazy { ApiClient(application, preferencesUtils.getApiBaseUrl(), sessionManager, networkManager) }
    // The home screen reads its small local counts on the main thread.
    val database by lazy {
        // This is the only Room database in the graph, stored in the file bobe.db. The TradeDao,
        // CartDao, RecentSearchDao, UserDao and home-data DAO used below all come from it, so the
        // first read of any of them opens it.
        Room.databaseBuilder(application, BobeDatabase::class.java, "bobe.db").allowMainThreadQueries().build()
    }
    /**
     * A single background thread shared by cartRepository, searchRepository and appExecutors. Work
     * submitted by any of the three therefore runs one task at a time, in the order it was
     * submitted.
     */
    private val io = Executors.newSingleThreadExecutor()

    val buyerNavigator by lazy { BuyerNavigator(sessionManager) }
    /**
     * HomeRepository is the only repository here built over both API services.
     */
    val homeRepository by lazy { HomeRepository(apiClient.newApiService, apiClient.bobeApiService) }
    /**
     * This WatchlistRepository, over newApiService, is a different type from watchListRepository
     * below, a WatchListRepository over bobeApiService and the session. Only the case of the L
     * tells the two properties apart.
     */
    val watchlistRepository by lazy { WatchlistRepository(apiClient.newApiService) }
    val viewedItemsRepository by lazy { ViewedItemsRepository(database.getTradeDao()) }
    /**
     * The cart combines the local Cart table, the shared io thread, the API and the session. As a
     * graph singleton, the home, watchlist, cart, login and item page ViewModels, and every
     * injected CartRepository field, all hold this same instance.
     */
    val cartRepository by lazy { CartRepository(database.getCartItemDao(), io, apiClient.bobeApiService, sessionManager) }
    val dealOfTheWeekRepository by lazy { DealOfTheWeekRepository(apiClient.newApiService) }
    val promotionsRepository by lazy { PromotionsRepository(apiClient.newApiService) }
    val myBidorbuyRepository by lazy { MyBidorbuyRepository(apiClient.newApiService) }
    /**
     * Recent searches are stored through RecentSearchDao, whose insert replaces any row with the
     * same id. Its background work queues on the same io thread the cart uses.
     */
    val searchRepository by lazy { SearchRepository(apiClient.bobeApiService, database.getRecentSearchDao(), io) }
    val purchasesRepository by lazy { PurchasesRepository(apiClient.newApiService) }
    val orderDetailRepository by lazy { OrderDetailRepository(apiClient.newApiService) }
    val paymentsMadeRepository by lazy { PaymentsMadeRepository(apiClient.newApiService) }
    // the buyer lists
    val savedSearchesRepository by lazy { SavedSearchesRepository(apiClient.bobeApiService) }
    val responsesRepository by lazy { ResponsesRepository(apiClient.bobeApiService) }
    val responseToClassifiedRepository by lazy { ResponseToClassifiedRepository(apiClient.bobeApiService) }
    val auctionsRepository by lazy { AuctionsRepository(apiClient.newApiService) }
    val sncsRepository by lazy { SncsRepository(apiClient.bobeApiService) }
    val sncRepository by lazy { SncRepository(apiClient.bobeApiService) }
    /**
     * AccountRepositoryProvider, over bobeApiService only, is a separate type from
     * accountRepository, which takes both services. The voucher, feedback, order note, seller
     * account and payout ViewModels use this one.
     */
    val accountRepositoryProvider by lazy { AccountRepositoryProvider(apiClient.bobeApiService) }
    val watchListRepository by lazy { WatchListRepository(apiClient.bobeApiService, sessionManager) }
    val categoryRepository by lazy { CategoryRepository(apiClient.bobeApiService) }
    val storeRepository by lazy { StoreRepository(apiClient.bobeApiService) }
    val userReviewsRepository by lazy { UserReviewsRepository(apiClient.bobeApiService) }
    val dealsCategoryRepository by lazy { DealsCategoryRepository(apiClient.bobeApiService) }
    /**
     * AppExecutors wraps the same io executor, so anything it runs waits behind pending cart and
     * search work.
     */
    val appExecutors by lazy { AppExecutors(io) }
    /**
     * Reading tradeRepository also builds watchListRepository, since the trade repository is given
     * that instance.
     */
    val tradeRepository by lazy { TradeRepository(apiClient.bobeApiService, watchListRepository) }
    /**
     * The Navigator wraps the same buyerNavigator that ActivityRouter and PaymentAppLauncher
     * receive. Each resumed activity reaches it through BobeApplication.
     */
    val navigator by lazy { Navigator(buyerNavigator) }
    val accountRepository by lazy { AccountRepository(apiClient.bobeApiService, apiClient.newApiService) }
    val countryRepository by lazy { CountryRepository(apiClient.bobeApiService) }
    val loginRepository by lazy { LoginRepository(apiClient.bobeApiService) }
    val resetPasswordRepository by lazy { ResetPasswordRepository(apiClient.bobeApiService) }
    val registrationRepository by lazy { RegistrationRepository(apiClient.bobeApiService) }
    val oneTimePinRepository by lazy { OneTimePinRepository(apiClient.bobeApiService) }
    val addressRepository by lazy { AddressRepository(apiClient.bobeApiService) }
    /**
     * UserRepository combines the stored user from UserDao with the API, so ViewModels that take
     * it open the database on first use.
     */
    val userRepository by lazy { UserRepository(database.getUserDao(), apiClient.bobeApiService) }
    val paymentAppLauncher by lazy { PaymentAppLauncher(buyerNavigator) }
    val listingFeeSource by lazy { ListingFeeSource(apiClient.bobeApiService) }
    val imagesRepository by lazy { ImagesRepository(apiClient.bobeApiService) }
    val shippingRepository by lazy { ShippingRepository(apiClient.bobeApiService) }
    val offerRepository by lazy { OfferRepository(apiClient.newApiService) }
    val questionsRepository by lazy { QuestionsRepository(apiClient.bobeApiService) }
    // the item page's actions
    val bidRepository by lazy { BidRepository(apiClient.bobeApiService) }
    val makeAnOfferRepository by lazy { MakeAnOfferRepository(apiClient.bobeApiService) }
    val contactRepository by lazy { ContactRepository(apiClient.bobeApiService) }
    val financeCalculatorRepository by lazy { FinanceCalculatorRepository(apiClient.bobeApiService) }
    val reportAProblemRepository by lazy { ReportAProblemRepository(apiClient.bobeApiService) }
    val suspiciousUsersRepository by lazy { SuspiciousUsersRepository(apiClient.bobeApiService) }
    val messageRepository by lazy { MessageRepository(apiClient.bobeApiService) }
    val paymentRepository by lazy { PaymentRepository(apiClient.bobeApiService) }
    val voucherRepository by lazy { VoucherRepository(apiClient.newApiService) }
    val checkoutRepository by lazy { CheckoutRepository(apiClient.bobeApiService) }
    // seller listings and sales
    val listingsRepository by lazy { ListingsRepository(apiClient.bobeApiService) }
    /**
     * listingRepository (ListingRepository) feeds ListingDetailsViewModel, while
     * listingsRepository above (ListingsRepository) feeds ListingsViewModel.
     */
    val listingRepository by lazy { ListingRepository(apiClient.bobeApiService) }
    val listingBidsRepository by lazy { ListingBidsRepository(apiClient.bobeApiService) }
    val deleteBidRepository by lazy { DeleteBidRepository(apiClient.bobeApiService) }
    val salesRepository by lazy { SalesRepository(apiClient.bobeApiService) }
    val orderStatusRepository by lazy { OrderStatusRepository(apiClient.bobeApiService) }

    /**
     * The photo uploader (Cloudinary's SDK), sending its uploads to the api_base_url machine. The sell
     * screen sets every field of the SDK's configuration from its own map (upload_prefix too), so the
     * address is kept in the configuration's properties, which that leaves; the SDK's dispatch
     * stand-in (stubs/android) gives each upload that upload_prefix.
     */
    val mediaManager: MediaManager by lazy {
        val config = mapOf("cloud_name" to "dallanor", "properties" to mapOf("upload_prefix" to preferencesUtils.getApiBaseUrl().trimEnd('/')))
        // The SDK keeps one instance per process; a later graph (a new Application) points it at its own address.
        try { MediaManager.init(application, config) } catch (alreadyInitialized: IllegalStateException) { }
        // Whether init ran just now or earlier in the process, update() applies this graph's cloud
        // name and properties to the process-wide instance. The lazy value is that same shared
        // instance.
        MediaManager.get().also { it.cloudinary.config.update(config) }
    }
    /**
     * Created with the graph, not lazily, passing `this` while later properties are still being
     * set up. The injector uses the graph only when inject runs, from lifecycle callbacks after
     * construction.
     */
    val injector = DispatchingInjector<Any>(this)

    /**
     * provide() looks types up by exact Class. A field typed ViewModelProvider.Factory gets a
     * fresh ViewModelFactory, while a field typed ViewModelFactory gets nothing and is skipped.
     * Entries that read a lazy property return the same instance every time. The
     * NotificationUtils, ActivityRouter, ApplicationUtils, FeatureFlags, ClipboardHelper and
     * ViewModelFactory entries build a new object for each field they fill.
     */
    private val providers: Map<Class<*>, () -> Any> = mapOf(
            PreferencesUtils::class.java to { preferencesUtils },
            SessionManager::class.java to { sessionManager },
            NetworkManager::class.java to { networkManager },
            NetworkConnectivity::class.java to { networkConnectivity },
            AnalyticsTracker::class.java to { analyticsTracker },
            NotificationUtils::class.java to { NotificationUtils(application) },
            BuyerNavigator::class.java to { buyerNavigator },
            Navigator::class.java to { navigator },
            GoogleApiAvailability::class.java to { GoogleApiAvailability.getInstance() },
            ActivityRouter::class.java to { ActivityRouter(buyerNavigator) },
            CartRepository::class.java to { cartRepository },
            ApplicationUtils::class.java to { ApplicationUtils(application) },
            FeatureFlags::class.java to { FeatureFlags() },
            PaymentAppLauncher::class.java to { paymentAppLauncher },
            ClipboardHelper::class.java to { ClipboardHelper(application) },
            DispatchingInjector::class.java to { injector },
            ViewModelProvider.Factory::class.java to { ViewModelFactory(this) }
    )

    /** The instance for a field of [type], or null when the graph has none. */
    fun provide(type: Class<*>): Any? = providers[type]?.invoke()
}
