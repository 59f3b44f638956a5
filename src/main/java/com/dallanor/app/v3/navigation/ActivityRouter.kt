/*
 * Each home toolbar action hands the calling activity to the shared BuyerNavigator. Login is
 * started for request 1001, and contact opens a fixed help page through openUrl.
 */
package com.dallanor.app.v3.navigation

import android.app.Activity

/** Opens the screens behind the home toolbar's buttons. */
class ActivityRouter(private val buyerNavigator: BuyerNavigator) {

    fun showMyActivity(activity: Activity) = buyerNavigator.openMyDallanor(activity)

    fun showLoginActivity(activity: Activity) = buyerNavigator.openLogin(activity)

    fun showSearchActivity(activity: Activity) = buyerNavigator.openSearch(activity)

    fun showContactActivity(activity: Activity) =
            buyerNavigator.openUrl(activity, "https://m.auction.example/help/contact")
}
