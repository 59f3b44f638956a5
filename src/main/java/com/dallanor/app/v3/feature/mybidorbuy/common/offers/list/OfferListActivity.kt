/*
 * Hosts the buyer or seller offer list. It reads the user type from the launching intent and
 * stores it on an OfferListViewModel, which the list fragment also obtains from this activity. It
 * then logs a screen view for the matching path and starts the first fetch. The nested
 * DeepLinkIntents object builds the launch intent and maps two web paths to buyer and seller task
 * stacks. It also supplies the statusColor binding adapter that colours offer event text.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.offers.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.enums.OfferEventType
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseUserActivity

import javax.inject.Inject

import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.UserTypeUtils

class OfferListActivity : BaseUserActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OfferListViewModel

    override fun getPagePath(): String? {
        return ""
    }

    override fun closeScreen() {
        finish()
    }

    override fun resetReportFilters() {
        viewModel.fetchOffers()
    }

    /**
     * Reads the view model, so it only works after onCreate has assigned viewModel; whenever
     * UserTypeUtils.isBuyer rejects the user type, the seller path is used.
     */
    val listPath: String
        get() = if (UserTypeUtils.isBuyer(viewModel.userType)) {
            "/mybidorbuy/buyer/offers/list"
        } else {
            "/mybidorbuy/seller/offers/list"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.offers_list_activity)

        viewModel = ViewModelProvider(this, viewModelFactory).get(OfferListViewModel::class.java)

        // BUYER serves twice here: it is the value used when the extra is absent, and it is the
        // fallback handed to getValueOrDefault.
        val userType = UserType.getValueOrDefault(
            intent.getIntExtra("com.dallanor.app.USER_TYPE", UserType.BUYER.itemId),
            UserType.BUYER,
        )

        // Must be set before listPath is read and before fetchOffers runs, since both branch on
        // the user type.
        viewModel.userType = userType

        trackEvent(AnalyticsEvents.screenView(listPath))

        // When isFirstCreate is false no fetch starts here, and the screen shows whatever the
        // shared view model already holds.
        if (isFirstCreate(savedInstanceState)) {
            viewModel.fetchOffers()
        }
    }

    object DeepLinkIntents {
        @JvmStatic
        fun getCallingIntent(aContext: Context, aUserType: Int): Intent {
            return Intent(aContext, OfferListActivity::class.java).putExtra("com.dallanor.app.USER_TYPE", aUserType)
        }

        @BindingAdapter("statusColor")
        @JvmStatic
        fun setStatusColor(aText: TextView, type: OfferEventType?) {
            // Plain offers and UNSPECIFIED get dark grey, and accepted offers and buy-now get sea
            // green; every other value, null included, falls to deep pink.
            aText.setTextColor(
                when (type) {
                    OfferEventType.BUYERS_OFFER,
                    OfferEventType.SELLERS_OFFER,
                    OfferEventType.UNSPECIFIED -> ContextCompat.getColor(aText.context, R.color.grey_darkest)
                    OfferEventType.BUYERS_OFFER_ACCEPTED,
                    OfferEventType.SELLERS_OFFER_ACCEPTED,
                    OfferEventType.BUYER_USED_BUY_NOW -> ContextCompat.getColor(
                        aText.context,
                        R.color.sea_green,
                    )
                    else -> ContextCompat.getColor(aText.context, R.color.deep_pink)
                },
            )
        }

        @WebDeepLink("/jsp/offer/buyer/BuyersOfferList.jsp")
        @JvmStatic
        fun deepLinkBuyer(context: Context): TaskStackBuilder {
            // addNextIntentWithParentStack places the list's declared parent activities beneath
            // it, so going back from a deep-linked list leads into the app.
            return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(getCallingIntent(context, UserType.BUYER.itemId))
        }

        @WebDeepLink("/jsp/offer/seller/SellersOfferList.jsp")
        @JvmStatic
        fun deepLinkSeller(context: Context): TaskStackBuilder {
            return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(getCallingIntent(context, UserType.SELLER.itemId))
        }
    }
}
