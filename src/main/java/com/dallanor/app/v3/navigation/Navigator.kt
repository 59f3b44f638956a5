package com.dallanor.app.v3.navigation

import android.app.Activity
import android.content.Context

/**
 * Screen-to-screen navigation of the settings and account flows; their areas add its members.
 * The screens it shares with the rest of the app open through [buyerNavigator].
 */
class Navigator(private val buyerNavigator: BuyerNavigator) {

    fun openUrl(context: Context, url: String) = buyerNavigator.openUrl(context, url)

    fun openRecentlyViewed(context: Context) = buyerNavigator.openRecentlyViewed(context)

    /** The welcome screen's "Home": the home screen as the task's only screen. */
    fun openHome(activity: Activity) = buyerNavigator.reset(activity)

    /** The site's customer-support contact page. */
    fun openCustomerSupport(context: Context) = openUrl(context, "https://m.auction.example/help/contact")
}
