package com.dallanor.app.v3.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.forgotpassword.ForgotPasswordActivity
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.login.LoginActivity
import com.dallanor.app.v3.feature.onetimepinconfirmation.OneTimePinConfirmationActivity
import com.dallanor.app.v3.feature.registration.EmailConfirmationActivity
import com.dallanor.app.v3.feature.registration.RegistrationActivity
import com.dallanor.app.v3.feature.termsandconditions.TermsAndConditionsActivity
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorActivity
import com.dallanor.app.v3.feature.search.BaseSearchActivity
import com.dallanor.app.v3.model.Category
import com.dallanor.app.v3.model.OtpRequiredResponse
import com.dallanor.app.v3.model.RecentSearch
import com.dallanor.app.v3.model.SearchSuggestion
import com.dallanor.app.v3.model.User
import com.dallanor.app.v3.repository.SessionManager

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
        activity.startActivityForResult(LoginActivity.getCallingIntent(activity), LOGIN_REQUEST)
    }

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

    fun openTrade(context: Context, tradeId: Int) = open(context, ITEM, Bundle().apply { putInt("EXTRA_TRADE_ID", tradeId) })

    fun openTradeDetail(context: Context, tradeId: Int) = openTrade(context, tradeId)

    fun openItem(context: Context, tradeId: Int) = openTrade(context, tradeId)

    fun openPromotion(context: Context, promoId: Int) =
            context.startActivity(BaseSearchActivity.createPromoIntent(context, promoId))

    fun openCategory(context: Context, category: Category) =
            context.startActivity(BaseSearchActivity.createCategoryIntent(context, category))

    fun openCategory(context: Context, categoryId: Int) = openCategory(context, Category().apply { this.categoryId = categoryId })

    fun openShopByCategory(context: Context) = open(context, "categorybrowse.CategoryBrowseActivity")

    fun openStores(context: Context) = open(context, "stores.StoresActivity")

    fun openPurchases(context: Context) = open(context, "mybidorbuy.buyer.purchases.PurchasesActivity")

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
        private const val WEB_URL = "https://m.auction.example"
        private const val ITEM = "itempage.ItemPageActivity"
    }
}
