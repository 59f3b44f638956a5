package com.dallanor.app.v3.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import android.content.Context
import com.dallanor.app.v3.model.Prompt
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher
import com.dallanor.app.v3.model.Payment
import java.lang.ref.WeakReference

/**
 * Screen-to-screen navigation of the settings and account flows; their areas add its members.
 * It acts on the screen in front, which the application tells it as screens resume; the screens
 * it shares with the rest of the app open through [buyerNavigator].
 */
class Navigator(private val buyerNavigator: BuyerNavigator) {

    private var current = WeakReference<Activity>(null)

    fun onScreenResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    /** Back from a pane that was pushed over the screen in front; a screen without one stays. */
    fun navigateBack() {
        (current.get() as? FragmentActivity)?.supportFragmentManager?.popBackStack()
    }

    fun openUrl(context: Context, url: String) = buyerNavigator.openUrl(context, url)

    fun openPrompts(activity: Activity, prompts: List<Prompt>) = buyerNavigator.openPrompts(activity, prompts)

    fun openRecentlyViewed(context: Context) = buyerNavigator.openRecentlyViewed(context)

    /** The welcome screen's "Home": the home screen as the task's only screen. */
    fun openHome(activity: Activity) = buyerNavigator.reset(activity)

    /** The site's customer-support contact page. */
    fun openCustomerSupport(context: Context) = openUrl(context, "https://m.auction.example/help/contact")

    /** A card payment authenticated by 3-D Secure: back on its order, which shows [payment]. */
    fun startOrderPaymentResult(activity: Activity, orderId: Int, payment: Payment) =
            PaymentAppLauncher.launchPaymentResult(activity, orderId, payment)

    /** A listing fee paid after 3-D Secure: the seller's listings, the new one among them. */
    fun startListingResult(activity: Activity) = buyerNavigator.openListings(activity)
}
