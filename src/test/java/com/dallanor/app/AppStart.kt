package com.dallanor.app

import android.app.Activity
import android.webkit.WebView
import com.dallanor.app.v3.feature.termsandconditions.TermsAndConditionsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (not part of the test suite): launches the manifest's launcher
 * activity against the backend stub, follows the app to the screen it reaches and prints what it
 * shows; on the terms screen it accepts them, as a first-time user does, and goes on.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val driver = AppDriver()
        try {
            var screen: Activity = driver.start(Class.forName(driver.launcherIntent().component!!.className)
                    .asSubclass(Activity::class.java), driver.launcherIntent())
            screen = driver.followNext()
            show(driver, screen)
            if (screen is TermsAndConditionsActivity) {
                val webView = screen.findViewById<WebView>(R.id.webView)
                shadowOf(webView).webViewClient.onPageFinished(webView, webView.url ?: "")
                shadowOf(screen).clickMenuItem(R.id.menu_agree_item_agree)
                screen = driver.followNext()
                driver.idleUntil { driver.visibleTexts(screen).size > 3 }
                show(driver, screen)
            }
        } finally {
            driver.shutdown()
        }
    }

    private fun show(driver: AppDriver, screen: Activity) {
        println("== ${screen.javaClass.simpleName}")
        driver.visibleTexts(screen).forEach { println("   $it") }
    }
}
