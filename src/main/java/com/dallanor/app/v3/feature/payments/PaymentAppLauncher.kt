package com.dallanor.app.v3.feature.payments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dallanor.app.v3.feature.settings.addresses.edit.EditAddressActivity
import com.dallanor.app.v3.model.Address
import com.dallanor.app.v3.feature.checkout.CheckoutActivity
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.itempage.bid.BidActivity
import com.dallanor.app.v3.feature.itempage.buyerprotection.BuyerProtectionActivity
import com.dallanor.app.v3.feature.itempage.contactseller.ContactSellerActivity
import com.dallanor.app.v3.feature.itempage.financecalculator.FinanceCalculatorActivity
import com.dallanor.app.v3.feature.itempage.makeanoffer.MakeAnOfferActivity
import com.dallanor.app.v3.feature.itempage.reportaproblem.ReportAProblemActivity
import com.dallanor.app.v3.feature.itempage.gallery.ImageGalleryActivity
import com.dallanor.app.v3.feature.shipping.pargo.AboutPargoActivity
import com.dallanor.app.v3.feature.shipping.pargo.PargoActivity
import com.dallanor.app.v3.model.Category
import com.dallanor.app.v3.model.Image
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.v3.model.TradeBidHistoryResponse
import com.dallanor.app.v3.feature.login.LoginActivity
import com.dallanor.app.v3.navigation.BuyerNavigator
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.navigation.IntentResolver
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions.PaymentOptionsActivity
import com.dallanor.app.v3.feature.payments.creditcard.ThreeDSecureActivity
import com.dallanor.app.v3.feature.payments.masterpass.MasterPassDetailActivity
import com.dallanor.app.v3.feature.payments.mobicred.MobicredOtpActivity
import com.dallanor.app.v3.feature.payments.scode.SCodeDetailActivity
import com.dallanor.app.v3.feature.payments.snapscan.SnapScanDetailActivity
import com.dallanor.app.v3.feature.payments.zapper.ZapperDetailActivity
import com.dallanor.app.v3.model.MobicredRequestResponse
import com.dallanor.app.v3.model.OrderDetail
import android.content.Context
import android.net.Uri
import com.dallanor.app.v3.model.CreditCardPaymentRequest
import com.dallanor.app.v3.model.Payment
import com.dallanor.app.v3.model.ThreeDSecureResponse
import org.parceler.Parcels

/**
 * Opens the screens that the payment, order and item flows hand over to. The item page's action
 * screens (bid, make an offer, contact seller, finance calculator, report a problem) return to the
 * item page with their request codes; checkout is opened by class name until its area comes in.
 */
class PaymentAppLauncher(private val navigator: BuyerNavigator) {

    fun showImages(activity: Activity?, images: List<Image>?) {
        activity?.startActivity(ImageGalleryActivity.createIntent(activity, images.orEmpty()))
    }

    fun openSearch(activity: Activity, userId: Int, searchType: SearchType) =
            navigator.navigateToSearch(activity, userId, searchType)

    fun openCategory(activity: Activity, category: Category?) {
        if (category != null) navigator.openCategory(activity, category)
    }

    /** Checkout of [tradeIds], each order alone unless [combineOrders]. */
    fun buyNow(activity: Activity, tradeIds: List<Int>, combineOrders: Boolean) {
        activity.startActivity(CheckoutActivity.createTradeIdsIntent(activity, ArrayList(tradeIds), combineOrders))
    }

    fun bidNow(activity: Activity, trade: Trade, bidHistory: List<TradeBidHistoryResponse>?) {
        activity.startActivityForResult(BidActivity.createIntent(activity, trade, bidHistory.orEmpty()), BID_REQUEST)
    }

    fun openMakeOffer(activity: Activity, trade: Trade) {
        activity.startActivityForResult(MakeAnOfferActivity.createIntent(activity, trade), MAKE_OFFER_REQUEST)
    }

    /** An offer already made: its detail. */
    fun makeOffer(activity: Activity, offerId: Int, userType: Int) = navigator.openMakeOffer(activity, offerId, userType)

    fun contactSeller(activity: Activity, trade: Trade) {
        activity.startActivityForResult(ContactSellerActivity.newIntent(activity, trade), CONTACT_SELLER_REQUEST)
    }

    fun financeCalculator(activity: Activity, trade: Trade) {
        activity.startActivity(FinanceCalculatorActivity.createIntent(activity, trade))
    }

    fun reportProblem(activity: Activity, tradeId: Int) {
        activity.startActivityForResult(ReportAProblemActivity.createIntent(activity, tradeId), REPORT_PROBLEM_REQUEST)
    }

    fun openBuyerProtection(activity: Activity) = activity.startActivity(BuyerProtectionActivity.newIntent(activity))

    fun openAboutPargo(activity: Activity) = activity.startActivity(AboutPargoActivity.newIntent(activity))

    fun openPargoPoints(activity: Activity) = activity.startActivity(PargoActivity.newIntent(activity))

    companion object {
        /** A new seller's next step: the payment options their buyers may use. */
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(PaymentOptionsActivity.createIntent(activity))
        }
        private const val CONTACT_SELLER_REQUEST = 1002
        private const val BID_REQUEST = 2100
        private const val MAKE_OFFER_REQUEST = 3800
        private const val REPORT_PROBLEM_REQUEST = 3801

        /** The login screen, for a result with request code [BuyerNavigator.LOGIN_REQUEST]. */
        @JvmStatic
        fun launchLogin(fragment: Fragment) {
            fragment.startActivityForResult(LoginActivity.getCallingIntent(fragment.requireContext()),
                    BuyerNavigator.LOGIN_REQUEST)
        }

        /** The order of an accepted offer, as its seller sees it. */
        @JvmStatic
        fun openSellerOrder(activity: Activity, orderId: Int) =
                activity.startActivity(OrderDetailActivity.newIntentWithUserType(activity, orderId, UserType.SELLER))

        /** The buyer's order of an accepted offer, once checked out. */
        @JvmStatic
        fun openCheckedOutOrder(activity: Activity, orderId: Int) =
                activity.startActivity(OrderDetailActivity.newIntent(activity, orderId))

        /** The buyer's order of an accepted offer that is not checked out yet: its checkout. */
        @JvmStatic
        fun openOrderCheckout(activity: Activity, orderId: Int) =
                (activity.application as BobeApplication).graph.buyerNavigator.showCheckout(activity, orderId)

        /** Back on order [orderId] once [payment] was made (or is awaited). */
        @JvmStatic
        fun launchPaymentResult(activity: Activity, orderId: Int, payment: Payment?) =
                activity.startActivity(OrderDetailActivity.newPaymentReturnIntent(activity, orderId, payment))

        /** The details of listing [tradeId] once its fee is paid, or its payment was left. */
        @JvmStatic
        fun startListingDetails(activity: Activity, tradeId: Int) = IntentResolver.startListingDetails(activity, tradeId)

        /** The card issuer's 3-D Secure page for the card payment [request] that asked for it. */
        @JvmStatic
        fun launchThreeDSecure(activity: Activity, response: ThreeDSecureResponse, request: CreditCardPaymentRequest) =
                activity.startActivity(ThreeDSecureActivity.createIntent(activity, request, response))

        /** Masterpass's payment of [amount] on [order]: its reference and the link into the Masterpass app. */
        @JvmStatic
        fun startPayment(activity: Activity, order: OrderDetail, amount: String) =
                activity.startActivity(MasterPassDetailActivity.createIntent(activity, amount, order))

        /** Mobicred's one-time PIN for the purchase [response]; [fragment] hears back under [requestCode]. */
        @JvmStatic
        fun startPayment(activity: Activity, fragment: Fragment, response: MobicredRequestResponse, order: OrderDetail,
                         requestCode: Int) =
                fragment.startActivityForResult(MobicredOtpActivity.createIntent(activity, response, order), requestCode)

        /** The SCode retail code for paying [amount] on [order] at a till. */
        @JvmStatic
        fun launch(activity: Activity, order: OrderDetail, amount: String) =
                activity.startActivity(SCodeDetailActivity.createIntent(activity, amount, order))

        @JvmStatic
        fun startSnapScanDetail(activity: Activity, order: OrderDetail, amount: String) =
                activity.startActivity(SnapScanDetailActivity.createIntent(activity, amount, order))

        /** Zapper's payment of [amount] on [order]. */
        @JvmStatic
        fun launchPayment(activity: Activity, order: OrderDetail, amount: String) =
                activity.startActivity(ZapperDetailActivity.createIntent(activity, amount, order))

        /** The app store's page of the app [packageName]. */
        @JvmStatic
        fun openStorePage(packageName: String, context: Context?) =
                openStore(context, Uri.parse("market://details?id=$packageName"))

        /** The app store's search for the payment app [name], to install it. */
        @JvmStatic
        fun launchInstaller(name: String, context: Context?) = openStore(context, Uri.parse("market://search?q=$name"))

        /** The app [packageName] when it is installed, else its store page. */
        @JvmStatic
        fun openApp(packageName: String, context: Context?) {
            val launch = context?.packageManager?.getLaunchIntentForPackage(packageName)
            if (launch != null) context?.startActivity(launch) else openStorePage(packageName, context)
        }

        private fun openStore(context: Context?, page: Uri) {
            try {
                context?.startActivity(Intent(Intent.ACTION_VIEW, page).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // No app on the device can open the store page.
            }
        }

        /** The address form answers [fragment] under these codes (AddressesFragment.onActivityResult). */
        private const val EDIT_ADDRESS_REQUEST = 1
        private const val ADD_ADDRESS_REQUEST = 2

        @JvmStatic
        fun launchAddAddress(activity: Activity, fragment: Fragment) =
                fragment.startActivityForResult(EditAddressActivity.newAddressIntent(activity), ADD_ADDRESS_REQUEST)

        /** In checkout the form closes once the address is saved. */
        @JvmStatic
        fun launchAddAddressForCheckout(activity: Activity, fragment: Fragment) =
                fragment.startActivityForResult(EditAddressActivity.noAddressesIntent(activity), ADD_ADDRESS_REQUEST)

        @JvmStatic
        fun launchEditAddress(activity: Activity, address: Address, fragment: Fragment) =
                fragment.startActivityForResult(EditAddressActivity.editAddressIntent(activity, address), EDIT_ADDRESS_REQUEST)

        @JvmStatic
        fun launchEditAddressForCheckout(activity: Activity, address: Address, fragment: Fragment) =
                fragment.startActivityForResult(EditAddressActivity.checkoutAddressIntent(activity, address),
                        EDIT_ADDRESS_REQUEST)
    }
}
