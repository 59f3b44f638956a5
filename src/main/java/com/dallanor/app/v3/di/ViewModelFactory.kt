package com.dallanor.app.v3.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.v3.feature.common.dealoftheweek.DealOfTheWeekViewModelKt
import com.dallanor.app.v3.feature.home.HomeViewModel
import com.dallanor.app.v3.feature.itempage.ItemPageViewModel
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailViewModelKt
import com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade.PaymentsMadeViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.FeedbackCreateViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list.FeedbackListViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.ordernote.OrderNoteViewModel
import com.dallanor.app.v3.feature.promotions.PromotionsViewModel
import com.dallanor.app.v3.feature.search.SearchViewModel
import com.dallanor.app.v3.feature.shipping.pargo.PargoViewModel
import com.dallanor.app.v3.feature.termsandconditions.TermsAndConditionsViewModel

/** Creates each screen's ViewModel with its repositories from the graph. */
class ViewModelFactory(private val graph: AppGraph) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(when (modelClass) {
        TermsAndConditionsViewModel::class.java -> TermsAndConditionsViewModel(graph.preferencesUtils)
        HomeViewModel::class.java -> HomeViewModel(graph.application, graph.database.getHomeResponseDao(),
                graph.sessionManager, graph.homeRepository, graph.cartRepository, graph.watchlistRepository,
                graph.viewedItemsRepository)
        DealOfTheWeekViewModelKt::class.java -> DealOfTheWeekViewModelKt(graph.dealOfTheWeekRepository)
        PromotionsViewModel::class.java -> PromotionsViewModel(graph.application, graph.promotionsRepository)
        MyDallanorViewModel::class.java -> MyDallanorViewModel(graph.application, graph.sessionManager,
                graph.myBidorbuyRepository, graph.viewedItemsRepository)
        SearchViewModel::class.java -> SearchViewModel(graph.networkConnectivity,
                graph.watchListRepository, graph.searchRepository, graph.application, graph.analyticsTracker)
        ItemPageViewModel::class.java -> ItemPageViewModel(graph.application, graph.tradeRepository,
                graph.watchListRepository, graph.cartRepository, graph.sessionManager, graph.analyticsTracker,
                graph.addressRepository)
        PargoViewModel::class.java -> PargoViewModel(graph.addressRepository, graph.application, graph.userRepository)
        PurchasesViewModel::class.java -> PurchasesViewModel(graph.purchasesRepository)
        PaymentsMadeViewModel::class.java -> PaymentsMadeViewModel(graph.paymentsMadeRepository)
        OrderDetailViewModelKt::class.java -> OrderDetailViewModelKt(graph.application, graph.orderDetailRepository)
        FeedbackListViewModel::class.java -> FeedbackListViewModel(graph.application, graph.accountRepositoryProvider)
        FeedbackCreateViewModel::class.java -> FeedbackCreateViewModel(graph.application, graph.accountRepositoryProvider)
        OrderNoteViewModel::class.java -> OrderNoteViewModel(graph.application, graph.accountRepositoryProvider)
        else -> throw IllegalArgumentException("No ViewModel of type $modelClass")
    })!!
}
