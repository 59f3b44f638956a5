/*
 * Runs the delivery address book against the backend stub as a signed-in shopper, on a tall
 * screen. Screens are reached through the buyer navigator from a fresh home activity, through the
 * settings menu, or with the checkout intent. In the plain book the add and edit form replaces the
 * list inside AddressesActivity, and awaitListWith waits for it to close. In checkout and from the
 * navigator's add entry, the form is its own EditAddressActivity. Saves are the POSTs under the
 * shipping path, and assertSaved requires exactly one of them and checks its query fields.
 */
package com.dallanor.app.v3.feature.settings.addresses

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.settings.SettingsActivity
import com.dallanor.app.v3.feature.settings.addresses.edit.EditAddressActivity
import com.dallanor.app.v3.model.Address
import com.dallanor.app.v3.model.PargoPoint
import com.dallanor.app.v3.util.PreferencesUtils
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.parceler.Parcels
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The delivery address book: list, pick, add, edit, make default, delete, postal codes, Pargo. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")  // a tall screen: every row of the book and of the form is shown
class AddressesTest {

    private lateinit var driver: AppDriver
    /**
     * Address requests go under this prefix, and deletes add the address id to it.
     */
    private val shipping = "/services/v3/buyer/shipping/"

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.preferences.edit().putBoolean(PreferencesUtils.KEY_ACCEPTED_TERMS, true).commit()
        (driver.app as BobeApplication).graph.sessionManager.updateSession("shopper-session")
    }

    @After
    fun tearDown() = driver.shutdown()

    /**
     * Each call starts a new home activity for the navigator to open screens from.
     */
    private fun home() = driver.start(HomeActivity::class.java, HomeActivity.getCallingIntent(driver.app))

    private fun openAddressBook(): AddressesActivity {
        val home = home()
        (driver.app as BobeApplication).graph.buyerNavigator.openAddresses(home)
        val book = driver.followNext() as AddressesActivity
        // Home is one of the seed's address labels, so seeing it means the list has loaded.
        driver.idleUntil { "Home" in driver.visibleTexts(book) }
        return book
    }

    private fun saves(): List<RecordedRequest> = driver.backend.received(shipping).filter { it.method == "POST" }

    /** The one save the stub received sent these form params (UserShippingAddress_ left out). */
    private fun assertSaved(vararg params: Pair<String, String>) {
        // single() fails when there are no saves or more than one, so a test using this may save
        // only once.
        val save = saves().single().requestUrl!!
        // The field name is also the assertion message, so a mismatch names the field.
        for ((name, value) in params) assertEquals(name, value, save.queryParameter("UserShippingAddress_$name"))
    }

    private fun type(screen: Activity, id: Int, text: String) {
        screen.findViewById<EditText>(id).setText(text)
        driver.idle()
    }

    private fun chooseType(screen: Activity, position: Int) {
        screen.findViewById<View>(R.id.addressTypeField).performClick()
        driver.idle()
        val list = driver.latestDialog().findViewById<ListView>(R.id.list)
        // A null view picks the row by position alone, so the positions 0 and 4 used below depend
        // on the dialog's list order.
        list.performItemClick(null, position, 0)
        driver.idle()
    }

    private fun fillContact(screen: Activity) {
        type(screen, R.id.nameInput, "Gran")
        type(screen, R.id.firstNameInput, "Thandi")
        type(screen, R.id.lastNameInput, "Khumalo")
        type(screen, R.id.mobileInput, "0820000101")
    }

    /** The address book's add form, of the type at [typePosition], with the contact filled in. */
    private fun openNewAddressForm(typePosition: Int): AddressesActivity {
        val book = openAddressBook()
        driver.clickText(book.window.decorView, "Add address")
        // the country list's answer fills the spinner
        driver.idleUntil { book.findViewById<AdapterView<*>?>(R.id.countrySpinner)?.let { it.isShown && it.count > 0 } == true }
        chooseType(book, typePosition)
        fillContact(book)
        return book
    }

    private fun fillStreet(screen: Activity, suburb: String) {
        type(screen, R.id.addressLine1Input, "3 Long Street")
        type(screen, R.id.addressLine2Input, "Flat 2")
        type(screen, R.id.suburbInput, suburb)
        type(screen, R.id.cityInput, "Cape Town")
        type(screen, R.id.provinceInput, "Western Cape")
        type(screen, R.id.postalCodeInput, "8001")
    }

    private fun done(screen: Activity) = driver.clickText(screen.window.decorView, "Done")

    /** Waits until the form that replaced the list has closed and the list shows [text]. */
    private fun awaitListWith(book: Activity, text: String) = driver.idleUntil {
        // contains matches part of a row's text, so a row that combines the name with other
        // details still counts.
        book.findViewById<View?>(R.id.cityInput) == null && driver.visibleTexts(book).any { it.contains(text) }
    }

    @Test
    fun theAddressBookListsMyAddressesWithTheDefaultMarked() {
        val book = openAddressBook()

        val texts = driver.visibleTexts(book)
        assertTrue("Work" in texts)
        // The label right after Home must be Default address, which marks Home as the default.
        assertEquals(listOf("Home", "Default address"), texts.subList(texts.indexOf("Home"), texts.indexOf("Home") + 2))
        // Opening the book made one request under the shipping path: the list load.
        assertEquals(1, driver.backend.received(shipping).size)
    }

    @Test
    fun inCheckoutChoosingAnAddressReturnsIt() {
        val checkout = home()
        (driver.app as BobeApplication).graph.buyerNavigator.openAddressBook(checkout)
        val book = driver.followNext() as AddressesActivity
        driver.idleUntil { "Work" in driver.visibleTexts(book) }

        driver.clickText(book.window.decorView, "Work")

        assertTrue(book.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(book).resultCode)
        // The result extra holds a Parceler-wrapped Address, and the Work entry has id 2 in the
        // seed.
        val chosen = Parcels.unwrap<Address>(shadowOf(book).resultIntent.getParcelableExtra("com.dallanor.app.v3.ADDRESS"))
        assertEquals(2, chosen.shippingAddressId)
    }

    @Test
    fun inCheckoutAnAddressIsEditedOnItsOwnScreen() {
        // With the checkout intent, Edit opens a separate EditAddressActivity instead of the
        // inline form.
        val book = driver.start(AddressesActivity::class.java, AddressesActivity.createCheckoutIntent(driver.app))
        driver.idleUntil { "Home" in driver.visibleTexts(book) }
        driver.clickText(book.window.decorView, "Edit")

        val form = driver.followNext() as EditAddressActivity
        // Waits until the saved address fills the form before a field is changed.
        driver.idleUntil { form.findViewById<EditText>(R.id.addressLine1Input).text.toString() == "12 Main Road" }
        assertTrue(form.intent.getBooleanExtra("EXTRA_IS_CHECKING_OUT", false))
        type(form, R.id.cityInput, "Claremont")
        done(form)

        driver.idleUntil { form.isFinishing }
        // An edit sends the existing address's id, here 1, with the changed city.
        assertSaved("ShippingAddressId" to "1", "City" to "Claremont")
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    @Test
    fun anAddedAddressIsSavedAndListed() {
        val book = openNewAddressForm(0)
        fillStreet(book, "City Centre")
        done(book)

        awaitListWith(book, "Gran")
        // A new address is sent with id -1; type position 0 sends HOUSE, and the country is sent
        // as an id rather than a name.
        assertSaved("ShippingAddressId" to "-1", "Type" to "HOUSE", "Suburb" to "City Centre", "Country" to "193")
    }

    @Test
    @Config(qualifiers = "+sw600dp")
    fun onATabletTheAddressBookInTheSettingsAddsAnAddress() {
        val settings = driver.start(SettingsActivity::class.java, SettingsActivity.createIntent(driver.app))
        driver.clickText(settings.window.decorView, "Delivery addresses")
        driver.idleUntil { "Work" in driver.visibleTexts(settings) }
        driver.clickText(settings.window.decorView, "Add address")
        driver.idleUntil { settings.findViewById<AdapterView<*>?>(R.id.countrySpinner)?.let { it.isShown && it.count > 0 } == true }
        chooseType(settings, 0)
        fillContact(settings)
        fillStreet(settings, "City Centre")
        done(settings)

        // the form closes back to the options and the address book beside them
        driver.idleUntil { saves().isNotEmpty() && settings.findViewById<View?>(R.id.cityInput) == null }
        assertTrue("Delivery addresses" in driver.visibleTexts(settings))
        assertSaved("ShippingAddressId" to "-1", "Suburb" to "City Centre")
    }

    @Test
    fun anEditedAddressCanBecomeTheDefault() {
        val book = openAddressBook()
        driver.clickText(book.window.decorView, "Work")
        // Tapping a row opens the inline form, and the city value shows that Work's data is in it.
        driver.idleUntil { book.findViewById<EditText?>(R.id.cityInput)?.text?.toString() == "Cape Town" }

        type(book, R.id.cityInput, "Stellenbosch")
        driver.clickText(book.window.decorView, "Make this my default address")
        done(book)

        awaitListWith(book, "Stellenbosch")
        // The default flag goes with the same save as the edit, under Work's id 2.
        assertSaved("ShippingAddressId" to "2", "Default" to "true")
        val texts = driver.visibleTexts(book)
        assertEquals("Default address", texts[texts.indexOf("Work") + 1])
        // The Default address marker has moved from Home to Work.
        assertFalse(texts[texts.indexOf("Home") + 1] == "Default address")
    }

    @Test
    fun aDeletedAddressLeavesTheBookButTheDefaultOneStays() {
        val book = openAddressBook()
        driver.clickText(book.window.decorView, "Work")
        // Delete address is offered only in an existing address's form, so seeing it means the
        // form has opened.
        driver.idleUntil { driver.visibleTexts(book).contains("Delete address") }
        driver.clickText(book.window.decorView, "Delete address")
        awaitListWith(book, "Home")
        assertFalse("Work" in driver.visibleTexts(book))
        // The delete is sent as a DELETE to the shipping path followed by Work's id.
        assertEquals("DELETE", driver.backend.received(shipping + "2").single().method)

        // The default address is kept: the form stays open and says so.
        driver.clickText(book.window.decorView, "Home")
        driver.idleUntil { driver.visibleTexts(book).contains("Delete address") }
        driver.clickText(book.window.decorView, "Delete address")
        driver.idleUntil { "The address could not be deleted" in driver.visibleTexts(book) }
        // The refused delete is the only request for Home's id, so nothing was retried.
        assertEquals(1, driver.backend.received(shipping + "1").size)
    }

    @Test
    fun aPostalCodeFoundBySuburbFillsTheForm() {
        val book = openAddressBook()
        driver.clickText(book.window.decorView, "Add address")
        // Nullable lookup because the button exists only once the add form has replaced the list.
        driver.idleUntil { book.findViewById<View?>(R.id.postalPointButton)?.isShown == true }
        book.findViewById<View>(R.id.postalPointButton).performClick()

        val finder = driver.followNext()
        // Typing part of a suburb name searches, and the matching row is then clicked by its exact
        // text, spacing included.
        type(finder, R.id.searchInput, "ronde")
        driver.idleUntil { "Rondebosch East , Cape Town" in driver.visibleTexts(finder) }
        driver.clickText(finder.window.decorView, "Rondebosch East , Cape Town")
        driver.clickText(finder.window.decorView, "Done")

        assertTrue(finder.isFinishing)
        val request = shadowOf(book).nextStartedActivityForResult
        // The finder's result is handed to the book's pending request by hand, with its result
        // code and intent.
        shadowOf(book).receiveResult(request.intent, shadowOf(finder).resultCode, shadowOf(finder).resultIntent)
        driver.idle()
        // The chosen suburb's postal code fills the form's field.
        assertEquals("7780", book.findViewById<EditText>(R.id.postalCodeInput).text.toString())
    }

    @Test
    fun aPargoPickupPointBecomesTheAddress() {
        // Type position 4 is the type whose form offers the Pargo picker.
        val book = openNewAddressForm(4)
        driver.clickText(book.window.decorView, "Choose a Pargo pickup point")

        val request = shadowOf(book).nextStartedActivityForResult
        assertEquals("com.dallanor.app.v3.feature.shipping.pargo.PargoActivity", request.intent.component!!.className)
        // PargoActivity is not run, so the point is built by hand and returned under the extra key
        // the book reads.
        val point = PargoPoint().apply {
            mPargoPointCode = "pup0042"; mStoreName = "Corner Cafe"; mSuburb = "Gardens"; mCity = "Cape Town"
            mProvince = "Western Cape"; mPostalCode = "8001"
        }
        shadowOf(book).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putExtra("com.dallanor.app.PARGO_POINT", Parcels.wrap(point)))
        driver.idle()
        // The point's code and store name show together as one line of text.
        assertTrue("pup0042 Corner Cafe" in driver.visibleTexts(book))
        done(book)

        driver.idleUntil { saves().isNotEmpty() }
        // A Pargo address is saved with type PARGO, the point code as its first address line, and
        // the point's suburb.
        assertSaved("Type" to "PARGO", "Address1" to "pup0042", "Suburb" to "Gardens")
    }

    @Test
    fun anAddressWithoutSuburbIsRefusedBeforeItIsSent() {
        val offer = home()
        (driver.app as BobeApplication).graph.buyerNavigator.openAddAddress(offer)
        val form = driver.followNext() as EditAddressActivity
        driver.idleUntil { form.findViewById<View>(R.id.countrySpinner).isShown }

        chooseType(form, 0)
        fillContact(form)
        fillStreet(form, "")
        done(form)

        // With an empty suburb, done() sets the field's error; no POST is recorded and the form
        // stays open.
        assertEquals("Specify a suburb", form.findViewById<EditText>(R.id.suburbInput).error.toString())
        assertTrue(saves().isEmpty())
        assertFalse(form.isFinishing)
    }
}
