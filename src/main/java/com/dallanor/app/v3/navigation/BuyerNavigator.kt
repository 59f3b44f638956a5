package com.dallanor.app.v3.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.dallanor.app.R
import android.view.inputmethod.InputMethodManager
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.categorybrowse.CategoryBrowseActivity
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorActivity
import com.dallanor.app.v3.feature.profile.AboutStoreActivity
import com.dallanor.app.v3.feature.profile.UserRatingsActivity
import com.dallanor.app.v3.feature.forgotpassword.ForgotPasswordActivity
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.cart.CartActivity
import com.dallanor.app.v3.feature.checkout.CheckoutActivity
import com.dallanor.app.v3.feature.checkout.CheckoutNoteToSellerActivity
import com.dallanor.app.v3.feature.checkout.shipping.CheckoutShippingMethodActivity
import com.dallanor.app.v3.model.ShippingCost
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.enums.PaymentMethod
import com.dallanor.app.v3.feature.login.LoginActivity
import com.dallanor.app.v3.feature.payments.creditcard.CreditCardActivity
import com.dallanor.app.v3.feature.payments.eftcashdeposit.BankSelectActivity
import com.dallanor.app.v3.feature.payments.voucher.VoucherActivity
import com.dallanor.app.v3.feature.payments.masterpass.MasterPassAmountActivity
import com.dallanor.app.v3.feature.payments.mobicred.MobicredActivity
import com.dallanor.app.v3.feature.payments.scode.SCodeActivity
import com.dallanor.app.v3.feature.payments.snapscan.SnapScanAmountActivity
import com.dallanor.app.v3.feature.payments.zapper.ZapperAmountActivity
import com.dallanor.app.v3.feature.onetimepinconfirmation.OneTimePinConfirmationActivity
import com.dallanor.app.v3.feature.registration.EmailConfirmationActivity
import com.dallanor.app.v3.feature.registration.RegistrationActivity
import com.dallanor.app.v3.feature.termsandconditions.TermsAndConditionsActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade.PaymentsMadeActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions.AuctionsActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.ResponsesToClassifiedsActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.responsestoclassifieds.responsetoclassified.ResponseToClassifiedActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.SavedSearchesActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.VoucherParentActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.SncsActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail.SncDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.savedsearchoptions.SavedSearchOptionsActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems.BaseViewedItemsActivity
import com.dallanor.app.v3.model.SavedSearch
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list.FeedbackListActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.detail.OfferDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.list.OfferListActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.list.QuestionsListActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.SellAnItemActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.attributes.AttributeListActivity
import com.dallanor.app.v3.model.Attribute
import com.dallanor.app.v3.model.ShippingConfigResponse
import com.dallanor.app.v3.model.ShippingMethod
import androidx.appcompat.app.AppCompatActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.EditMethodActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.ShippingClassesListActivity
import com.dallanor.app.v3.feature.search.BaseSearchActivity
import com.dallanor.app.v3.feature.settings.addresses.AddressesActivity
import com.dallanor.app.v3.feature.settings.addresses.edit.EditAddressActivity
import com.dallanor.app.v3.feature.settings.addresses.postalcodefinder.PostalCodeFinderActivity
import com.dallanor.app.v3.feature.shipping.pargo.PargoActivity
import com.dallanor.app.v3.feature.stores.StoresActivity
import com.dallanor.app.v3.model.Category
import com.dallanor.app.v3.model.OtpRequiredResponse
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.OrderDetailDisplay
import com.dallanor.app.v3.model.RecentSearch
import com.dallanor.app.v3.model.SavedCard
import com.dallanor.app.v3.model.SearchSuggestion
import com.dallanor.app.v3.feature.watchlist.WatchlistActivity
import com.dallanor.app.v3.model.Shipping
import com.dallanor.app.v3.model.User
import com.dallanor.app.v3.repository.SessionManager
import com.dallanor.app.v3.feature.settings.SettingsActivity
import com.dallanor.app.v3.feature.settings.accountdetails.AccountDetailsActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.AccountActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment.AccountPaymentCreditCardActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment.AccountPaymentEftActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest.PayoutRequestActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest.PendingRequestActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions.PaymentOptionsActivity
import com.dallanor.app.v3.feature.settings.changeemailaddress.ChangeEmailAddressActivity
import com.dallanor.app.v3.feature.settings.changepassword.ChangePasswordActivity
import com.dallanor.app.v3.feature.settings.emailalerts.EmailAlertsActivity
import com.dallanor.app.v3.feature.settings.newsletters.NewslettersActivity
import com.dallanor.app.v3.feature.settings.notifications.NotificationSettingsActivity
import com.dallanor.app.v3.feature.settings.notifications.notificationoptions.NotificationOptionsActivity
import com.dallanor.app.v3.feature.settings.savedcards.SavedCardsActivity
import com.dallanor.app.v3.feature.settings.support.SupportActivity
import com.dallanor.app.v3.feature.settings.xrated.TermsActivity
import com.dallanor.app.v3.feature.settings.xrated.XRatedActivity
import com.dallanor.app.v3.feature.itempage.reportaproblem.suspicioususer.SuspiciousUsersActivity
import com.dallanor.app.v3.feature.prompts.PromptsActivity
import com.dallanor.app.v3.model.Prompt
import com.dallanor.app.v3.feature.deals.DealsActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.ListingsActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.ListingBidsActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.bids.delete.ListingDeleteBidActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.SalesActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.OrderStatusActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sales.orderstatus.edit.EditOrderStatusActivity
import com.dallanor.app.v3.model.BidDeleteReason
import com.dallanor.app.v3.model.SellerOrderStatus
import com.dallanor.app.v3.model.Trade
import org.parceler.Parcels

/**
 * The app's navigation hub (the screens' "menu handler"): opens each screen with the extras it
 * reads. Screens whose area is not in the build yet are opened by class name.
 */
class BuyerNavigator(private val session: SessionManager) {

    fun openHome(activity: Activity) {
        activity.startActivity(HomeActivity.getCallingIntent(activity))
        activity.finish()
    }

    /** After a logout: home, as the only screen of the task. */
    fun reset(context: Context) {
        context.startActivity(HomeActivity.getCallingIntent(context))
    }

    fun openMyDallanor(activity: Activity) {
        activity.startActivity(Intent(activity, MyDallanorActivity::class.java))
    }

    fun openSearch(activity: Activity) = activity.startActivity(BaseSearchActivity.getCallingIntent(activity))

    fun openGuestSearch(activity: Activity) = openSearch(activity)

    fun openSearchForUser(activity: Activity) = openSearch(activity)

    /** The toolbar's up arrow; the other default menu items are handled by their screens. */
    fun onMenuItemSelected(activity: Activity, item: MenuItem) {
        handleMenuItem(activity, item)
    }

    /** The default menu items, as [onMenuItemSelected]; false for an item it leaves to the screen. */
    fun handleMenuItem(activity: Activity?, item: MenuItem): Boolean {
        if (activity == null) return false
        when (item.itemId) {
            android.R.id.home -> activity.onBackPressed()
            R.id.action_cart -> openCart(activity)
            R.id.action_watchlist -> openWatchlist(activity)
            R.id.action_home -> openHome(activity)
            else -> return false
        }
        return true
    }

    fun openSession(activity: Activity) = openLogin(activity)

    /** The toolbar's account button of a logged-in user: the My area. */
    fun openAccount(activity: Activity) = openMyDallanor(activity)

    fun openLogin(activity: Activity) {
        activity.startActivityForResult(LoginActivity.getCallingIntent(activity), LOGIN_REQUEST)
    }

    /** An order placed while logged out: the login (with [extras]), and after it the order [orderId]. */
    fun openLogin(activity: Activity, orderId: Int, extras: Bundle?) {
        activity.startActivities(arrayOf(OrderDetailActivity.newIntent(activity, orderId),
                LoginActivity.getCallingIntent(activity).putExtras(extras ?: Bundle())))
    }

    /** A logged-out user's cart row action: log in first (the cart is told through request 1001). */
    fun openLoginScreen(activity: Activity, position: Int) = openLogin(activity)

    /** A logged-in user's cart row action: the purchases, with the previous orders. */
    fun openLoggedInScreen(activity: Activity) = openPurchases(activity)
    fun openForgotPassword(activity: Activity) = activity.startActivity(ForgotPasswordActivity.createIntent(activity))

    fun openRegistration(activity: Activity) = activity.startActivity(RegistrationActivity.getCallingIntent(activity))

    /** The terms, read-only when [viewOnly] (no agree item). */
    fun openTermsAndConditions(activity: Activity, viewOnly: Boolean) =
            activity.startActivity(TermsAndConditionsActivity.createIntent(activity, viewOnly))

    /** After a registration: the "confirm your email" or "welcome" screen for [user]'s status. */
    fun navigateAfterRegistration(activity: Activity, user: User) =
            activity.startActivity(EmailConfirmationActivity.createIntent(activity, user))

    /** The one-time-PIN screen for [response]; it answers [LoginActivity.OTP_VERIFIED] once the PIN is confirmed. */
    fun openOtpVerification(activity: Activity, response: OtpRequiredResponse) =
            activity.startActivityForResult(OneTimePinConfirmationActivity.newIntent(activity, response), LoginActivity.OTP_REQUEST)

    /** The screen that was just finished slides out. */
    fun applyExitAnimation(activity: Activity) = activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out)

    /** The session was refused: it is dropped and the user is asked to log in again. */
    fun handleUnauthorized(activity: Activity) {
        session.clear()
        openLogin(activity)
    }

    fun openTrade(context: Context, tradeId: Int) = context.startActivity(ItemPageActivity.getCallingIntent(context, tradeId))

    fun openTradeDetail(context: Context, tradeId: Int) = openTrade(context, tradeId)

    fun openItem(context: Context, tradeId: Int) = openTrade(context, tradeId)

    fun openItemPage(context: Context, tradeId: Int) = openTrade(context, tradeId)

    /** The item page, whose result tells the watch list (request 973) whether the trade is still watched. */
    fun openTradeView(activity: Activity, tradeId: Int) =
            activity.startActivityForResult(ItemPageActivity.getCallingIntent(activity, tradeId), VIEW_TRADE_REQUEST)

    /** Checkout of one seller's group in the cart: its [tradeIds], in one order when [combineOrders]. */
    fun openCartItem(context: Context, tradeIds: List<Int>, combineOrders: Boolean) =
            context.startActivity(CheckoutActivity.createTradeIdsIntent(context, tradeIds, combineOrders))

    fun openPromotion(context: Context, promoId: Int) =
            context.startActivity(BaseSearchActivity.createPromoIntent(context, promoId))

    fun openCategory(context: Context, category: Category) =
            context.startActivity(BaseSearchActivity.createCategoryIntent(context, category))

    fun openCategory(context: Context, categoryId: Int) = openCategory(context, Category().apply { this.categoryId = categoryId })

    fun openShopByCategory(context: Context) = context.startActivity(CategoryBrowseActivity.createIntent(context))

    /** The next level of the category tree: the children of [category]. */
    fun openSubcategory(context: Context, category: Category) =
            context.startActivity(CategoryBrowseActivity.createIntentWithCategory(context, category))

    fun openStores(context: Context) = context.startActivity(StoresActivity.createIntent(context))

    fun openPurchases(context: Context) = context.startActivity(PurchasesActivity.getCallingIntent(context))

    fun openPaymentsMade(context: Context) = context.startActivity(PaymentsMadeActivity.getLaunchIntent(context))

    /** The reviews [userType] still has to leave. */
    fun openFeedbackDue(context: Context, userType: UserType) =
            context.startActivity(FeedbackListActivity.createIntent(context, userType))

    fun showOrderDetails(context: Context, orderId: Int) = context.startActivity(OrderDetailActivity.newIntent(context, orderId))

    fun openOrder(context: Context, orderId: Int) = showOrderDetails(context, orderId)

    /** What a payment was for: its order. */
    fun openEntity(context: Context, purposeEntityId: Int) = showOrderDetails(context, purposeEntityId)

    /** An order that is not checked out yet: its checkout. */
    fun showCheckout(context: Context, orderId: Int) = context.startActivity(CheckoutActivity.createOrderIntent(context, orderId))

    /** The seller's questions on an item in checkout; the answers come back for [CheckoutActivity.REQUEST_CODE_PROMPT]. */
    fun openPrompts(activity: Activity, prompts: List<Prompt>?, tradeId: Int) =
            activity.startActivityForResult(PromptsActivity.createIntentWithTradeId(activity, prompts, tradeId),
                    CheckoutActivity.REQUEST_CODE_PROMPT)

    /** A note to [seller] of the order in checkout; it comes back for [CheckoutActivity.REQUEST_CODE_NOTE_TO_SELLER]. */
    fun openNoteToSeller(activity: Activity, seller: User?, note: String?) =
            activity.startActivityForResult(CheckoutNoteToSellerActivity.createIntent(activity, seller, note),
                    CheckoutActivity.REQUEST_CODE_NOTE_TO_SELLER)

    /** The shipping cost already chosen, to confirm; it comes back for [CheckoutActivity.REQUEST_CODE_SHIPPING]. */
    fun openShippingCost(activity: Activity, shippingCost: ShippingCost) =
            activity.startActivityForResult(CheckoutShippingMethodActivity.newIntentForCost(activity, shippingCost),
                    CheckoutActivity.REQUEST_CODE_SHIPPING)

    /** The order's shipping costs to choose from; the choice comes back for [CheckoutActivity.REQUEST_CODE_SHIPPING]. */
    fun openShippingCosts(activity: Activity, shippingCosts: List<ShippingCost>?) =
            activity.startActivityForResult(CheckoutShippingMethodActivity.newIntentForCosts(activity, shippingCosts),
                    CheckoutActivity.REQUEST_CODE_SHIPPING)

    /** A purchase's item: the first item of the order. */
    fun showItemDetails(context: Context, order: OrderDetailDisplay) {
        order.orderItemsList?.firstOrNull()?.trade?.let { openTrade(context, it.tradeId) }
    }

    /** The seller's status of an order; the order reloads when it was changed (request 175). */
    fun openOrderStatus(activity: Activity, statusId: Int, orderId: Int) =
            activity.startActivityForResult(OrderStatusActivity.createIntent(activity, statusId, orderId), ORDER_CHANGED_REQUEST)

    /** The site's messages with a user (the app has no chat screen). */
    fun openChat(context: Context, userId: Int) = openUrl(context, "$WEB_URL/jsp/messages/Messages.jsp?userId=$userId")

    fun showVoucherHelp(context: Context?) = context?.let { openHelp(it) }

    fun openCreditCard(activity: Activity, order: OrderDetail) =
            activity.startActivity(CreditCardActivity().createIntent(activity, order))

    fun openSavedCard(activity: Activity, order: OrderDetail, card: SavedCard?, amount: Double) =
            activity.startActivity(CreditCardActivity().createCardIntent(activity, order, card, amount))

    /** Instant EFT or cash deposit: the bank to pay into. */
    fun openPaymentMethod(activity: Activity, order: OrderDetail, method: PaymentMethod) =
            activity.startActivity(BankSelectActivity.createIntent(activity, order, method))

    fun openMasterpass(activity: Activity, order: OrderDetail) =
            activity.startActivity(MasterPassAmountActivity().createIntent(activity, order))

    fun openMobicred(activity: Activity, order: OrderDetail) =
            activity.startActivity(MobicredActivity().createIntent(activity, order))

    fun openSCode(activity: Activity, order: OrderDetail) = activity.startActivity(SCodeActivity().createIntent(activity, order))

    fun openSnapScan(activity: Activity, order: OrderDetail) =
            activity.startActivity(SnapScanAmountActivity().createIntent(activity, order))

    fun openVoucher(activity: Activity, order: OrderDetail) =
            activity.startActivity(VoucherActivity().createIntent(activity, order))

    /** Buying voucher credit: the app has no screen for it, so the site's page. */
    fun openTopUp(activity: Activity) = openUrl(activity, "$WEB_URL/voucher/buy")

    fun openZapper(activity: Activity, order: OrderDetail) =
            activity.startActivity(ZapperAmountActivity().createIntent(activity, order))

    fun openWatchlist(context: Context) = context.startActivity(WatchlistActivity.createIntent(context))

    fun openSales(context: Context) = context.startActivity(SalesActivity.createIntent(context))

    fun openSellAnItem(context: Context) = context.startActivity(SellAnItemActivity.createIntent(context))

    /** The shipping class picker of the listing form; its choice comes back with request code 192. */
    fun openShippingSelection(activity: Activity, shipping: List<Shipping>) =
            activity.startActivityForResult(ShippingClassesListActivity.createIntent(activity, shipping), 192)

    /** The options of one product attribute; its choice comes back with request code 1193. */
    fun openAttributeList(activity: Activity, attribute: Attribute) =
            activity.startActivityForResult(AttributeListActivity.createIntent(activity, attribute), 1193)

    /** A shipping method's rates; the edited method comes back with request code 9001. */
    fun editShippingMethod(activity: AppCompatActivity, method: ShippingMethod, config: ShippingConfigResponse) =
            activity.startActivityForResult(EditMethodActivity.createIntent(activity, method, config), 9001)

    fun openListings(context: Context) = context.startActivity(ListingsActivity.newIntent(context))

    // ---- the seller account: statement, paying it, payouts, payment options ----
    fun openMyAccount(context: Context) = context.startActivity(AccountActivity.createIntent(context))

    /** The account payment by card for [amount] (the payments area's card form). */
    fun openCreditCardPayment(activity: Activity, amount: Double) =
            activity.startActivity(AccountPaymentCreditCardActivity.createIntent(activity, amount))

    fun openEftPayment(activity: Activity) = activity.startActivity(AccountPaymentEftActivity.createIntent(activity))

    fun openPayoutRequest(context: Context) = context.startActivity(PayoutRequestActivity.createIntent(context))

    /** The pending payout request; a withdrawal comes back with request code 1039. */
    fun openPendingRequest(activity: Activity) =
            activity.startActivityForResult(PendingRequestActivity.createIntent(activity), PENDING_PAYOUT_REQUEST)

    fun openPaymentOptions(context: Context) = context.startActivity(PaymentOptionsActivity.createIntent(context))

    fun goBack(activity: Activity) = activity.onBackPressed()

    fun openLink(context: Context, url: String) = openUrl(context, url)

    fun openRecentlyViewed(context: Context) = context.startActivity(BaseViewedItemsActivity.getViewedItemsIntent(context))

    fun openDealOfTheWeek(context: Context) = context.startActivity(DealsActivity.createIntent(context))
    // ---- the buyer lists: saved searches, live auctions, classified responses, SNCs, vouchers ----
    fun openSavedSearches(context: Context) = context.startActivity(SavedSearchesActivity.createIntent(context))

    fun openSavedSearchResults(context: Context, savedSearch: SavedSearch) =
            context.startActivity(BaseSearchActivity.createSavedSearchIntent(context, savedSearch))

    /** The options screen's RESULT_OK (saved or deleted) reloads the list (SavedSearchesActivity). */
    fun openSavedSearchOptions(activity: Activity, savedSearch: SavedSearch) =
            activity.startActivityForResult(SavedSearchOptionsActivity.createIntent(activity, savedSearch), SAVED_SEARCH_OPTIONS_REQUEST)

    fun openSncs(context: Context) = context.startActivity(SncsActivity.createIntent(context))

    /** The SNC screen answers RESULT_OK with the submitted SNC's reference; the list drops it (SncsActivity). */
    fun openSncDetail(activity: Activity, token: String) =
            activity.startActivityForResult(SncDetailActivity.getSncDetailIntent(activity, token), SNC_DETAIL_REQUEST)

    /** The other party of an order is reached from the order's own screen (its chat and contact details). */
    fun openOrderContact(context: Context, orderId: Int) = showOrderDetails(context, orderId)

    fun openLiveAuctions(context: Context) = context.startActivity(AuctionsActivity.createIntent(context))

    fun openResponsesToClassifieds(context: Context) = context.startActivity(ResponsesToClassifiedsActivity.createIntent(context))

    fun openResponseToClassified(context: Context, bidId: Long) =
            context.startActivity(ResponseToClassifiedActivity.createIntent(context, bidId))

    /** Shares [text] under the subject [title] through the apps that take text. */
    fun share(context: Context, title: String?, text: String) = context.startActivity(Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text), title))

    fun openVoucherAccount(context: Context) = context.startActivity(VoucherParentActivity.newIntent(context))

    /** A voucher account transaction's order (its purpose entity). */
    fun openPurposeEntity(context: Context, purposeEntityId: Int) = openEntity(context, purposeEntityId)

    /** Buying a voucher is done on the site: no screen of the app does it. */
    fun openBuyVoucher(context: Context?) = context?.let { openUrl(it, "$WEB_URL/jsp/voucher/BuyVoucher.jsp") }
    // ---- end of the buyer lists ----

    fun openLandingPageById(context: Context, landingPageId: String) =
            openUrl(context, "$WEB_URL/content/?LandingPage_LandingPageId=$landingPageId")

    fun openLandingPageByUrl(context: Context, groupId: String, urlName: String) =
            openUrl(context, "$WEB_URL/content/$groupId/$urlName")

    fun openCart(context: Context) = context.startActivity(CartActivity.createCartIntent(context))

    /** A user's profile (e.g. a seller's) with their ratings. */
    fun openUserProfile(context: Context, userId: Int) =
            context.startActivity(UserRatingsActivity.createIntentForUser(context, userId))

    /** A store's "about" or policy [text] under [title]; nothing opens for an empty text. */
    fun openStoreInfo(context: Context, text: String?, title: String) {
        AboutStoreActivity.newIntent(context, text ?: "", title)?.let { context.startActivity(it) }
    }

    /** The search screen (phone or tablet) searching [searchTerm]. */
    fun openSearchWith(context: Context, searchTerm: String) =
            context.startActivity(BaseSearchActivity.createTermIntent(context, searchTerm))

    /** A search of [searchType] for [userId], e.g. the listings of a user (USER_PROFILE). */
    fun navigateToSearch(context: Context, userId: Int, searchType: SearchType) =
            context.startActivity(BaseSearchActivity.createTypedIntent(context, userId, searchType))

    fun navigateToSuggestion(context: Context, suggestion: SearchSuggestion) =
            context.startActivity(BaseSearchActivity.createSuggestionIntent(context, suggestion))

    fun navigateToRecentSearch(context: Context, recentSearch: RecentSearch) =
            context.startActivity(BaseSearchActivity.createRecentSearchIntent(context, recentSearch))

    // Seller listings and sales: the listings reload when a listing changed (646), its
    // details when a bid was deleted (283), the sales when an order changed (473), the statuses
    // when one was added, edited or deleted (72).

    fun openSellerListing(activity: Activity, tradeId: Int) =
            activity.startActivityForResult(ListingDetailsActivity.createIntent(activity, tradeId), LISTING_CHANGED_REQUEST)

    /** The bids on [trade]; nothing opens without bids' delete reasons (ListingBidsActivity.createIntent). */
    fun showBidList(activity: Activity, trade: Trade, bidDeleteReasons: List<BidDeleteReason>?) {
        ListingBidsActivity.createIntent(activity, trade, bidDeleteReasons)?.let { activity.startActivityForResult(it, BIDS_CHANGED_REQUEST) }
    }

    fun openListingDeleteBid(activity: Activity, tradeId: Int, bidId: Long, reasons: List<BidDeleteReason>?) {
        ListingDeleteBidActivity.createIntent(activity, reasons, bidId, tradeId)?.let { activity.startActivityForResult(it, DELETE_BID_REQUEST) }
    }

    /** The seller's store on the site (the app has no store screen of the seller's own). */
    fun showSellerStore(activity: Activity) = openUrl(activity, "$WEB_URL/jsp/seller/store/Store.jsp")

    fun showSearch(context: Context, userId: Int, searchType: SearchType) = navigateToSearch(context, userId, searchType)

    fun openSearch(activity: Activity, userId: Int, searchType: SearchType) = navigateToSearch(activity, userId, searchType)

    fun openSellerOrderDetail(activity: Activity, orderId: Int) = activity.startActivityForResult(
            OrderDetailActivity.newIntentWithUserType(activity, orderId, UserType.SELLER), SALE_CHANGED_REQUEST)

    /** Edits [status], or adds a status when it is null. */
    fun openEditOrderStatus(activity: Activity, status: SellerOrderStatus?) =
            activity.startActivityForResult(EditOrderStatusActivity.createIntent(activity, status), EDIT_ORDER_STATUS_REQUEST)

    // Delivery addresses
    fun openAddresses(activity: Activity) = activity.startActivity(AddressesActivity.createIntent(activity))

    /** Checkout's address book: the chosen address comes back for [ADDRESS_REQUEST]. */
    fun openAddressBook(activity: Activity) =
            activity.startActivityForResult(AddressesActivity.createCheckoutIntent(activity), ADDRESS_REQUEST)

    /** A first address, asked for by a bid or an offer. */
    fun openAddAddress(activity: Activity) = activity.startActivity(EditAddressActivity.noAddressesIntent(activity))

    /** The postal code of a suburb, handed to [fragment] for [POSTAL_CODE_REQUEST]. */
    fun openPostalPointLookup(activity: Activity?, fragment: Fragment) =
            fragment.startActivityForResult(PostalCodeFinderActivity.newIntent(activity!!), POSTAL_CODE_REQUEST)

    /** A Pargo pickup point to choose, handed to [fragment] for [PARGO_POINT_REQUEST]. */
    fun openPargoLookup(activity: Activity, fragment: Fragment) =
            fragment.startActivityForResult(PargoActivity.newIntent(activity), PARGO_POINT_REQUEST)
    // settings

    fun openSettings(context: Context) = context.startActivity(SettingsActivity.createIntent(context))

    fun openAccountDetails(context: Context) = context.startActivity(AccountDetailsActivity.createIntent(context))

    fun openChangeEmail(context: Context) = context.startActivity(ChangeEmailAddressActivity.newIntent(context))

    fun openChangePassword(context: Context) = context.startActivity(ChangePasswordActivity.getCallingIntent(context))

    fun openHelp(context: Context) = context.startActivity(SupportActivity.newIntent(context))

    fun openNewsletters(context: Context) = context.startActivity(NewslettersActivity.getCallingIntent(context))

    fun openNotifications(context: Context) = context.startActivity(NotificationSettingsActivity.newIntent(context))

    fun openNotificationOptions(context: Context, userType: UserType) =
            context.startActivity(NotificationOptionsActivity.newIntent(context, userType))

    fun openTerms(context: Context, isViewingOnly: Boolean) =
            context.startActivity(TermsAndConditionsActivity.createIntent(context, isViewingOnly))

    fun openXRated(context: Context) = context.startActivity(XRatedActivity.newIntent(context))

    /** The adult-content terms, for a result: accepted or declined. */
    fun showXRatedTerms(activity: Activity) = activity.startActivityForResult(TermsActivity.newIntent(activity), XRATED_TERMS_REQUEST)

    fun openSavedCards(context: Context) = context.startActivity(SavedCardsActivity.createIntent(context))

    fun openEmailAlerts(context: Context) = context.startActivity(EmailAlertsActivity.newIntent(context))

    fun openSignIn(activity: Activity) = openLogin(activity)

    /** After a failed password reset: a new reset link is asked for. */
    fun launch(context: Context) = context.startActivity(ForgotPasswordActivity.createIntent(context))

    /** A changed mobile number is confirmed with the one-time PIN; its result goes to [fragment]. */
    fun startOtp(activity: Activity, fragment: Fragment, response: OtpRequiredResponse) {
        fragment.startActivityForResult(OneTimePinConfirmationActivity.newIntent(activity, response), OTP_REQUEST)
    }

    /** A new mail to [email] in the user's mail app. */
    fun sendEmail(activity: Activity, subject: String, email: String?) {
        activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${email ?: ""}"))
                .putExtra(Intent.EXTRA_SUBJECT, subject))
    }

    /** The questions asked about [tradeId], as [userType] sees them. */
    fun navigateToQuestions(context: Context, userType: UserType, tradeId: Int) =
            context.startActivity(QuestionsListActivity.getCallingIntent(context, userType, tradeId))

    /** The questions [userType] asked or was asked, on every trade (the My area's rows). */
    fun openQuestions(context: Context, userType: UserType) = navigateToQuestions(context, userType, -1)

    /** The offers [userType] made or received (the My area's rows). */
    fun openOffers(context: Context, userType: UserType) =
            context.startActivity(OfferListActivity.DeepLinkIntents.getCallingIntent(context, userType.itemId))

    /** The conversation with the seller of [tradeId]: its questions and answers. */
    fun openContactSeller(context: Context, userType: UserType, tradeId: Int) = navigateToQuestions(context, userType, tradeId)

    /** The owner's menu of their own listing [tradeId]: its questions. */
    fun openTradeMenu(context: Context, userType: UserType, tradeId: Int) = navigateToQuestions(context, userType, tradeId)

    /** An offer made: its detail, as [userType] (a UserType id) sees it. */
    fun openMakeOffer(context: Context, offerId: Int, userType: Int) =
            context.startActivity(OfferDetailActivity.createIntent(context, offerId, userType))

    /** The seller's [prompts] to answer; they come back as request [PROMPTS_REQUEST] (ContactSellerActivity). */
    fun openPrompts(activity: Activity, prompts: List<Prompt>) =
            activity.startActivityForResult(PromptsActivity.createIntent(activity, prompts), PROMPTS_REQUEST)

    /** The bidders on [tradeId] to report one of; the pick comes back as request [SUSPICIOUS_USER_REQUEST]. */
    fun openSuspiciousUsers(activity: Activity, tradeId: Int) =
            activity.startActivityForResult(SuspiciousUsersActivity.createIntent(activity, tradeId), SUSPICIOUS_USER_REQUEST)

    /** The buyer's or seller's part of My Dallanor. */
    fun openBuyerArea(activity: Activity, userType: UserType) = openMyDallanor(activity)

    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        const val LOGIN_REQUEST = 1001
        /** CheckoutActivity.REQUEST_CODE_ADDRESS */
        const val ADDRESS_REQUEST = 1019
        /** The request codes EditAddressFragment reads the lookups' answers under. */
        const val PARGO_POINT_REQUEST = 99
        const val POSTAL_CODE_REQUEST = 999
        private const val VIEW_TRADE_REQUEST = 973
        const val OTP_REQUEST = 1999
        /** PayoutRequestActivity reads a withdrawn request's answer under this code. */
        const val PENDING_PAYOUT_REQUEST = 1039
        const val XRATED_TERMS_REQUEST = 1002
        /** A screen that changed an order; the order screen reloads (OrderDetailActivity). */
        const val ORDER_CHANGED_REQUEST = 175
        const val PROMPTS_REQUEST = 2002
        const val SUSPICIOUS_USER_REQUEST = 3802
        /** The saved search options screen (SavedSearchesActivity.onActivityResult). */
        const val SAVED_SEARCH_OPTIONS_REQUEST = 496
        /** An SNC's screen (SncsActivity.onActivityResult). */
        const val SNC_DETAIL_REQUEST = 364
        private const val LISTING_CHANGED_REQUEST = 646
        private const val BIDS_CHANGED_REQUEST = 283
        private const val DELETE_BID_REQUEST = 906
        private const val SALE_CHANGED_REQUEST = 473
        private const val EDIT_ORDER_STATUS_REQUEST = 72
        private const val WEB_URL = "https://m.auction.example"
        private const val ITEM = "itempage.ItemPageActivity"
    }
}
