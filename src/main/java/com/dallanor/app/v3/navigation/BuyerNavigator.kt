package com.dallanor.app.v3.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.dallanor.app.R
import android.view.inputmethod.InputMethodManager
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.enums.PaymentMethod
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade.PaymentsMadeActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list.FeedbackListActivity
import com.dallanor.app.v3.feature.search.BaseSearchActivity
import com.dallanor.app.v3.model.Category
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.v3.model.OrderDetailDisplay
import com.dallanor.app.v3.model.RecentSearch
import com.dallanor.app.v3.model.SavedCard
import com.dallanor.app.v3.model.SearchSuggestion
import com.dallanor.app.v3.repository.SessionManager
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

    /** The toolbar's up arrow; the other default menu items are handled by their screens. */
    fun onMenuItemSelected(activity: Activity, item: MenuItem) {
        if (item.itemId == android.R.id.home) {
            activity.onBackPressed()
        } else if (item.itemId == R.id.action_cart) {
            openCart(activity)
        }
    }

    fun openSession(activity: Activity) = openLogin(activity)

    fun openLogin(activity: Activity) {
        activity.startActivityForResult(screen(activity, LOGIN), LOGIN_REQUEST)
    }

    /** The session was refused: it is dropped and the user is asked to log in again. */
    fun handleUnauthorized(activity: Activity) {
        session.clear()
        openLogin(activity)
    }

    fun openTrade(context: Context, tradeId: Int) = context.startActivity(ItemPageActivity.getCallingIntent(context, tradeId))

    fun openTradeDetail(context: Context, tradeId: Int) = openTrade(context, tradeId)

    fun openItem(context: Context, tradeId: Int) = openTrade(context, tradeId)

    fun openPromotion(context: Context, promoId: Int) =
            context.startActivity(BaseSearchActivity.createPromoIntent(context, promoId))

    fun openCategory(context: Context, category: Category) =
            context.startActivity(BaseSearchActivity.createCategoryIntent(context, category))

    fun openCategory(context: Context, categoryId: Int) = openCategory(context, Category().apply { this.categoryId = categoryId })

    fun openShopByCategory(context: Context) = open(context, "categorybrowse.CategoryBrowseActivity")

    fun openStores(context: Context) = open(context, "stores.StoresActivity")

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
    fun showCheckout(context: Context, orderId: Int) = open(context, "checkout.CheckoutActivity", Bundle().apply {
        putInt("com.dallanor.app.EXTRA_ORDER_ID", orderId)
        putBoolean("COMBINE_ORDERS_EXTRA", false)
    })

    /** A purchase's item: the first item of the order. */
    fun showItemDetails(context: Context, order: OrderDetailDisplay) {
        order.orderItemsList?.firstOrNull()?.trade?.let { openTrade(context, it.tradeId) }
    }

    /** The seller's status of an order; the order reloads when it was changed (request 175). */
    fun openOrderStatus(activity: Activity, statusId: Int, orderId: Int) {
        activity.startActivityForResult(screen(activity, "mybidorbuy.seller.sales.orderstatus.OrderStatusActivity")
                .putExtra("com.dallanor.app.EXTRA_SELLER_STATUS_ID", statusId)
                .putExtra("com.dallanor.app.EXTRA_ORDER_ID", orderId), ORDER_CHANGED_REQUEST)
    }

    /** The site's messages with a user (the app has no chat screen). */
    fun openChat(context: Context, userId: Int) = openUrl(context, "$WEB_URL/jsp/messages/Messages.jsp?userId=$userId")

    fun showVoucherHelp(context: Context?) = context?.let { open(it, "settings.support.SupportActivity") }

    fun openCreditCard(activity: Activity, order: OrderDetail) = openPayment(activity, "creditcard.CreditCardActivity", order)

    fun openSavedCard(activity: Activity, order: OrderDetail, card: SavedCard?, amount: Double) =
            openPayment(activity, "creditcard.CreditCardActivity", order, Bundle().apply {
                putParcelable("com.dallanor.app.SAVED_CARD", Parcels.wrap(card))
                putDouble("com.dallanor.app.SAVED_CARD_AMOUNT", amount)
            })

    /** Instant EFT or cash deposit: the bank to pay into. */
    fun openPaymentMethod(activity: Activity, order: OrderDetail, method: PaymentMethod) =
            openPayment(activity, "eftcashdeposit.BankSelectActivity", order, Bundle().apply {
                putBoolean("com.dallanor.app.v3.feature.payments.eft.cash.deposit.IS_EFT", method == PaymentMethod.EFT)
            })

    fun openMasterpass(activity: Activity, order: OrderDetail) = openPayment(activity, "masterpass.MasterPassAmountActivity", order)

    fun openMobicred(activity: Activity, order: OrderDetail) = openPayment(activity, "mobicred.MobicredActivity", order)

    fun openSCode(activity: Activity, order: OrderDetail) = openPayment(activity, "scode.SCodeActivity", order)

    fun openSnapScan(activity: Activity, order: OrderDetail) = openPayment(activity, "snapscan.SnapScanAmountActivity", order)

    fun openVoucher(activity: Activity, order: OrderDetail) = openPayment(activity, "voucher.VoucherActivity", order)

    fun openZapper(activity: Activity, order: OrderDetail) = openPayment(activity, "zapper.ZapperAmountActivity", order)

    private fun openPayment(activity: Activity, name: String, order: OrderDetail, extras: Bundle = Bundle()) =
            open(activity, "payments.$name", extras.apply { putParcelable("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(order)) })

    fun openWatchlist(context: Context) = open(context, "watchlist.WatchlistActivity")

    fun openSales(context: Context) = open(context, "mybidorbuy.seller.sales.SalesActivity")

    fun openListings(context: Context) = open(context, "mybidorbuy.seller.listings.ListingsActivity")

    fun openRecentlyViewed(context: Context) = open(context, "mybidorbuy.buyer.vieweditems.ViewedItemsActivity")

    fun openDealOfTheWeek(context: Context) = open(context, "deals.DealsActivity")

    fun openLandingPageById(context: Context, landingPageId: String) =
            openUrl(context, "$WEB_URL/content/?LandingPage_LandingPageId=$landingPageId")

    fun openLandingPageByUrl(context: Context, groupId: String, urlName: String) =
            openUrl(context, "$WEB_URL/content/$groupId/$urlName")

    fun openCart(context: Context) = open(context, "cart.CartActivity")

    /** A user's profile (e.g. a seller's) with their ratings. */
    fun openUserProfile(context: Context, userId: Int) =
            open(context, "profile.UserRatingsActivity", Bundle().apply { putInt("com.dallanor.app.v3.model.USER", userId) })

    /** A store's "about" or policy [text] under [title]; nothing opens for an empty text. */
    fun openStoreInfo(context: Context, text: String?, title: String) {
        if (!text.isNullOrEmpty()) {
            open(context, "profile.AboutStoreActivity", Bundle().apply {
                putString("com.dallanor.app.ACTIVITY_TITLE", title)
                putString("com.dallanor.app.ABOUT_TEXT", text)
            })
        }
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

    /** The questions asked about [tradeId], as [userType] sees them. */
    fun navigateToQuestions(context: Context, userType: UserType, tradeId: Int) =
            open(context, QUESTIONS, Bundle().apply {
                putInt("com.dallanor.app.USER_TYPE_KEY", userType.itemId)
                putInt("com.dallanor.app.TRADE_ID_KEY", tradeId)
            })

    /** The conversation with the seller of [tradeId]: its questions and answers. */
    fun openContactSeller(context: Context, userType: UserType, tradeId: Int) = navigateToQuestions(context, userType, tradeId)

    /** The owner's menu of their own listing [tradeId]: its questions. */
    fun openTradeMenu(context: Context, userType: UserType, tradeId: Int) = navigateToQuestions(context, userType, tradeId)

    /** An offer made: the commit holds no offer screen, so the site's page of it. */
    fun openMakeOffer(context: Context, offerId: Int, userType: Int) =
            openUrl(context, "$WEB_URL/offer/$offerId?userType=$userType")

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

    private fun screen(context: Context, name: String): Intent =
            Intent().setClassName(context, "com.dallanor.app.v3.feature.$name")

    private fun open(context: Context, name: String, extras: Bundle = Bundle()) {
        context.startActivity(screen(context, name).putExtras(extras))
    }

    companion object {
        const val LOGIN_REQUEST = 1001
        /** A screen that changed an order; the order screen reloads (OrderDetailActivity). */
        const val ORDER_CHANGED_REQUEST = 175
        private const val WEB_URL = "https://m.auction.example"
        private const val LOGIN = "login.LoginActivity"
        private const val QUESTIONS = "mybidorbuy.common.questions.list.QuestionsListActivity"
    }
}
