/*
 * Builds each screen's ViewModel by matching the requested class in one `when` and calling its
 * constructor with AppGraph properties. The match is by Class equality, so only the exact listed
 * class is found. Any other class, including a subclass of a listed ViewModel, reaches the else
 * branch and throws IllegalArgumentException. ViewModelProvider calls create only when its store
 * has no instance for the key, so a new ViewModel is built per owner, not per request. Because the
 * arguments are graph singletons, ViewModels on different screens share the same repositories,
 * executors and navigators.
 */
package com.dallanor.app.v3.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.v3.feature.categorybrowse.CategoryBrowseViewModel
import com.dallanor.app.v3.feature.cart.CartViewModel
import com.dallanor.app.v3.feature.checkout.CheckoutViewModel
import com.dallanor.app.v3.feature.checkout.shipping.CheckoutShippingMethodViewModel
import com.dallanor.app.v3.feature.settings.accountdetails.AccountDetailsViewModel
import com.dallanor.app.v3.feature.settings.changeemailaddress.ChangeEmailAddressViewModel
import com.dallanor.app.v3.feature.settings.changepassword.ChangePasswordViewModel
import com.dallanor.app.v3.feature.settings.emailalerts.EmailAlertsViewModel
import com.dallanor.app.v3.feature.settings.newsletters.NewsletterViewModel
import com.dallanor.app.v3.feature.settings.notifications.NotificationSettingsViewModel
import com.dallanor.app.v3.feature.settings.notifications.notificationoptions.NotificationOptionsViewModel
import com.dallanor.app.v3.feature.settings.savedcards.SaveACardViewModel
import com.dallanor.app.v3.feature.settings.savedcards.SavedCardsViewModel
import com.dallanor.app.v3.feature.settings.support.SupportViewModel
import com.dallanor.app.v3.feature.settings.xrated.XRatedViewModel
import com.dallanor.app.v3.util.NotificationUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.dallanor.app.v3.feature.common.dealoftheweek.DealOfTheWeekViewModelKt
import com.dallanor.app.v3.feature.deals.DealsViewModel
import com.dallanor.app.v3.feature.forgotpassword.ForgotPasswordViewModel
import com.dallanor.app.v3.feature.home.HomeViewModel
import com.dallanor.app.v3.feature.login.CredentialsHelper
import com.dallanor.app.v3.feature.login.LoginViewModel
import com.dallanor.app.v3.feature.onetimepinconfirmation.OneTimePinConfirmationViewModel
import com.dallanor.app.v3.feature.registration.EmailConfirmationViewModel
import com.dallanor.app.v3.feature.registration.RegistrationViewModel
import com.dallanor.app.deeplink.DealsResolverViewModel
import com.dallanor.app.deeplink.RegistrationConfirmationViewModel
import com.dallanor.app.v3.feature.itempage.ItemPageViewModel
import com.dallanor.app.v3.feature.itempage.bid.BidViewModel
import com.dallanor.app.v3.feature.itempage.contactseller.ContactSellerViewModel
import com.dallanor.app.v3.feature.itempage.financecalculator.FinanceCalculatorViewModel
import com.dallanor.app.v3.feature.itempage.makeanoffer.MakeAnOfferViewModel
import com.dallanor.app.v3.feature.itempage.reportaproblem.ReportAProblemViewModel
import com.dallanor.app.v3.feature.itempage.reportaproblem.suspicioususer.SuspiciousUsersViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask.AskAQuestionViewModel
import com.dallanor.app.v3.feature.prompts.PromptsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorViewModel
import com.dallanor.app.v3.feature.profile.UserRatingsViewModel
import com.dallanor.app.v3.feature.promotions.PromotionsViewModel
import com.dallanor.app.v3.feature.search.SearchViewModel
import com.dallanor.app.v3.feature.stores.StoresViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailViewModelKt
import com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade.PaymentsMadeViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions.AuctionsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.ResponsesToClassifiedsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified.ResponseToClassifiedViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.SavedSearchesViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account.VoucherTransactionsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.redeem.VoucherRedeemViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.SncsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems.ViewedItemsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail.SncDetailViewModel
import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.savedsearchoptions.SavedSearchOptionsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.create.FeedbackCreateViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list.FeedbackListViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.ordernote.OrderNoteViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.detail.OfferDetailViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.list.OfferListViewModel
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.list.QuestionsListViewModel
import com.dallanor.app.v3.feature.settings.addresses.AddressesViewModel
import com.dallanor.app.v3.feature.settings.addresses.edit.EditAddressViewModel
import com.dallanor.app.v3.feature.settings.addresses.postalcodefinder.PostalCodeFinderViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.SellAnItemViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.category.CategoryViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.duration.ListingDurationViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.relist.RelistCountViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.ShippingClassesListViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.AddEditClassViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.EditMethodViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.attributes.AttributesViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.enhancements.EnhancementsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.ImagesViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review.ReviewViewModel
import com.dallanor.app.v3.feature.shipping.pargo.PargoViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.AccountViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment.AccountPaymentViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest.PayoutRequestViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions.OptionsRepository
import com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions.PaymentOptionsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.ListingsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.ListingBidsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.delete.ListingDeleteBidViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.SalesViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.OrderStatusViewModel
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.edit.EditOrderStatusViewModel
import com.dallanor.app.v3.feature.termsandconditions.TermsAndConditionsViewModel
import com.dallanor.app.v3.feature.watchlist.WatchlistViewModel
import com.dallanor.app.v3.feature.payments.creditcard.CreditCardViewModel
import com.dallanor.app.v3.feature.payments.creditcard.ThreeDSecureViewModel
import com.dallanor.app.v3.feature.payments.eftcashdeposit.BankSelectViewModel
import com.dallanor.app.v3.feature.payments.eftcashdeposit.InstructionsViewModel
import com.dallanor.app.v3.feature.payments.voucher.VoucherViewModelKt
import com.dallanor.app.v3.feature.payments.PaymentAmountViewModel
import com.dallanor.app.v3.feature.payments.masterpass.MasterPassDetailViewModel
import com.dallanor.app.v3.feature.payments.mobicred.MobicredOtpViewModel
import com.dallanor.app.v3.feature.payments.mobicred.MobicredViewModel
import com.dallanor.app.v3.feature.payments.scode.SCodeDetailViewModel
import com.dallanor.app.v3.feature.payments.snapscan.SnapScanDetailViewModel
import com.dallanor.app.v3.feature.payments.zapper.ZapperDetailViewModel

/** Creates each screen's ViewModel with its repositories from the graph. */
class ViewModelFactory(private val graph: AppGraph) : ViewModelProvider.Factory {

    /**
     * Graph properties are read at the moment a ViewModel is created, so the first ViewModel that
     * needs a repository also builds it and its dependencies. modelClass.cast then checks, at run
     * time, that the object built is an instance of the requested class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(when (modelClass) {
        // This ViewModel takes only the preferences wrapper and no network access.
        TermsAndConditionsViewModel::class.java -> TermsAndConditionsViewModel(graph.preferencesUtils)
        // Both deep-link ViewModels take the raw bobeApiService instead of a repository. The first
        // of them created builds apiClient if nothing has yet.
        DealsResolverViewModel::class.java -> DealsResolverViewModel(graph.apiClient.bobeApiService)
        RegistrationConfirmationViewModel::class.java ->
            RegistrationConfirmationViewModel(graph.apiClient.bobeApiService)
        // The home ViewModel reads cached home data through its DAO directly, which the database
        // builder allows on the main thread, alongside four repositories. Its cartRepository and
        // viewedItemsRepository are the same instances the cart, item page and viewed-items
        // screens use.
        HomeViewModel::class.java -> HomeViewModel(graph.application, graph.database.getHomeResponseDao(),
                graph.sessionManager, graph.homeRepository, graph.cartRepository, graph.watchlistRepository,
                graph.viewedItemsRepository)
        DealOfTheWeekViewModelKt::class.java -> DealOfTheWeekViewModelKt(graph.dealOfTheWeekRepository)
        PromotionsViewModel::class.java -> PromotionsViewModel(graph.application, graph.promotionsRepository)
        // MyDallanor shares viewedItemsRepository with the home and viewed-items ViewModels, so
        // all three work over the one TradeDao-backed repository.
        MyDallanorViewModel::class.java -> MyDallanorViewModel(graph.application, graph.sessionManager,
                graph.myBidorbuyRepository, graph.viewedItemsRepository)
        // Search gets watchListRepository (bobeApiService, with the session), not the
        // watchlistRepository the home ViewModel receives.
        SearchViewModel::class.java -> SearchViewModel(graph.networkConnectivity,
                graph.watchListRepository, graph.searchRepository, graph.application, graph.analyticsTracker)
        AddressesViewModel::class.java -> AddressesViewModel(graph.addressRepository)
        // Address editing combines the address API with the stored user. Reading userRepository
        // opens the database on first use.
        EditAddressViewModel::class.java -> EditAddressViewModel(graph.addressRepository, graph.application,
                graph.userRepository)
        PostalCodeFinderViewModel::class.java -> PostalCodeFinderViewModel(graph.addressRepository, graph.application)
        CategoryBrowseViewModel::class.java -> CategoryBrowseViewModel(graph.application, graph.categoryRepository)
        StoresViewModel::class.java -> StoresViewModel(graph.application, graph.storeRepository)
        UserRatingsViewModel::class.java -> UserRatingsViewModel(graph.userReviewsRepository)
        // Deals gets appExecutors, whose tasks run on the graph's single io thread, shared with
        // cart and search work.
        DealsViewModel::class.java -> DealsViewModel(graph.tradeRepository, graph.homeRepository, graph.appExecutors,
                graph.dealsCategoryRepository, graph.analyticsTracker, graph.sessionManager)
        // tradeRepository already holds watchListRepository, so the watchlist screen's trades and
        // the search screen's watch state go through the same underlying instance.
        WatchlistViewModel::class.java -> WatchlistViewModel(graph.tradeRepository, graph.cartRepository, graph.analyticsTracker)
        CartViewModel::class.java -> CartViewModel(graph.watchListRepository, graph.cartRepository, graph.sessionManager,
                graph.analyticsTracker)
        CheckoutViewModel::class.java -> CheckoutViewModel(graph.application, graph.checkoutRepository, graph.analyticsTracker)
        CheckoutShippingMethodViewModel::class.java -> CheckoutShippingMethodViewModel(graph.application)
        // The support, X-rated, email alert, newsletter, change-email, change-password and
        // account-details ViewModels all share the one accountRepository.
        SupportViewModel::class.java -> SupportViewModel(graph.application, graph.accountRepository)
        XRatedViewModel::class.java -> XRatedViewModel(graph.accountRepository, graph.application)
        EmailAlertsViewModel::class.java -> EmailAlertsViewModel(graph.accountRepository)
        NewsletterViewModel::class.java -> NewsletterViewModel(graph.accountRepository)
        // Changing the email or password also takes the navigator and the session, the same
        // instances every other screen's ViewModel sees.
        ChangeEmailAddressViewModel::class.java -> ChangeEmailAddressViewModel(graph.application,
                graph.accountRepository, graph.navigator, graph.sessionManager)
        ChangePasswordViewModel::class.java -> ChangePasswordViewModel(graph.application,
                graph.accountRepository, graph.navigator, graph.sessionManager)
        AccountDetailsViewModel::class.java -> AccountDetailsViewModel(graph.application,
                graph.accountRepository, graph.countryRepository)
        // A block rather than one expression, because the Play services status, checked each time
        // this ViewModel is created, decides whether a Firebase instance is passed. A fresh
        // NotificationUtils is built for each ViewModel instead of coming from the graph.
        NotificationSettingsViewModel::class.java -> {
            val playServices = GoogleApiAvailability.getInstance()
            // Firebase's token service needs Play services; without them the screen shows their error
            // and never asks for a token.
            val instanceId = if (playServices.isGooglePlayServicesAvailable(graph.application) == ConnectionResult.SUCCESS)
                FirebaseInstanceId.getInstance() else null
            NotificationSettingsViewModel(graph.application, graph.accountRepository, playServices,
                    NotificationUtils(graph.application), instanceId)
        }
        NotificationOptionsViewModel::class.java -> NotificationOptionsViewModel(graph.accountRepository)
        SavedCardsViewModel::class.java -> SavedCardsViewModel(graph.application, graph.accountRepository)
        SaveACardViewModel::class.java -> SaveACardViewModel(graph.accountRepository)
        // Login builds its own NotificationUtils and CredentialsHelper on each creation. It shares
        // cartRepository and watchListRepository with the cart and item page ViewModels.
        LoginViewModel::class.java -> LoginViewModel(graph.loginRepository, graph.sessionManager, graph.application,
                graph.watchListRepository, NotificationUtils(graph.application), CredentialsHelper(graph.application),
                graph.analyticsTracker, graph.cartRepository)
        ForgotPasswordViewModel::class.java -> ForgotPasswordViewModel(graph.application, graph.resetPasswordRepository)
        OneTimePinConfirmationViewModel::class.java ->
            OneTimePinConfirmationViewModel(graph.application, graph.oneTimePinRepository)
        RegistrationViewModel::class.java ->
            RegistrationViewModel(graph.application, graph.registrationRepository, graph.analyticsTracker)
        EmailConfirmationViewModel::class.java -> EmailConfirmationViewModel(graph.application)
        // The item page takes eight graph objects, the most of any branch. Changing any one of
        // those repositories affects this screen as well as the ones listed elsewhere.
        ItemPageViewModel::class.java -> ItemPageViewModel(graph.application, graph.tradeRepository,
                graph.watchListRepository, graph.cartRepository, graph.sessionManager, graph.analyticsTracker,
                graph.addressRepository, graph.viewedItemsRepository)
        // Each item page action ViewModel (bid, offer, contact, finance, report, suspicious users)
        // takes the Application plus its own repository over bobeApiService.
        BidViewModel::class.java -> BidViewModel(graph.application, graph.bidRepository)
        MakeAnOfferViewModel::class.java -> MakeAnOfferViewModel(graph.application, graph.makeAnOfferRepository)
        ContactSellerViewModel::class.java -> ContactSellerViewModel(graph.application, graph.contactRepository)
        PromptsViewModel::class.java -> PromptsViewModel(graph.application)
        FinanceCalculatorViewModel::class.java ->
            FinanceCalculatorViewModel(graph.application, graph.financeCalculatorRepository)
        ReportAProblemViewModel::class.java -> ReportAProblemViewModel(graph.application, graph.reportAProblemRepository)
        SuspiciousUsersViewModel::class.java -> SuspiciousUsersViewModel(graph.application, graph.suspiciousUsersRepository)
        // Asking a question also needs the stored user, through userRepository.
        AskAQuestionViewModel::class.java ->
            AskAQuestionViewModel(graph.application, graph.messageRepository, graph.userRepository)
        // The Pargo pickup ViewModel shares addressRepository and userRepository with the address
        // screens.
        PargoViewModel::class.java -> PargoViewModel(graph.addressRepository, graph.application, graph.userRepository)
        PurchasesViewModel::class.java -> PurchasesViewModel(graph.purchasesRepository)
        PaymentsMadeViewModel::class.java -> PaymentsMadeViewModel(graph.paymentsMadeRepository)
        // the buyer lists
        SavedSearchesViewModel::class.java -> SavedSearchesViewModel(graph.savedSearchesRepository)
        // The saved searches list and its options sheet share the one savedSearchesRepository.
        SavedSearchOptionsViewModel::class.java -> SavedSearchOptionsViewModel(graph.savedSearchesRepository)
        SncsViewModel::class.java -> SncsViewModel(graph.sncsRepository)
        // Viewed items combines the session, trades from the API and the stored viewed trades,
        // with appExecutors for work on the io thread.
        ViewedItemsViewModel::class.java -> ViewedItemsViewModel(graph.analyticsTracker, graph.sessionManager,
                graph.tradeRepository, graph.viewedItemsRepository, graph.appExecutors)
        // Every ViewModel that takes accountRepositoryProvider gets the same instance: the voucher
        // transaction, voucher redeem, feedback, order note, seller account, account payment and
        // payout request ones.
        VoucherTransactionsViewModel::class.java -> VoucherTransactionsViewModel(graph.application, graph.accountRepositoryProvider)
        VoucherRedeemViewModel::class.java -> VoucherRedeemViewModel(graph.application, graph.accountRepositoryProvider)
        ResponsesToClassifiedsViewModel::class.java -> ResponsesToClassifiedsViewModel(graph.responsesRepository)
        ResponseToClassifiedViewModel::class.java -> ResponseToClassifiedViewModel(graph.responseToClassifiedRepository)
        AuctionsViewModel::class.java -> AuctionsViewModel(graph.auctionsRepository, graph.application)
        SncDetailViewModel::class.java -> SncDetailViewModel(graph.sncRepository)
        OrderDetailViewModelKt::class.java -> OrderDetailViewModelKt(graph.application, graph.orderDetailRepository)
        FeedbackListViewModel::class.java -> FeedbackListViewModel(graph.application, graph.accountRepositoryProvider)
        FeedbackCreateViewModel::class.java -> FeedbackCreateViewModel(graph.application, graph.accountRepositoryProvider)
        OrderNoteViewModel::class.java -> OrderNoteViewModel(graph.application, graph.accountRepositoryProvider)
        // Reading graph.mediaManager first forces its lazy initialisation, so the uploader is set
        // up and pointed at the API base URL before the sell flow starts. The value passed to let
        // is not otherwise used.
        SellAnItemViewModel::class.java -> graph.mediaManager.let {
            SellAnItemViewModel(graph.application, graph.listingFeeSource, graph.userRepository, graph.analyticsTracker)
        }
        // listingFeeSource is one instance shared by the SellAnItem, Category, Review, Attributes
        // and Enhancements ViewModels.
        CategoryViewModel::class.java -> CategoryViewModel(graph.application, graph.listingFeeSource)
        ReviewViewModel::class.java -> ReviewViewModel(graph.application, graph.listingFeeSource)
        ImagesViewModel::class.java -> ImagesViewModel(graph.application, graph.imagesRepository)
        ListingDurationViewModel::class.java -> ListingDurationViewModel(graph.application)
        RelistCountViewModel::class.java -> RelistCountViewModel(graph.application)
        // shippingRepository is shared by the shipping class list, add/edit class and edit method
        // ViewModels.
        ShippingClassesListViewModel::class.java -> ShippingClassesListViewModel(graph.application, graph.shippingRepository)
        // The offer list and offer detail share offerRepository, which is built over
        // newApiService.
        OfferListViewModel::class.java -> OfferListViewModel(graph.application, graph.offerRepository)
        OfferDetailViewModel::class.java -> OfferDetailViewModel(graph.application, graph.offerRepository)
        QuestionsListViewModel::class.java -> QuestionsListViewModel(graph.questionsRepository, graph.userRepository)
        AddEditClassViewModel::class.java -> AddEditClassViewModel(graph.application, graph.shippingRepository)
        EditMethodViewModel::class.java -> EditMethodViewModel(graph.application, graph.shippingRepository)
        AttributesViewModel::class.java -> AttributesViewModel(graph.application, graph.listingFeeSource)
        EnhancementsViewModel::class.java -> EnhancementsViewModel(graph.application, graph.listingFeeSource)
        // paymentRepository is shared by the credit card, 3-D Secure, bank select, instructions,
        // MasterPass, Mobicred, Mobicred OTP, SCode, SnapScan and Zapper ViewModels.
        CreditCardViewModel::class.java -> CreditCardViewModel(graph.application, graph.paymentRepository)
        ThreeDSecureViewModel::class.java -> ThreeDSecureViewModel(graph.application, graph.paymentRepository)
        BankSelectViewModel::class.java -> BankSelectViewModel(graph.application, graph.paymentRepository)
        InstructionsViewModel::class.java -> InstructionsViewModel(graph.application, graph.paymentRepository)
        // The voucher payment ViewModel uses voucherRepository over newApiService, not the shared
        // paymentRepository.
        VoucherViewModelKt::class.java -> VoucherViewModelKt(graph.application, graph.voucherRepository)
        AccountViewModel::class.java -> AccountViewModel(graph.application, graph.accountRepositoryProvider, graph.userRepository)
        AccountPaymentViewModel::class.java -> AccountPaymentViewModel(graph.application, graph.accountRepositoryProvider)
        PayoutRequestViewModel::class.java -> PayoutRequestViewModel(graph.application, graph.accountRepositoryProvider)
        // A new OptionsRepository over newApiService is built for each ViewModel here; it is not
        // kept in the graph.
        PaymentOptionsViewModel::class.java ->
            PaymentOptionsViewModel(graph.application, OptionsRepository(graph.apiClient.newApiService))
        PaymentAmountViewModel::class.java -> PaymentAmountViewModel(graph.application)
        MasterPassDetailViewModel::class.java -> MasterPassDetailViewModel(graph.application, graph.paymentRepository)
        MobicredViewModel::class.java -> MobicredViewModel(graph.application, graph.paymentRepository)
        MobicredOtpViewModel::class.java -> MobicredOtpViewModel(graph.application, graph.paymentRepository)
        SCodeDetailViewModel::class.java -> SCodeDetailViewModel(graph.application, graph.paymentRepository, graph.userRepository)
        SnapScanDetailViewModel::class.java -> SnapScanDetailViewModel(graph.application, graph.paymentRepository)
        ZapperDetailViewModel::class.java -> ZapperDetailViewModel(graph.application, graph.paymentRepository)
        // ListingsViewModel gets listingsRepository, and ListingDetailsViewModel on the next line
        // gets the separate listingRepository.
        ListingsViewModel::class.java -> ListingsViewModel(graph.listingsRepository)
        ListingDetailsViewModel::class.java -> ListingDetailsViewModel(graph.listingRepository)
        ListingBidsViewModel::class.java -> ListingBidsViewModel(graph.listingBidsRepository)
        ListingDeleteBidViewModel::class.java -> ListingDeleteBidViewModel(graph.deleteBidRepository)
        SalesViewModel::class.java -> SalesViewModel(graph.salesRepository)
        OrderStatusViewModel::class.java -> OrderStatusViewModel(graph.orderStatusRepository)
        // The order status view and its edit screen share orderStatusRepository. The edit screen
        // also receives the Application.
        EditOrderStatusViewModel::class.java -> EditOrderStatusViewModel(graph.application, graph.orderStatusRepository)
        else -> throw IllegalArgumentException("No ViewModel of type $modelClass")
    })!!
}
