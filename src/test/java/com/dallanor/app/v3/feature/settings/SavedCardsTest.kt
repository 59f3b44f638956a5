/*
 * Drives the saved-cards settings screen through the app's own views against the backend stub.
 * setUp signs in with signedInDriver, and tearDown shuts the driver down after each test.
 * openFromSettings opens the screen from the settings menu and waits for two card rows. rows,
 * cards and row read the RecyclerView's attached children by their card-number text. Each test
 * clicks a row's button, confirms the sheet with confirmSheet, and checks both the request the
 * stub recorded and the list that follows. The add test starts SaveACardActivity by hand and feeds
 * its result back to the list.
 */
package com.dallanor.app.v3.feature.settings

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.feature.settings.savedcards.SaveACardActivity
import com.dallanor.app.v3.feature.settings.savedcards.SavedCardsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Saved cards: the list, the default card, deleting a card (not the default one) and adding a card. */
@RunWith(RobolectricTestRunner::class)
class SavedCardsTest {

    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = signedInDriver()
    }

    @After
    fun tearDown() = driver.shutdown()

    private fun openFromSettings(): SavedCardsActivity {
        val screen = driver.openSetting("Saved cards") as SavedCardsActivity
        // Waiting for exactly two rows makes sure the seed's cards have loaded before any test
        // reads or clicks a row; with a different number of seeded cards this condition is never
        // met.
        driver.idleUntil { cards(screen).size == 2 }
        return screen
    }

    private fun rows(screen: Activity): List<View> {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Only the views the RecyclerView has attached are mapped, not every adapter item, so a
        // row scrolled out of sight would be missing.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun cards(screen: Activity) = rows(screen).map { it.findViewById<TextView>(R.id.cardNumber).text.toString() }

    /**
     * first throws when no row shows exactly this text, so a changed mask format fails here rather
     * than at a later click.
     */
    private fun row(screen: Activity, number: String) = rows(screen).first { it.findViewById<TextView>(R.id.cardNumber).text.toString() == number }

    /** Confirms the action sheet's action (its one coloured button). */
    private fun confirmSheet() {
        // The latest dialog is looked up at call time, so this must follow the click that opened
        // the sheet and an idle that let it show.
        driver.latestDialog().findViewById<View>(R.id.confirmButton).performClick()
        driver.idle()
    }

    @Test
    fun aCardIsMadeTheDefaultAndAnotherDeleted() {
        val screen = openFromSettings()
        // The two cards are masked in different formats, and the row lookups below must use these
        // exact strings.
        assertEquals(listOf("**** **** **** 4242", "************4444"), cards(screen))

        row(screen, "************4444").findViewById<View>(R.id.defaultButton).performClick()
        driver.idle()
        assertTrue("Make the card ending ************4444 your default card?" in driver.visibleTexts(driver.latestDialog()))
        confirmSheet()
        // Opening the screen made the first cards request, so a second one shows the list was
        // fetched again after the default changed.
        driver.idleUntil { driver.backend.received("/services/v3/settings/cards").size == 2 }
        // fields() reads the form body when there is one and the query string otherwise, so the
        // token is found either way.
        assertEquals("5002", driver.backend.received("/services/v3/settings/card/setdefault").single().fields().queryParameter("selectedCardToken"))

        row(screen, "**** **** **** 4242").findViewById<View>(R.id.deleteButton).performClick()
        driver.idle()
        confirmSheet()
        driver.idleUntil { cards(screen) == listOf("************4444") }
        // Here only the query string of the single delete request is read.
        assertEquals("55501", driver.backend.received("/services/v3/settings/card/delete").single().requestUrl.queryParameter("selectedCardToken"))
    }

    @Test
    fun theDefaultCardIsNotDeleted() {
        val screen = openFromSettings()
        row(screen, "**** **** **** 4242").findViewById<View>(R.id.deleteButton).performClick()
        driver.idle()
        confirmSheet()
        // The delete request is still sent. Waiting for it and idling once more lets its answer be
        // handled, so the unchanged list below is the state after the server replied.
        driver.idleUntil { driver.backend.received("/services/v3/settings/card/delete").isNotEmpty() }
        driver.idle()
        assertEquals(listOf("**** **** **** 4242", "************4444"), cards(screen))
    }

    @Test
    fun aNewCardIsAddedFromItsOwnScreen() {
        val screen = openFromSettings()
        driver.tapAction(screen)
        // The add button only records an activity started for a result, so the test starts the
        // form with the same intent and later delivers its result at 106.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SaveACardActivity::class.java.name, started.intent.component!!.className)

        val form = driver.start(SaveACardActivity::class.java, started.intent)
        driver.type(form, R.id.nameInput, "T KHUMALO")
        driver.type(form, R.id.cardNumberInput, "4111111111111234")
        driver.type(form, R.id.expiryInput, "11/30")
        driver.type(form, R.id.cvvInput, "123")
        driver.tapAction(form)
        driver.idleUntil { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val sent = driver.backend.received("/services/v3/settings/card/add").single().requestUrl
        assertEquals("4111111111111234", sent.queryParameter("cardNumber"))
        // No card type is typed into the form, so VISA comes from the app's handling of the
        // number.
        assertEquals("VISA", sent.queryParameter("cardType"))
        // The expiry typed as 11/30 reaches the request split up, with its month part sent here.
        assertEquals("11", sent.queryParameter("cardExpiryMonth"))

        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null)
        // Delivering RESULT_OK makes the list show the new card, masked down to its last four
        // digits.
        driver.idleUntil { "************1234" in cards(screen) }
    }
}
