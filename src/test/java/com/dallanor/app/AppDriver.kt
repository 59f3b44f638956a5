package com.dallanor.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dallanor.app.stubs.backend.BackendStub
import com.dallanor.app.v3.feature.home.HomeActivity
import com.dallanor.app.v3.feature.itempage.ItemPageActivity
import com.dallanor.app.v3.feature.mybidorbuy.bottomsheet.MyDallanorActivity
import com.dallanor.app.v3.util.PreferencesUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives the app as Android would under Robolectric: the backend stub on a loopback port behind
 * the app's "api_base_url" setting, screens started from the intents the app itself fires.
 */
class AppDriver {

    val backend: BackendStub = BackendStub.start()
    val app = RuntimeEnvironment.getApplication()
    val preferences = app.getSharedPreferences(PreferencesUtils.FILE_NAME, Context.MODE_PRIVATE)!!

    init {
        preferences.edit().putString(PreferencesUtils.KEY_API_BASE_URL, backend.baseUrl()).commit()
    }

    fun launcherIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    fun <T : Activity> start(type: Class<T>, intent: Intent): T =
            Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** The screen that the app started last, started as Android would. */
    fun followNext(): Activity {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Home, then the My area its account button opens. */
    fun openMyArea(): MyDallanorActivity {
        val home = start(HomeActivity::class.java, HomeActivity.getCallingIntent(app))
        home.showMyDallanor()
        return followNext() as MyDallanorActivity
    }

    /** Listing [tradeId]'s item page, its button [button] tapped once shown: the screen that it opened. */
    fun openFromItemPage(tradeId: Int, button: String): Activity {
        val page = start(ItemPageActivity::class.java, ItemPageActivity.getCallingIntent(app, tradeId))
        idleUntil { button in visibleTexts(page) }
        clickText(page.window.decorView, button)
        return followNext()
    }

    /** The view model of [type] that [owner] (a screen or a fragment) made already. */
    fun <T : ViewModel> model(owner: ViewModelStoreOwner, type: Class<T>): T =
            ViewModelProvider(owner.viewModelStore, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = error("the screen made it")
            }).get(type)

    /** Runs the main looper until [done] holds, letting the backend's answers arrive. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for the screen" }
            Thread.sleep(20)
            idle()
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the frames that slide [drawer]'s drawer in or out after a tap opened or closed it (Robolectric draws none itself). */
    fun slideDrawer(drawer: DrawerLayout) = repeat(40) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        drawer.computeScroll()
    }

    /** The login screen that [activity] started for request 1001 (what BuyerNavigator.openLogin starts). */
    fun signInRequest(activity: Activity): Intent {
        var login: Intent? = null
        idleUntil {
            login = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                    .firstOrNull { it.requestCode == 1001 }?.intent
            login != null
        }
        check(login!!.component!!.className == "com.dallanor.app.v3.feature.login.LoginActivity") { "not the login screen" }
        return login!!
    }

    /** The texts a user sees on the screen, in layout order. */
    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window.decorView)

    /** The texts a user sees in [root] (e.g. a bottom sheet's window), in layout order. */
    fun visibleTexts(root: View): List<String> =
            shownViews(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }

    /** The window of the dialog (e.g. a bottom sheet) shown last. */
    fun latestDialog(): View = ShadowDialog.getLatestDialog()?.window?.decorView ?: error("no dialog was shown")

    /** Taps the shown text [text] in [root] as a user would: the click goes to its clickable row. */
    fun clickText(root: View, text: String) {
        var view: View = shownViews(root).firstOrNull { it is TextView && it.text.toString() == text }
                ?: error("\"$text\" is not shown")
        while (!view.isClickable) view = view.parent as? View ?: error("\"$text\" is not clickable")
        view.performClick()
        idle()
    }

    private fun shownViews(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) }
        else -> listOf(view)
    }

    fun shutdown() = backend.shutdown()
}
