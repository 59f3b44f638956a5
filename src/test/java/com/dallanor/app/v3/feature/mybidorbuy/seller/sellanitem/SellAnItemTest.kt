package com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.duration.ListingDurationActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.CameraRollFragment
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.images.ImagesActivity
import com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.ShippingClassesListActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorActivity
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
import org.robolectric.fakes.RoboCursor
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Sell an item from the My area's seller row: the listing form, its sub-screens, review and create. */
@RunWith(RobolectricTestRunner::class)
class SellAnItemTest {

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
        val home = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))
        home.showMyDallanor()
        val my = driver.followNext() as MyDallanorActivity
        driver.idleUntil { "Selling" in driver.visibleTexts(my) }
        driver.clickText(my.window.decorView, "Selling")
        driver.clickText(my.window.decorView, "Sell an item")
        val form = driver.followNext() as SellAnItemActivity
        driver.idleUntil { form.viewModel.getSellAnItemResponse() != null || form.viewModel.getSellerNotRegisteredEvent().value != null }
        return form
    }

    /** Lets the screens' pending frames (their data bindings) run. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<EditText>(id).setText(text)
        driver.idle()
    }

    /** Picks a category as the user would: the picker the form started, its row tapped, its answer handed back. */
    private fun pickCategory(form: SellAnItemActivity, name: String, fee: Double) {
        driver.clickText(form.window.decorView, "Category")
        val started = shadowOf(driver.app).nextStartedActivity
        val picker = driver.start(CategoryActivity::class.java, started)
        driver.clickText(picker.window.decorView, name)
        assertTrue(picker.isFinishing)
        shadowOf(form).receiveResult(started, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        driver.idleUntil { driver.backend.received("/services/v3/category/").any { it.path!!.endsWith("/fee") } }
        driver.idleUntil { form.viewModel.getListing().listingFee == fee }
        settle()
    }

    /** The form filled in as a buy-now listing with a title, a price and a category. */
    private fun buyNowForm(title: String, price: String, category: String = "Home & Garden", fee: Double = 0.0): SellAnItemActivity {
        val form = openForm()
        type(form, R.id.titleInput, title)
        type(form, R.id.sellingPriceInput, price)
        pickCategory(form, category, fee)
        return form
    }

    /** Taps the shown dialog's confirming button; the dialog hands the tap on through the main looper. */
    private fun positiveButton() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
    }

    /** Submits the form and opens the review screen it started. */
    private fun review(form: SellAnItemActivity): ReviewActivity {
        shadowOf(form).clickMenuItem(R.id.action_done)
        return driver.followNext() as ReviewActivity
    }

    private fun create(review: ReviewActivity): Intent {
        shadowOf(review).clickMenuItem(R.id.action_create)
        var next: Intent? = null
        driver.idleUntil { next = shadowOf(driver.app).nextStartedActivity; next != null || ShadowDialog.getLatestDialog() != null }
        return next ?: error("nothing was started")
    }

    @Test
    fun changingTheListingTypeAsksAndResetsTheForm() {
        val form = openForm()
        type(form, R.id.titleInput, "Old camera")
        form.findViewById<android.view.View>(R.id.tradeTypeButton).performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).findViewById<android.view.View>(R.id.auctionButton).performClick()
        driver.idle()
        positiveButton()
        driver.idleUntil { driver.backend.received("/services/v3/seller/selling/options?tradeType=1").isNotEmpty() }
        assertTrue("Auction" in driver.visibleTexts(form))
        assertEquals("", form.findViewById<EditText>(R.id.titleInput).text.toString())
        assertTrue(form.findViewById<android.view.View>(R.id.startingPriceInput).isShown)
    }

    @Test
    fun submittingWithoutATitleShowsTheRequiredHintAndSendsNothing() {
        val form = openForm()
        assertEquals("Title *", form.findViewById<EditText>(R.id.titleInput).hint.toString())
        shadowOf(form).clickMenuItem(R.id.action_done)
        driver.idle()
        assertEquals("A title is required", form.findViewById<EditText>(R.id.titleInput).error.toString())
        assertEquals(null, shadowOf(driver.app).nextStartedActivity)
        assertTrue(driver.backend.received("/services/v3/seller/selling/tradecreate").isEmpty())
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
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertTrue(picker.selectableDays.isNotEmpty())
        assertTrue(picker.selectableDays.none { it.before(today) })
        shadowOf(duration).clickMenuItem(R.id.action_done)
        shadowOf(review).receiveResult(started, shadowOf(duration).resultCode, shadowOf(duration).resultIntent)
        driver.idle()
        assertTrue("Listing options updated" in driver.visibleTexts(review))
    }

    @Test
    fun theShippingClassIsChosenFromTheSellersClasses() {
        val form = openForm()
        assertTrue("Courier" in driver.visibleTexts(form))
        driver.clickText(form.window.decorView, "Courier")
        val started = shadowOf(driver.app).nextStartedActivity
        val classes = driver.start(ShippingClassesListActivity::class.java, started)
        assertTrue("Door to door" in driver.visibleTexts(classes))
        driver.clickText(classes.window.decorView, "Edit")
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.shipping.AddEditClassActivity",
                shadowOf(driver.app).nextStartedActivity.component!!.className)
        driver.clickText(classes.window.decorView, "Courier")
        shadowOf(classes).clickMenuItem(R.id.action_done)
        shadowOf(form).receiveResult(started, shadowOf(classes).resultCode, shadowOf(classes).resultIntent)
        driver.idle()
        assertTrue("Door to door" in driver.visibleTexts(form))
        assertTrue(driver.backend.received("/services/v3/seller/selling/shippingmethod/config").isNotEmpty())
    }

    @Test
    fun anAuctionThatNeedsPrepaymentGoesToTheCardPayment() {
        val form = openForm()
        form.changeTradeType(com.dallanor.app.v3.enums.TradeType.ENGLISH_AUCTION)
        driver.idleUntil { driver.backend.received("/services/v3/seller/selling/options?tradeType=1").isNotEmpty() }
        type(form, R.id.titleInput, "Signed cricket bat")
        type(form, R.id.startingPriceInput, "100")
        type(form, R.id.bidIncrementInput, "10")
        pickCategory(form, "Fashion", 25.0)
        val review = review(form)
        assertTrue(review.findViewById<android.view.View>(R.id.prepaymentNotice).isShown)
        val payment = create(review)
        assertEquals("com.dallanor.app.v3.feature.mybidorbuy.seller.sellanitem.review.CreditCardPaymentActivity", payment.component!!.className)
    }

    @Test
    fun aServerValidationErrorIsShownInADialog() {
        val form = buyNowForm("Phone", "0", "Fashion", 25.0)
        val review = review(form)
        shadowOf(review).clickMenuItem(R.id.action_create)
        driver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("The price must be more than R0." in driver.visibleTexts(driver.latestDialog()))
        assertFalse(review.isFinishing)
    }

    @Test
    fun aUserNotRegisteredAsASellerIsAskedToRegister() {
        openForm("shopper-session")
        driver.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("You are not registered as a seller yet. Register to sell items." in driver.visibleTexts(driver.latestDialog()))
        positiveButton()
        assertEquals("com.dallanor.app.v3.feature.registration.RegistrationActivity",
                shadowOf(driver.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theOptionsDrawerHoldsTheWarrantyAndGuaranteeSteps() {
        val form = openForm()
        form.binding.drawerLayout.openDrawer(Gravity.END, false)
        form.openOptions()
        driver.idle()
        driver.clickText(form.window.decorView, "Warranty")
        driver.clickText(form.window.decorView, "Manufacturer")
        driver.clickText(form.window.decorView, "Next")
        assertEquals("Describe the warranty", form.findViewById<EditText>(R.id.warrantyRemarksInput).error.toString())
        form.openGuarantee()
        driver.idle()
        driver.clickText(form.window.decorView, "Money back")
        driver.clickText(form.window.decorView, "Next")
        assertTrue("Choose how long the guarantee lasts" in driver.visibleTexts(driver.latestDialog()))
    }

    @Test
    fun theFormAndItsDiscardQuestionSurviveRecreation() {
        (driver.app as BobeApplication).graph.sessionManager.updateSession("seller-session")
        val controller = Robolectric.buildActivity(SellAnItemActivity::class.java, SellAnItemActivity.createIntent(driver.app)).setup()
        driver.idleUntil { controller.get().viewModel.getSellAnItemResponse() != null }
        type(controller.get(), R.id.titleInput, "Lamp")
        controller.get().onBackPressed()
        controller.recreate()
        driver.idle()
        assertEquals("Lamp", controller.get().findViewById<EditText>(R.id.titleInput).text.toString())
        assertTrue("Discard this listing?" in driver.visibleTexts(driver.latestDialog()))
        positiveButton()
        assertTrue(controller.get().isFinishing)
    }
}
