package com.dallanor.app.v3.network

import com.dallanor.app.BuildConfig

/** What the app tells servers about itself: the user agent of its requests and web views. */
class NetworkManager {

    fun getUserAgent(): String = "DallanorApp/${BuildConfig.VERSION_NAME} (Android ${android.os.Build.VERSION.RELEASE})"
}
