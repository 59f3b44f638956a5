/*
 * Checks that web and app links reach their screens through DeepLinkActivity, started as Android
 * would start them. Each test builds a fresh AppDriver and shuts it down afterwards. open turns a
 * link into a browsable VIEW intent, checks that the package manager resolves it to
 * DeepLinkActivity, starts that activity and hands back the next intent the app started.
 * assertOpens runs open on each link, checks the target class and returns the intents in link
 * order, so tests can read their extras. Some tests then start the target or a link handler and
 * wait for the backend stub's answers.
 */
package com.dallanor.app.deeplink

import android.content.Intent
import android.net.Uri
import android.view.View
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.cart.CartActivity
import com.dallanor.app.v3.feature.categorybrowse.CategoryBrowseActivity
import com.dallanor.app.v3.feature.deals.DealsActivity
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity
import com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases.PurchasesActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.feedback.list.FeedbackListActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.list.OfferListActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.questions.list.QuestionsListActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.AccountActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest.PayoutRequestActivity
import com.dallanor.app.v3.feature.profile.UserRatingsActivity
import com.dallanor.app.v3.feature.registration.EmailConfirmationActivity
import com.dallanor.app.v3.feature.registration.RegistrationActivity
import com.dallanor.app.v3.feature.settings.changepassword.ChangePasswordActivity
import com.dallanor.app.v3.feature.settings.newsletters.NewslettersActivity
import com.dallanor.app.v3.feature.stores.StoresActivity
import com.dallanor.app.v3.feature.watchlist.WatchlistActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Web and app links, started as Android starts them, reach their screens through DeepLinkActivity. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        // Each test gets a new driver, which starts its own backend stub and writes that stub's
        // base URL into the app's preferences. As a result, requests received in one test never
        // show up in another.
        driver = AppDriver()
    }

    /**
     * JUnit runs this even when a test fails, so the stub's port is always released.
     */
    @After
    fun tearDown() = driver.shutdown()

    /** The VIEW intent for [link], resolved by the package manager and started; the screen on top. */
    private fun open(link: String): Intent {
        // The browsable category matches what a browser sends for a tapped link. Only activities
        // whose filters accept such links can resolve it.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity gives null when no activity takes the link, and the !! then fails the
        // test.
        val target = driver.app.packageManager.resolveActivity(view, 0)!!.activityInfo
        // The manifest must route every link here first, never straight to a screen.
        assertEquals(DeepLinkActivity::class.java.name, target.name)
        // Setting the class name makes the intent explicit, so exactly the resolved activity
        // starts. AppDriver.start runs its setup and idles the looper.
        driver.start(DeepLinkActivity::class.java, view.setClassName(driver.app, target.name))
        // nextStartedActivity takes the intent off Robolectric's queue, so the next call sees only
        // what a later link started. A link that starts nothing fails with its own text.
        return shadowOf(driver.app).nextStartedActivity ?: error("$link opened nothing")
    }

    /**
     * The link is the assertion message, so a failure names the link that went to the wrong
     * screen.
     */
    private fun assertOpens(screen: Class<*>, vararg links: String): List<Intent> = links.map { link ->
        open(link).also { assertEquals(link, screen.name, it.component!!.className) }
    }

    @Test
    fun homeLinksOpenHomeAndTheMyLinksItsDrawer() {
        // Five forms of the home page all open Home: the bare host, the path, the old jsp page,
        // index.html and the mobilejquery page.
        assertOpens(HomeActivity::class.java, "https://m.auction.example/home", "https://m.auction.example/",
                "http://m.auction.example/jsp/home/Home.jsp", "https://m.auction.example/index.html",
                "https://m.auction.example/mobilejquery/jsp/home/Home.jsp").forEach {
            // These links mark Home as opened from a link, but must not ask for the drawer.
            assertTrue(it.getBooleanExtra("is_deep_link_flag", false))
            assertTrue(!it.hasExtra("SHOULD_OPEN_DRAWER"))
        }
        // The My and buyer main pages also open Home, but with the drawer flag set.
        assertOpens(HomeActivity::class.java, "https://m.auction.example/jsp/my/MyMain.jsp",
                "https://m.auction.example/jsp/buyer/BuyerMain.jsp").forEach {
            assertTrue(it.getBooleanExtra("SHOULD_OPEN_DRAWER", false))
        }
    }

    @Test
    fun itemLinksInTheWebAndTheAppFormOpenTheItemPage() {
        // The app scheme and both web forms carry trade 1001. The first two have it in the path
        // and the third in the tradeId query.
        assertOpens(ItemPageActivity::class.java, "dallanor://m.auction.example/item/1001/Smart-Watch",
                "https://m.auction.example/item/1001/Smart-Watch.html",
                "https://m.auction.example/jsp/item/Item.jsp?tradeId=1001").forEach {
            assertEquals(1001, it.getIntExtra("EXTRA_TRADE_ID", 0))
        }
    }

    @Test
    fun pageLinksOpenTheirScreens() {
        // These links carry no parameters, so only the target class is checked.
        assertOpens(StoresActivity::class.java, "https://m.auction.example/stores")
        assertOpens(CategoryBrowseActivity::class.java, "https://m.auction.example/static/CategoryMap.html")
        assertOpens(RegistrationActivity::class.java, "https://m.auction.example/jsp/registration/UserRegistration.jsp")
        assertOpens(NewslettersActivity::class.java, "https://m.auction.example/jsp/newsletters/NewsletterSignUp.jsp")
        assertOpens(WatchlistActivity::class.java, "https://m.auction.example/jsp/buyer/WatchList.jsp")
        assertOpens(CartActivity::class.java, "https://m.auction.example/jsp/cart/Cart.jsp")
    }

    @Test
    fun accountLinksCarryTheirParameters() {
        val reset = assertOpens(ChangePasswordActivity::class.java,
                "https://m.auction.example/jsp/registration/UserPasswordReset.jsp?bkey=reset-77").single()
        // The bkey query value reaches the password screen under its TOKEN_KEY.
        assertEquals("reset-77", reset.getStringExtra(ChangePasswordActivity.TOKEN_KEY))

        val reviews = assertOpens(UserRatingsActivity::class.java, "https://m.auction.example/jsp/userprofile/" +
                "UserReviewsReceived.jsp?User_UserId=102&UserReview_ReviewedUserType=2").single()
        // User_UserId 102 becomes the user extra, and UserReview_ReviewedUserType 2 becomes the
        // review type extra.
        assertEquals(102, reviews.getIntExtra("com.dallanor.app.v3.model.USER", 0))
        assertEquals(2, reviews.getIntExtra("com.dallanor.app.profile.USER_REVIEW_TYPE", 0))
    }

    @Test
    fun orderLinksOpenPurchasesTheOrderAndFeedbackDue() {
        // Without a mode, the bought-or-won page opens Purchases. With
        // mode=RecentFeedbackRequired, the same page opens the feedback list instead.
        assertOpens(PurchasesActivity::class.java, "https://m.auction.example/jsp/buyer/BuyerItemsBoughtOrWon.jsp")
        val feedback = assertOpens(FeedbackListActivity::class.java,
                "https://m.auction.example/jsp/buyer/BuyerItemsBoughtOrWon.jsp?mode=RecentFeedbackRequired",
                "https://m.auction.example/jsp/userreview/BulkUserReviewBuyer.jsp",
                "https://m.auction.example/jsp/userreview/BulkUserReview.jsp")
        // The link order sets the expected order. Both buyer pages give BUYER and the plain
        // BulkUserReview page gives SELLER, compared by itemId because the extra holds that
        // number.
        assertEquals(listOf(UserType.BUYER, UserType.BUYER, UserType.SELLER).map { it.itemId },
                feedback.map { it.getIntExtra("com.dallanor.app.USER_TYPE", -1) })

        val order = assertOpens(OrderDetailActivity::class.java,
                "https://m.auction.example/jsp/buyer/OrderBuyersDetail.jsp?orderId=5001").single()
        // The orderId query value 5001 becomes the ORDER_ID extra.
        assertEquals(5001, order.getIntExtra("com.dallanor.app.ORDER_ID", 0))
    }

    @Test
    fun theConfirmationLinkConfirmsTheEmailAndAWrongCodeConfirmsNothing() {
        // The link ends with an empty euid value, and each case appends its own code to it.
        val link = "https://m.auction.example/jsp/registration/UserConfirmation.jsp?uid=105&euid="
        // A wrong code goes first; the handler started from the link posts it to the stub's
        // confirm endpoint.
        val handler = driver.start(RegistrationConfirmationHandler::class.java, open(link + "wrong"))
        // The test waits until the stub has the request, since the handler's call runs off the
        // main looper.
        driver.idleUntil { driver.backend.received("/services/v3/user/confirm").isNotEmpty() }
        // One more idle lets the answer be handled before the test checks that nothing started.
        driver.idle()
        assertNull(shadowOf(handler).nextStartedActivity)

        // The second case sends a code that confirms the email.
        val confirming = driver.start(RegistrationConfirmationHandler::class.java, open(link + "c0ffee105"))
        // The handler finishes once the confirmation has gone through.
        driver.idleUntil { confirming.isFinishing }
        assertEquals(EmailConfirmationActivity::class.java.name, shadowOf(confirming).nextStartedActivity.component!!.className)
        // last() picks this case's request, because the wrong-code case also posted one. The body
        // carries uid and euid as a form.
        val login = driver.backend.received("/services/v3/user/confirm").last().body.readUtf8()
        assertEquals("uid=105&euid=c0ffee105", login)
    }

    @Test
    fun pagesThatNoLinkHandlesReachTheBrowserAndAnUnknownAppLinkOpensHome() {
        // Home's chat button starts a web intent for the help page.
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        home.findViewById<View>(R.id.chat_button).performClick()
        val chat = shadowOf(driver.app).nextStartedActivity
        // No activity of the app may take these pages: the help page, the voucher page and an
        // unknown jsp page over http. Android then offers them to other apps such as a browser.
        for (page in listOf(chat.dataString, "https://m.auction.example/jsp/voucher/BuyVoucher.jsp",
                "http://m.auction.example/jsp/unknown/Nowhere.jsp")) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(page)).addCategory(Intent.CATEGORY_BROWSABLE)
            assertTrue(page, driver.app.packageManager.queryIntentActivities(view, 0).isEmpty())
        }
        // The chat page is checked only after the loop, which already used its URL.
        assertEquals("https://m.auction.example/help/contact", chat.dataString)

        // The app scheme resolves to DeepLinkActivity whatever the path, and an unknown path falls
        // back to Home.
        val unknown = open("dallanor://m.auction.example/jsp/unknown/Nowhere.jsp")
        assertEquals(HomeActivity::class.java.name, unknown.component!!.className)
    }

    @Test
    fun dealsPagesAndTheirShortLinksOpenDeals() {
        // The static deal page and the deal category pages, with ids 11411 and 10892, all open
        // Deals.
        assertOpens(DealsActivity::class.java, "https://m.auction.example/static/DealOfTheWeek.html",
                "https://m.auction.example/static/category/Deal_of_the_Week_11411.html",
                "https://m.auction.example/static/category/Deal_of_the_Week_10892.html")

        // A short deals link still passes through DeepLinkActivity, which hands it to
        // DealsLinkHandler. The test then starts that handler itself.
        val resolver = driver.start(DealsLinkHandler::class.java,
                assertOpens(DealsLinkHandler::class.java, "https://m.auction.example/deals/summer").single())
        // The handler finishes after it has looked up where the short link leads.
        driver.idleUntil { resolver.isFinishing }
        val redirect = shadowOf(resolver).nextStartedActivity
        // "/deals/summer" leads to the static deal page.
        assertEquals("https://m.auction.example/static/DealOfTheWeek.html", redirect.dataString)
        // Feeding the redirect back through DeepLinkActivity shows that the full round trip ends
        // in Deals.
        driver.start(DeepLinkActivity::class.java, redirect)
        assertEquals(DealsActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOrderFormOfAWonBidOpensPurchasesWithItsCheckoutOnTop() {
        (driver.app as com.dallanor.app.v3.application.BobeApplication).graph.sessionManager.updateSession("shopper-session")
        // The session is set before the link. With a BidId, the order form starts both Checkout
        // and Purchases, read from the queue in that order.
        val checkout = open("https://m.auction.example/jsp/order/OrderForm.jsp?BidId=9002")
        assertEquals(com.dallanor.app.v3.feature.checkout.CheckoutActivity::class.java.name, checkout.component!!.className)
        assertEquals(PurchasesActivity::class.java.name, shadowOf(driver.app).nextStartedActivity.component!!.className)
        val screen = driver.start(com.dallanor.app.v3.feature.checkout.CheckoutActivity::class.java, checkout)
        // The checkout screen shows "Offer accepted" only after the stub has answered its order
        // request.
        driver.idleUntil { "Offer accepted" in driver.visibleTexts(screen) }
        // The BidId 9002 from the link must reach the stub's order process request under exactly
        // this query key.
        assertEquals("9002", driver.backend.received("/services/v3/order/process/").single().requestUrl!!
                .queryParameter("_oi_{TradeId}_{BidId}_Bid_BidId"))

        // Without a BidId, the same order form opens only Purchases.
        assertOpens(PurchasesActivity::class.java, "https://m.auction.example/jsp/order/OrderForm.jsp")
    }

    @Test
    fun offerAndQuestionLinksOpenTheListsAsBuyerOrSeller() {
        val offers = assertOpens(OfferListActivity::class.java, "https://m.auction.example/jsp/offer/buyer/BuyersOfferList.jsp",
                "https://m.auction.example/jsp/offer/seller/SellersOfferList.jsp")
        // The buyer's offer list gets BUYER and the seller's gets SELLER, in link order.
        assertEquals(listOf(UserType.BUYER, UserType.SELLER).map { it.itemId }, offers.map { it.getIntExtra("com.dallanor.app.USER_TYPE", -1) })
        val questions = assertOpens(QuestionsListActivity::class.java, "https://m.auction.example/jsp/buyer/QuestionAnswer.jsp",
                "https://m.auction.example/jsp/buyer/QuestionsAsked.jsp", "https://m.auction.example/jsp/seller/QuestionAnswer.jsp",
                "https://m.auction.example/jsp/seller/QuestionsAsked.jsp")
        // Question pages under buyer/ give BUYER and those under seller/ give SELLER. This screen
        // reads them from USER_TYPE_KEY, not the offers' USER_TYPE.
        assertEquals(listOf(UserType.BUYER, UserType.BUYER, UserType.SELLER, UserType.SELLER).map { it.itemId },
                questions.map { it.getIntExtra("com.dallanor.app.USER_TYPE_KEY", -1) })
        // These links name no trade, so every question list gets a trade id of -1, not the 0 the
        // test uses as its default.
        assertTrue(questions.all { it.getIntExtra("com.dallanor.app.TRADE_ID_KEY", 0) == -1 })
    }

    @Test
    fun sellerAccountLinksOpenTheStatementAndThePayoutRequest() {
        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
        // This runs with the seller session set before it. The statement screen is started and
        // shows the balance from the stub's answer.
        val statement = driver.start(AccountActivity::class.java,
                assertOpens(AccountActivity::class.java, "https://m.auction.example/jsp/fee/UserAccount.jsp").single())
        driver.idleUntil { "R 100.00" in driver.visibleTexts(statement) }
        // The payout request screen loads its amount from the stub in the same way.
        val payout = driver.start(PayoutRequestActivity::class.java,
                assertOpens(PayoutRequestActivity::class.java, "https://m.auction.example/jsp/fee/PayoutRequest.jsp").single())
        driver.idleUntil { "R 850.00" in driver.visibleTexts(payout) }
    }

    @Test
    fun buyerListLinksOpenRecentlyViewedSavedSearchesAndAnSncWithItsTokenAndOption() {
        assertOpens(com.dallanor.app.v3.feature.mybidorbuy.buyer.vieweditems.ViewedItemsActivity::class.java,
                "https://m.auction.example/jsp/vieweditems/ViewedItems.jsp")
        assertOpens(com.dallanor.app.v3.feature.mybidorbuy.buyer.savedsearches.SavedSearchesActivity::class.java,
                "https://m.auction.example/jsp/tradesearch/SavedTradeSearchList.jsp")
        val snc = assertOpens(com.dallanor.app.v3.feature.mybidorbuy.buyer.snc.sncdetail.SncDetailActivity::class.java,
                "https://m.auction.example/jsp/snc/SncUserResponse.jsp?token=snc-token-3301&option=2").single()
        // The token and the option both arrive as strings, so option 2 stays the text "2".
        assertEquals(listOf("snc-token-3301", "2"), listOf(snc.getStringExtra("EXTRA_SNC_TOKEN"), snc.getStringExtra("EXTRA_SNC_OPTION")))
    }

    @Test
    fun salesLinksOpenTheSalesOrTheSellersOrder() {
        assertOpens(com.dallanor.app.v3.feature.mybidorbuy.seller.sales.SalesActivity::class.java,
                "https://m.auction.example/jsp/seller/sales/Sales.jsp")
        // Sales with an orderId opens that order's detail rather than the sales list.
        val order = assertOpens(OrderDetailActivity::class.java, "https://m.auction.example/jsp/seller/sales/Sales.jsp?orderId=504").single()
        assertEquals(504, order.getIntExtra("com.dallanor.app.ORDER_ID", 0))
        // The order is opened as the seller's, under a user-type key that differs from the
        // feedback and offer screens' key.
        assertEquals(UserType.SELLER.itemId, order.getIntExtra("com.dallanor.app.v3.enum.UserType", -1))
    }
}
