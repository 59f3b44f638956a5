package com.dallanor.app.v3.feature.itempage

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** A page to show in a custom tab: its address and the tab's intent. */
class CustomTabsBuilder private constructor(val url: Uri, val intent: CustomTabsIntent) {

    class Builder {
        private var url: Uri = Uri.EMPTY

        fun setUrl(url: Uri) = apply { this.url = url }

        fun build() = CustomTabsBuilder(url, CustomTabsIntent.Builder().setShowTitle(true).build())
    }
}

/** Opens pages in a custom tab (the browser's, inside the app). */
object CustomTabLauncher {

    @JvmStatic
    fun openCustomTab(activity: Activity, tab: CustomTabsBuilder) = tab.intent.launchUrl(activity, tab.url)
}
