package com.dallanor.app.v3.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import com.dallanor.app.v3.database.BobeDatabase
import com.dallanor.app.v3.feature.common.dealoftheweek.DealOfTheWeekRepository
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyBidorbuyRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade.PaymentsMadeRepository
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesRepository
import com.dallanor.app.v3.feature.promotions.PromotionsRepository
import com.dallanor.app.v3.feature.search.SearchRepository
import com.dallanor.app.v3.feature.search.WatchListRepository
import com.dallanor.app.v3.navigation.ActivityRouter
import com.dallanor.app.v3.navigation.BuyerNavigator
import com.dallanor.app.v3.navigation.Navigator
import com.dallanor.app.v3.network.ApiClient
import com.dallanor.app.v3.network.NetworkConnectivity
import com.dallanor.app.v3.network.NetworkManager
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher
import com.dallanor.app.v3.repository.AddressRepository
import com.dallanor.app.v3.repository.AccountRepositoryProvider
import com.dallanor.app.v3.repository.CartRepository
import com.dallanor.app.v3.repository.TradeRepository
import com.dallanor.app.v3.repository.UserRepository
import com.dallanor.app.v3.repository.HomeRepository
import com.dallanor.app.v3.repository.SessionManager
import com.dallanor.app.v3.repository.ViewedItemsRepository
import com.dallanor.app.v3.repository.WatchlistRepository
import com.dallanor.app.v3.util.AnalyticsTracker
import com.dallanor.app.v3.util.NotificationUtils
import com.dallanor.app.v3.util.PreferencesUtils
import java.util.concurrent.Executors

/** The app's object graph, built by hand: one instance of each, made on first use. */
class AppGraph(val application: Application) {

    val preferencesUtils by lazy { PreferencesUtils(application) }
    val sessionManager by lazy {
        SessionManager(application.getSharedPreferences(PreferencesUtils.FILE_NAME, Context.MODE_PRIVATE))
    }
    val networkManager by lazy { NetworkManager() }
    val networkConnectivity by lazy { NetworkConnectivity(application) }
    val analyticsTracker by lazy { AnalyticsTracker() }
    val apiClient by lazy { ApiClient(application, preferencesUtils.getApiBaseUrl(), sessionManager, networkManager) }
    // The home screen reads its small local counts on the main thread.
    val database by lazy {
        Room.databaseBuilder(application, BobeDatabase::class.java, "bobe.db").allowMainThreadQueries().build()
    }
    private val io = Executors.newSingleThreadExecutor()

    val buyerNavigator by lazy { BuyerNavigator(sessionManager) }
    val homeRepository by lazy { HomeRepository(apiClient.newApiService) }
    val watchlistRepository by lazy { WatchlistRepository(apiClient.newApiService) }
    val viewedItemsRepository by lazy { ViewedItemsRepository(database.getTradeDao()) }
    val cartRepository by lazy { CartRepository(database.getCartItemDao(), io, apiClient.bobeApiService, sessionManager) }
    val dealOfTheWeekRepository by lazy { DealOfTheWeekRepository(apiClient.newApiService) }
    val promotionsRepository by lazy { PromotionsRepository(apiClient.newApiService) }
    val myBidorbuyRepository by lazy { MyBidorbuyRepository(apiClient.newApiService) }
    val searchRepository by lazy { SearchRepository(apiClient.bobeApiService, database.getRecentSearchDao(), io) }
    val purchasesRepository by lazy { PurchasesRepository(apiClient.newApiService) }
    val orderDetailRepository by lazy { OrderDetailRepository(apiClient.newApiService) }
    val paymentsMadeRepository by lazy { PaymentsMadeRepository(apiClient.newApiService) }
    val accountRepositoryProvider by lazy { AccountRepositoryProvider(apiClient.bobeApiService) }
    val watchListRepository by lazy { WatchListRepository(apiClient.bobeApiService, sessionManager) }
    val tradeRepository by lazy { TradeRepository(apiClient.bobeApiService) }
    val addressRepository by lazy { AddressRepository(apiClient.bobeApiService) }
    val userRepository by lazy { UserRepository(database.getUserDao()) }
    val paymentAppLauncher by lazy { PaymentAppLauncher(buyerNavigator) }
    val injector = DispatchingInjector<Any>(this)

    private val providers: Map<Class<*>, () -> Any> = mapOf(
            PreferencesUtils::class.java to { preferencesUtils },
            SessionManager::class.java to { sessionManager },
            NetworkManager::class.java to { networkManager },
            NetworkConnectivity::class.java to { networkConnectivity },
            AnalyticsTracker::class.java to { analyticsTracker },
            NotificationUtils::class.java to { NotificationUtils() },
            BuyerNavigator::class.java to { buyerNavigator },
            Navigator::class.java to { Navigator() },
            ActivityRouter::class.java to { ActivityRouter(buyerNavigator) },
            CartRepository::class.java to { cartRepository },
            PaymentAppLauncher::class.java to { paymentAppLauncher },
            DispatchingInjector::class.java to { injector },
            ViewModelProvider.Factory::class.java to { ViewModelFactory(this) }
    )

    /** The instance for a field of [type], or null when the graph has none. */
    fun provide(type: Class<*>): Any? = providers[type]?.invoke()
}
