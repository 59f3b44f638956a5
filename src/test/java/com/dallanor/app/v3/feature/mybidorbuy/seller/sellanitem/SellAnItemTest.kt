/*
 * Robolectric tests of selling an item. They cover the listing form opened from the My area's
 * Selling tab, its sub-screens (category, description, photos, shipping classes, product
 * attributes, enhancements, duration), the review screen and listing creation. They also cover
 * card prepayment with 3-D Secure, seller registration and survival of the form when the activity
 * is recreated. Robolectric does not pass results between activities, so the helpers do it by
 * hand: they take the intent the caller started, start that screen with driver.start, act on it,
 * then pass its result code and intent to the caller with receiveResult. settle follows each
 * hand-off so that data-bound views catch up. Each test gets a fresh AppDriver with the terms flag
 * stored; openForm signs in first, and assertions read both the visible texts and the requests the
 * backend stub recorded.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest.PayoutRequestActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.duration.ListingDurationActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.CameraRollFragment
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.ImagesActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.ShippingClassesListActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.AddEditClassActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.EditMethodActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.attributes.AttributeListActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.attributes.AttributesActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.enhancements.EnhancementsActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review.CreditCardPaymentActivity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import com.dallanor.app.v3.feature.payments.creditcard.ThreeDSecureActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.paymentoptions.PaymentOptionsActivity
import com.dallanor.app.v3.feature.settings.accountdetails.AccountDetailsActivity
import com.dallanor.app.v3.feature.settings.tapAction
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import android.content.ContentValues
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsActivity
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.category.CategoryActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.description.DescriptionActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review.ReviewActivity
import com.dallanor.app.v3.model.Photo
import com.dallanor.app.v3.util.PreferencesUtils
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Sell an item from the My area's seller row: the listing form, its sub-screens, review and create. */
@RunWith(RobolectricTestRunner::class)
class SellAnItemTest {

    /**
     * A new driver is built for each test and shut down afterwards, so the stub's recorded
     * requests start empty for each test.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
    }

    @After
    fun tearDown() = driver.shutdown()

    /** Signs in, opens the My area's "Selling" tab and its "Sell an item" row; the form once its options arrived. */
    private fun openForm(session: String = "seller-session"): SellAnItemActivity {
        (driver.app as BobeApplication).graph.sessionManager.updateSession(session)
        // The session is set before the My area opens, so every request the form makes carries
        // that token.
        val my = driver.openMyArea()
        driver.idleUntil { "Selling" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Selling")
        driver.clickText(my.window.decorView, "Sell an item")
        val form = driver.followNext() as SellAnItemActivity
        // Waits for either the selling options or the not-registered event. This lets the helper
        // return for a registered seller and also for "shopper-session", whose dialog the
        // registration test checks; callers must not assume the options arrived.
        driver.idleUntil { form.viewModel.getSellAnItemResponse() != null || form.viewModel.getSellerNotRegisteredEvent().value != null }
        return form
    }

    /** Lets the screens' pending frames (their data bindings) run. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Idles after setting the text so that watchers and bindings the text change posted have run
     * before the next step.
     */
    private fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        driver.idle()
    }

    /** Picks a category as the user would: the picker the form started, its row tapped, its answer handed back. */
    private fun pickCategory(form: SellAnItemActivity, name: String, fee: Double) {
        // The form starts the picker but Robolectric does not run it; its intent is taken and
        // started here with driver.start.
        driver.clickText(form.window.decorView, "Category")
        val started = shadowOf(driver.app).nextStartedActivity
        val picker = driver.start(CategoryActivity::class.java, started)
        driver.clickText(picker.window.decorView, name)
        // Tapping a row finishes the picker at once, with no confirm step.
        assertTrue(picker.isFinishing)
        // Hands the picker's own result code and intent to the form, just as the system would.
        shadowOf(form).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // A picked category triggers a request whose path ends in /fee; the wait below then checks
        // that the answer was stored on the listing (for example 25.0 for Fashion, 0.0 by
        // default).
        driver.idleUntil { driver.backend.received("/services/v3/category/").any { it.path!!.endsWith("/fee") } }
        driver.idleUntil { form.viewModel.getListing().listingFee == fee }
        settle()
    }

    /** The form filled in as a buy-now listing with a title, a price and a category. */
    private fun buyNowForm(title: String, price: String, category: String = "Home & Garden", fee: Double = 0.0): SellAnItemActivity {
        // No trade type is set here, so the listing keeps the type the form opens with, which
        // these tests treat as buy-now.
        val form = openForm()
        type(form, R.id.titleInput, title)
        type(form, R.id.sellingPriceInput, price)
        pickCategory(form, category, fee)
        return form
    }

    /** Starts the screen [caller] started last, lets [act] work on it and hands its answer back to [caller]. */
    private fun <T : Activity> answer(caller: Activity, type: Class<T>, act: (T) -> Unit) {
        // The caller must have just started a screen of class type; if it has not, the null intent
        // makes driver.start fail.
        val started = shadowOf(driver.app).nextStartedActivity
        val screen = driver.start(type, started)
        act(screen)
        // Forwards whatever result the screen set, including none, so a screen that did not finish
        // shows up as a failed assertion later.
        shadowOf(caller).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        settle()
    }

    /** Taps the shown dialog's confirming button; the dialog hands the tap on through the main looper. */
    private fun positiveButton() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands the click on through the main looper, so nothing happens until it
        // idles.
        driver.idle()
    }

    /** Submits the form and opens the review screen it started. */
    private fun review(form: SellAnItemActivity): ReviewActivity {
        // The done action checks the form before starting the review screen; a failing check
        // leaves nothing to follow.
        shadowOf(form).clickMenuItem(R.id.action_done)
        return driver.followNext() as ReviewActivity
    }

    private fun create(review: ReviewActivity): Intent {
        // Records the dialog shown so far, so that a new one, such as a server error, can be told
        // apart from an old one.
        val shown = ShadowDialog.getLatestDialog()
        shadowOf(review).clickMenuItem(R.id.action_create)
        var next: Intent? = null
        // Stops on whichever comes first: a started screen, or a different latest dialog (compared
        // by identity).
        driver.idleUntil { next = shadowOf(driver.app).nextStartedActivity; next != null || ShadowDialog.getLatestDialog() !== shown }
        // If a dialog appeared instead of a screen, this fails with the message.
        return next ?: error("nothing was started")
    }

    @Test
    fun changingTheListingTypeAsksAndResetsTheForm() {
        val form = openForm()
        type(form, R.id.titleInput, "Old camera")
        // The listing-type button opens a chooser; choosing auction then brings up a confirmation,
        // which positiveButton accepts.
        form.findViewById<android.view.View>(R.id.tradeTypeButton).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).findViewById<android.view.View>(R.id.auctionButton).performClick()
        driver.idle()
        positiveButton()
        // Confirming reloads the options for trade type 1, the type sent for auctions.
        driver.idleUntil { driver.backend.received("/services/v3/seller/selling/options?tradeType=1").isNotEmpty() }
        assertTrue("Auction" in driver.visibleTexts(form))
        // The reset clears what was typed, and the auction-only starting price field appears.
        assertEquals("", form.findViewById<EditText>(R.id.titleInput).text.toString())
        assertTrue(form.findViewById<android.view.View>(R.id.startingPriceInput).isShown)
    }

    @Test
    fun submittingWithoutATitleShowsTheRequiredHintAndSendsNothing() {
        val form = openForm()
        // The asterisk in the hint marks the title as required.
        assertEquals("Title *", form.findViewById<EditText>(R.id.titleInput).hint.toString())
        shadowOf(form).clickMenuItem(R.id.action_done)
        driver.idle()
        assertEquals("A title is required", form.findViewById<EditText>(R.id.titleInput).error.toString())
        // Submitting without a title neither starts the review nor calls the create endpoint.
        assertEquals(null, shadowOf(driver.app).nextStartedActivity)
        assertTrue(driver.backend.received("/services/v3/seller/selling/tradecreate").isEmpty())
    }

    @Test
    fun aBuyNowListingWithADescriptionIsCreatedAndItsDetailsOpen() {
        val form = buyNowForm("Vintage radio", "450")
        assertTrue("Home & Garden" in driver.visibleTexts(form))

        // The description editor answers with its text as HTML.
        driver.clickText(form.window.decorView, "Description")
        val started = shadowOf(driver.app).nextStartedActivity
        val editor = driver.start(DescriptionActivity::class.java, started)
        // The editor's text reaches the form only through the result intent handed back below.
        type(editor, R.id.descriptionEditText, "Works well")
        shadowOf(editor).clickMenuItem(R.id.action_done)
        // RESULT_OK is passed explicitly rather than read from the editor's result code.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        assertTrue("Works well" in driver.visibleTexts(form))

        val review = review(form)
        assertTrue("Vintage radio" in driver.visibleTexts(review))
        val details = create(review)
        // create returns the intent without starting it, so only its target class and extra are
        // checked.
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsActivity", details.component!!.className)
        val sent = JsonParser.parseString(driver.backend.received("/services/v3/seller/selling/tradecreate")[0].body.readUtf8()).asJsonObject
        assertEquals("Vintage radio", sent["title"].asString)
        assertEquals(450.0, sent["buyNowAmount"].asDouble, 0.0)
        // The trade id passed on to the details screen must match the listing the stub recorded,
        // as lastListing(2) reports it.
        assertEquals(details.getIntExtra("EXTRA_TRADE_ID", 0), driver.backend.lastListing(2))
    }

    /** A real 24x16 JPEG put into the device's photos (MediaStore); the file it gave the photo. */
    private fun photoInMediaStore(name: String): String {
        // ImageIO (the JVM's image writer) encodes the JPEG, because the test runs on the JVM; the
        // DATA column then gives the path of the file that MediaStore assigned.
        val resolver = driver.app.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply { put(MediaStore.Images.Media.DISPLAY_NAME, name) })!!
        resolver.openOutputStream(uri)!!.use { ImageIO.write(BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        return resolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
    }

    /** Native graphics: the legacy image decoder can't read the photo's file for its thumbnail. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aListingWithAPhotoPickedInThePickerIsCreatedAndItsItemPageShowsIt() {
        val file = photoInMediaStore("radio.jpg")
        // The device has a camera app.
        shadowOf(driver.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        shadowOf(driver.app.packageManager).addResolveInfoForIntent(capture,
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Capture" } })
        val form = buyNowForm("Vintage radio", "450")
        driver.clickText(form.window.decorView, "+ Add photos")
        answer(form, ImagesActivity::class.java) { picker ->
            // The picker asks for the storage permission (the system's dialog); the user grants it.
            val asked = shadowOf(picker).lastRequestedPermission
            // Only the storage permission is requested, and it goes through the system's
            // permission screen before the result is handed back.
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(driver.app).nextStartedActivity.action)
            shadowOf(driver.app).grantPermissions(*asked.requestedPermissions)
            // Robolectric does not call back after granting, so onRequestPermissionsResult is
            // called directly with the grant.
            picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            val grid = picker.supportFragmentManager.fragments.first { it is CameraRollFragment }.requireView()
                    .findViewById<RecyclerView>(R.id.recyclerView)
            // More than one child means the camera tile at position 0 and at least the inserted
            // photo are bound; settle runs inside the wait so the grid keeps loading.
            driver.idleUntil { settle(); grid.childCount > 1 }
            // The camera tile opens the camera app; the user cancels it, and the device's photos keep no empty entry.
            grid.getChildAt(0).performClick()
            val shot = shadowOf(driver.app).nextStartedActivity
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
            shadowOf(picker).receiveResult(shot, Activity.RESULT_CANCELED, null)
            // After the cancelled capture, MediaStore still holds only radio.jpg, so the camera
            // flow left no placeholder row behind.
            driver.app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { assertEquals(1, it.count) }
            // The last tile is taken to be the inserted photo; selecting it and uploading returns
            // it to the form.
            grid.getChildAt(grid.childCount - 1).performClick()
            shadowOf(picker).clickMenuItem(R.id.action_upload)
        }
        // Exactly one image is on the listing, and its path is the file MediaStore assigned.
        val photo = form.viewModel.getListing().images.single()
        assertEquals(file, photo.path)
        driver.idleUntil { photo.isUploadComplete }
        // The upload goes to the stub's image endpoint just once; creation only proceeds after it
        // completes.
        assertEquals(1, driver.backend.received("/v1_1/dallanor/image/upload").size)

        // The details screen is started from the intent that create returned, so the item page can
        // be opened from it.
        val details = driver.start(ListingDetailsActivity::class.java, create(review(form)))
        val sent = JsonParser.parseString(driver.backend.received("/services/v3/seller/selling/tradecreate")[0].body.readUtf8()).asJsonObject
        assertEquals(listOf(photo.uploadUrl), sent["imageUrls"].asJsonArray.map { it.asString })
        // The URL sent with the listing is the one the stub gave for the upload, under its
        // uploads/ path.
        assertTrue(photo.uploadUrl.startsWith(driver.backend.baseUrl() + "uploads/"))

        // The listing's item page shows the photo the stub kept.
        driver.idleUntil { "Vintage radio" in driver.visibleTexts(details) }
        details.findViewById<View>(R.id.listing_image).performClick()
        val page = driver.followNext() as ItemPageActivity
        val mainPhoto = page.findViewById<ImageView>(R.id.main_photo_middle_layout)
        // The image loader hands its batch over after a delay on the looper's clock.
        driver.idleUntil { settle(); (mainPhoto.drawable as? BitmapDrawable)?.bitmap?.width == 24 }
        assertEquals(16, (mainPhoto.drawable as BitmapDrawable).bitmap.height)
    }

    @Test
    fun theDurationOffersNoOpenDateInThePastAndComesBackToTheReview() {
        val form = buyNowForm("Desk", "300")
        val review = review(form)
        driver.clickText(review.window.decorView, "Duration and relists")
        val started = shadowOf(driver.app).nextStartedActivity
        val duration = driver.start(ListingDurationActivity::class.java, started)
        duration.findViewById<android.view.View>(R.id.fromDate).performClick()
        driver.idle()
        val picker = duration.supportFragmentManager.findFragmentByTag("DatePickerDialog") as DatePickerDialog
        // Today at midnight, so a selectable day earlier today still counts as today and not as in
        // the past.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        // Without this check, the none() below would pass on an empty list.
        assertTrue(picker.selectableDays.isNotEmpty())
        assertTrue(picker.selectableDays.none { it.before(today) })
        shadowOf(duration).clickMenuItem(R.id.action_done)
        shadowOf(review).receiveResult(started, shadowOf(duration).resultCode, shadowOf(duration).resultIntent)
        driver.idle()
        // Handing the duration's result back makes the review show its confirmation message.
        assertTrue("Listing options updated" in driver.visibleTexts(review))
    }

    @Test
    fun theShippingClassIsChosenFromTheSellersClasses() {
        val form = openForm()
        // The form starts with the seller's "Courier" class as its shipping class.
        assertTrue("Courier" in driver.visibleTexts(form))
        driver.clickText(form.window.decorView, "Courier")
        val started = shadowOf(driver.app).nextStartedActivity
        val classes = driver.start(ShippingClassesListActivity::class.java, started)
        // The class list shows each class's methods, such as "Door to door".
        assertTrue("Door to door" in driver.visibleTexts(classes))
        driver.clickText(classes.window.decorView, "Courier")
        shadowOf(classes).clickMenuItem(R.id.action_done)
        shadowOf(form).receiveResult(started, shadowOf(classes).resultCode, shadowOf(classes).resultIntent)
        driver.idle()
        assertTrue("Door to door" in driver.visibleTexts(form))
        // The shipping configuration was fetched while the class list was in use.
        assertTrue(driver.backend.received("/services/v3/seller/selling/shippingmethod/config").isNotEmpty())
    }

    /** An auction in a category with a listing fee, created: its card payment screen with the card typed in. */
    private fun auctionFeeCardPayment(cardNumber: String): CreditCardPaymentActivity {
        val form = openForm()
        // Switching the trade type here skips the chooser and confirmation that the first test
        // goes through.
        form.changeTradeType(com.dallanor.app.v3.enums.TradeType.ENGLISH_AUCTION)
        driver.idleUntil { driver.backend.received("/services/v3/seller/selling/options?tradeType=1").isNotEmpty() }
        type(form, R.id.titleInput, "Signed cricket bat")
        type(form, R.id.startingPriceInput, "100")
        type(form, R.id.bidIncrementInput, "10")
        // Fashion carries a listing fee of 25.0, which is why creation leads to prepayment and not
        // to the details screen.
        pickCategory(form, "Fashion", 25.0)
        val review = review(form)
        // The review warns that this listing must be paid for before it goes up.
        assertTrue(review.findViewById<View>(R.id.prepaymentNotice).isShown)
        val card = driver.start(CreditCardPaymentActivity::class.java, create(review))
        // The card screen asks for the same R 25.00 as the category fee.
        assertTrue("R 25.00" in driver.visibleTexts(card))
        type(card, R.id.name_input, "S Seller")
        type(card, R.id.card_number, cardNumber)
        type(card, R.id.expiry_date, "12/30")
        type(card, R.id.final_input, "123")
        // The payment is sent from here; callers wait for the screen it starts next.
        shadowOf(card).clickMenuItem(R.id.action_pay)
        return card
    }

    /**
     * Unlike the intent check in the sales tests, this waits until an intent is started instead of
     * failing straight away.
     */
    private fun nextStarted(): Intent {
        var next: Intent? = null
        driver.idleUntil { next = shadowOf(driver.app).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    fun anAuctionThatNeedsPrepaymentIsPaidByCardAndItsDetailsOpen() {
        val card = auctionFeeCardPayment("4111111111111111")
        // Paying by card without a further step goes on to the new listing's details.
        val details = nextStarted()
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.seller.listings.details.ListingDetailsActivity", details.component!!.className)
        val tradeId = driver.backend.lastListing(2)
        assertEquals(tradeId, details.getIntExtra("EXTRA_TRADE_ID", 0))
        assertTrue(card.isFinishing)
        val paid = JsonParser.parseString(driver.backend.received("/services/v3/seller/selling/tradecreateprepayment")[0].body.readUtf8()).asJsonObject
        // The prepayment names the trade id the stub recorded for the new listing and the fee of
        // 25.0.
        assertEquals(tradeId, paid["tradeId"].asInt)
        assertEquals(25.0, paid["amount"].asDouble, 0.0)
    }

    @Test
    fun aListingFeeCardThatAsksFor3DSecurePaysOnceTheIssuerAnswers() {
        auctionFeeCardPayment("4000000000003220")
        // With this card number the payment asks for 3-D Secure, so the next screen is the secure
        // page and not the details screen.
        val secure = driver.start(ThreeDSecureActivity::class.java, nextStarted())
        val webView = secure.findViewById<WebView>(R.id.web_view)
        // The web view's client is called directly with the listener URL, as the issuer's page
        // would redirect; its payload becomes the answer passed on.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
                "https://m.auction.example/jsp/bankserv/ListenerURL.jsp?payload=PARES-OK")
        driver.idleUntil { secure.isFinishing }
        val tradeId = driver.backend.lastListing(2)
        // The payload reaches the card endpoint for this trade as paresPayLoad.
        assertTrue(driver.backend.received("/services/v3/buyer/order/$tradeId/creditcard/").single().path!!.contains("paresPayLoad=PARES-OK"))
        // After 3-D Secure the flow ends on the seller's listings, not on the listing's details.
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.seller.listings.ListingsActivity", nextStarted().component!!.className)
    }

    @Test
    fun theCategorysProductAttributesAreSetAndSentWithTheListing() {
        val form = buyNowForm("Bookshelf", "500")
        driver.clickText(form.window.decorView, "Product attributes *")
        val started = shadowOf(driver.app).nextStartedActivity
        val attributes = driver.start(AttributesActivity::class.java, started)
        driver.idleUntil { settle(); "Material *" in driver.visibleTexts(attributes) }
        shadowOf(attributes).clickMenuItem(R.id.action_done)
        // Saving with a required attribute unset shows a dialog and keeps the screen open.
        assertTrue("Complete the required attributes" in driver.visibleTexts(driver.latestDialog()))
        assertFalse(attributes.isFinishing)

        // An option with dependent attributes brings them in; a long option list opens on its own screen.
        driver.clickText(attributes.window.decorView, "Wood")
        driver.idleUntil { settle(); "Wood type" in driver.visibleTexts(attributes) }
        driver.clickText(attributes.window.decorView, "Oak")
        driver.clickText(attributes.window.decorView, "Colour")
        // Colour's options open on their own list screen; picking one finishes it, and answer
        // hands the choice back.
        answer(attributes, AttributeListActivity::class.java) { list ->
            driver.clickText(list.window.decorView, "Green")
            assertTrue(list.isFinishing)
        }
        assertTrue("Green" in driver.visibleTexts(attributes))
        shadowOf(attributes).clickMenuItem(R.id.action_done)
        shadowOf(form).receiveResult(started, shadowOf(attributes).resultCode, shadowOf(attributes).resultIntent)
        settle()
        // The form lists the chosen options, in order, on one line.
        assertTrue("Wood, Oak, Green" in driver.visibleTexts(form))
        assertTrue(driver.backend.received("/services/v3/productattributes/12/children?").any { "optionId=1" in it.path!! })

        create(review(form))
        val sent = JsonParser.parseString(driver.backend.received("/services/v3/seller/selling/tradecreate")[0].body.readUtf8()).asJsonObject
        // Each chosen option is sent as a pair of productAttributeId and optionId; the expected
        // list fixes both values and their order.
        assertEquals(listOf(501 to 1, 502 to 12, 503 to 37), sent["attributes"].asJsonArray.map {
            it.asJsonObject["productAttributeId"].asInt to it.asJsonObject["optionId"].asInt })
    }

    @Test
    fun aShippingClassIsAddedAndEditedWithItsMethodsCost() {
        val form = openForm()
        driver.clickText(form.window.decorView, "Courier")
        val classes = driver.start(ShippingClassesListActivity::class.java, shadowOf(driver.app).nextStartedActivity)
        // Waits for the shipping configuration before editing, since the method editor checks
        // insurance against its maximum.
        driver.idleUntil { classes.viewModel.getShippingConfig() != null }

        // Editing the courier class: its method's cost (its 5% insurance is under the config's 10% maximum), then its name.
        driver.clickText(classes.window.decorView, "Edit")
        val editIntent = shadowOf(driver.app).nextStartedActivity
        val edit = driver.start(AddEditClassActivity::class.java, editIntent)
        settle()
        assertTrue("Post office" in driver.visibleTexts(edit))
        val methods = edit.findViewById<ViewGroup>(R.id.methodsContainer)
        // Picks the method row whose texts include "Door to door" among the class's method rows.
        val doorToDoor = (0 until methods.childCount).map { methods.getChildAt(it) }.first { "Door to door" in driver.visibleTexts(it) }
        doorToDoor.findViewById<View>(R.id.editButton).performClick()
        val methodIntent = shadowOf(driver.app).nextStartedActivity
        val method = driver.start(EditMethodActivity::class.java, methodIntent)
        settle()
        type(method, R.id.firstItemRateInput, "120")
        shadowOf(method).clickMenuItem(R.id.action_done)
        driver.idleUntil { method.isFinishing }
        // A method's cost is saved by its own request as soon as it is done; "120" is sent as the
        // double 120.0.
        assertTrue(driver.backend.received("/services/v3/seller/selling/shippingmethod?")[0].path!!.contains("firstItemRate=120.0"))
        // Handing the method's result back makes the class screen show the new cost.
        shadowOf(edit).receiveResult(methodIntent, shadowOf(method).resultCode, shadowOf(method).resultIntent)
        settle()
        assertTrue("R 120.00" in driver.visibleTexts(edit))
        type(edit, R.id.classNameInput, "Courier express")
        // The keyboard's done action saves the class and finishes the screen.
        edit.findViewById<EditText>(R.id.classNameInput).onEditorAction(EditorInfo.IME_ACTION_DONE)
        driver.idleUntil { edit.isFinishing }
        // Only the result code is passed back; the class list reloads and shows the new name.
        shadowOf(classes).receiveResult(editIntent, shadowOf(edit).resultCode, null)
        driver.idleUntil { settle(); "Courier express" in driver.visibleTexts(classes) }

        // A new class: a blank name is refused and not sent; once saved, its methods can be set.
        driver.clickText(classes.window.decorView, "+ Add a shipping class")
        val add = driver.start(AddEditClassActivity::class.java, shadowOf(driver.app).nextStartedActivity)
        settle()
        // The name is typed and then cleared so that the field goes through a real edit to empty.
        type(add, R.id.classNameInput, "C")
        type(add, R.id.classNameInput, "")
        add.findViewById<EditText>(R.id.classNameInput).onEditorAction(EditorInfo.IME_ACTION_DONE)
        settle()
        assertEquals("Enter a name for the shipping class", add.findViewById<EditText>(R.id.classNameInput).error.toString())
        // Only the earlier rename request exists, so the blank name was not sent.
        assertEquals(1, driver.backend.received("/services/v3/seller/selling/shippingoption?").size)
        type(add, R.id.classNameInput, "Collect")
        add.findViewById<EditText>(R.id.classNameInput).onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Once a new class is saved, the screen stays open and shows its methods.
        driver.idleUntil { settle(); "Door to door" in driver.visibleTexts(add) }
        assertTrue(driver.backend.received("/services/v3/seller/selling/shippingoption?")[1].path!!.contains("shippingOptionName=Collect"))
        // saved again, it is the same class renamed, not a second one
        type(add, R.id.classNameInput, "Collect in store")
        add.findViewById<EditText>(R.id.classNameInput).onEditorAction(EditorInfo.IME_ACTION_DONE)
        driver.idleUntil { add.isFinishing }
        // The third save carries shippingOptionId, so it renames the class just created instead of
        // adding a second one.
        assertTrue(driver.backend.received("/services/v3/seller/selling/shippingoption?")[2].path!!.contains("shippingOptionId="))
    }

    @Test
    fun enhancementsAndAPromotionCategoryAreChosenOnTheReview() {
        val review = review(buyNowForm("Desk lamp", "300"))
        driver.clickText(review.window.decorView, "Enhancements")
        val started = shadowOf(driver.app).nextStartedActivity
        val enhancements = driver.start(EnhancementsActivity::class.java, started)
        driver.idleUntil { settle(); "Bold title" in driver.visibleTexts(enhancements) }
        driver.clickText(enhancements.window.decorView, "Bold title")
        settle()
        // Choosing bold title on its own totals R 5.00 on the enhancements screen.
        assertTrue("Enhancements: R 5.00" in driver.visibleTexts(enhancements))

        // The promotion category is browsed for.
        driver.clickText(enhancements.window.decorView, "Show in a second category")
        // The second category is chosen with the same category picker that the form uses.
        answer(enhancements, CategoryActivity::class.java) { picker ->
            driver.idleUntil { settle(); "Fashion" in driver.visibleTexts(picker) }
            driver.clickText(picker.window.decorView, "Fashion")
        }
        assertTrue("Fashion" in driver.visibleTexts(enhancements))

        shadowOf(enhancements).clickMenuItem(R.id.action_done)
        shadowOf(review).receiveResult(started, shadowOf(enhancements).resultCode, shadowOf(enhancements).resultIntent)
        settle()
        // After the result is handed back, the review shows R 20.00 for both enhancements and its
        // badge counts 2.
        assertTrue("R 20.00" in driver.visibleTexts(review))
        assertEquals("2", review.findViewById<TextView>(R.id.enhancementsBadge).text.toString())
    }

    @Test
    fun aServerValidationErrorIsShownInADialog() {
        // A price of 0 passes the form's own checks and is rejected by the server when the listing
        // is created.
        val form = buyNowForm("Phone", "0", "Fashion", 25.0)
        val review = review(form)
        shadowOf(review).clickMenuItem(R.id.action_create)
        driver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("The price must be more than R0." in driver.visibleTexts(driver.latestDialog()))
        // The error is shown in a dialog and the review stays open, so the listing can be
        // corrected.
        assertFalse(review.isFinishing)
        // once the dialog is closed, the listing can be sent again
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(review).clickMenuItem(R.id.action_create)
        // Sending again after the dialog is dismissed makes a second create request, so the error
        // did not block further attempts.
        driver.idleUntil { driver.backend.received("/services/v3/seller/selling/tradecreate").size == 2 }
    }

    @Test
    fun aUserNotRegisteredAsASellerRegistersTheirDetailsAndPaymentOptionsAndThenSells() {
        // "shopper-session" belongs to a user who is not yet a seller, so the form answers with
        // the not-registered event instead of options.
        val form = openForm("shopper-session")
        driver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("You are not registered as a seller yet. Register to sell items." in driver.visibleTexts(driver.latestDialog()))
        positiveButton()
        // Accepting closes the form and opens account details, filled in from the user's profile.
        assertTrue(form.isFinishing)
        val details = driver.followNext() as AccountDetailsActivity
        driver.idleUntil { details.findViewById<EditText>(R.id.aliasInput).text.toString() == "thandi_k"
                && details.findViewById<EditText>(R.id.mobileInput).text.toString() == "0820000101" }
        driver.tapAction(details)
        driver.idleUntil { shadowOf(driver.app).peekNextStartedActivity() != null }
        // Saving the details sends one user update before the payment options open.
        assertEquals(1, driver.backend.received("/services/v3/user/?").size)
        val options = driver.followNext() as PaymentOptionsActivity
        driver.idleUntil { "Zapper" in driver.visibleTexts(options) }
        driver.clickText(options.window.decorView, "Zapper")
        driver.clickText(driver.latestDialog(), "Enable")
        driver.idleUntil { "Your payment options were saved." in driver.visibleTexts(options) }
        // a registered seller: Sell an item now opens its form, and the payout request its account's (none paid out yet)
        assertTrue(openForm("shopper-session").viewModel.getSellAnItemResponse() != null)
        val my = driver.openMyArea()
        driver.idleUntil { "Selling" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Selling")
        my.findViewById<View>(R.id.payoutRequestRow).performClick()
        val payout = driver.followNext() as PayoutRequestActivity
        driver.idleUntil { "R 0.00" in driver.visibleTexts(payout) }
    }

    @Test
    fun theOptionsDrawerHoldsTheWarrantyAndGuaranteeSteps() {
        val form = openForm()
        // The drawer is opened without animation before openOptions, which fills it.
        form.binding.drawerLayout.openDrawer(Gravity.END, false)
        form.openOptions()
        driver.idle()
        driver.clickText(form.window.decorView, "Warranty")
        driver.clickText(form.window.decorView, "Manufacturer")
        driver.clickText(form.window.decorView, "Next")
        // Choosing a manufacturer warranty requires remarks; "Next" without them puts an error on
        // that field.
        assertEquals("Describe the warranty", form.findViewById<EditText>(R.id.warrantyRemarksInput).error.toString())
        form.openGuarantee()
        driver.idle()
        driver.clickText(form.window.decorView, "Money back")
        driver.clickText(form.window.decorView, "Next")
        // A money-back guarantee needs a duration; leaving it out shows a dialog rather than a
        // field error.
        assertTrue("Choose how long the guarantee lasts" in driver.visibleTexts(driver.latestDialog()))
    }

    @Test
    fun theFormAndItsDiscardQuestionSurviveRecreation() {
        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
        // The activity is built with its own controller instead of through the driver, so
        // recreate() can rebuild it.
        val controller = Robolectric.buildActivity(SellAnItemActivity::class.java, SellAnItemActivity.createIntent(driver.app)).setup()
        driver.idleUntil { controller.get().viewModel.getSellAnItemResponse() != null }
        type(controller.get(), R.id.titleInput, "Lamp")
        // Back with a typed title asks whether to discard the listing instead of closing.
        controller.get().onBackPressed()
        controller.recreate()
        driver.idle()
        // Both the typed title and the open discard question come back after recreation.
        assertEquals("Lamp", controller.get().findViewById<EditText>(R.id.titleInput).text.toString())
        assertTrue("Discard this listing?" in driver.visibleTexts(driver.latestDialog()))
        positiveButton()
        // Confirming the discard finishes the recreated activity.
        assertTrue(controller.get().isFinishing)
    }
}
