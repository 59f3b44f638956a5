package com.dallanor.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dallanor.app.stubs.backend.BackendStub
import com.dallanor.app.v3.util.PreferencesUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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
        val intent = shadowOf(app).nextStartedActivity ?: error("no screen was started")
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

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

    /** The texts a user sees on the screen, in layout order. */
    fun visibleTexts(activity: Activity): List<String> =
            texts(activity.window.decorView).filter { it.isNotBlank() }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shutdown() = backend.shutdown()
}
