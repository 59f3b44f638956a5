package com.dallanor.app.v3.feature.settings

import android.app.Activity
import android.widget.EditText
import com.dallanor.app.AppDriver
import com.dallanor.app.R
import com.dallanor.app.v3.application.BobeApplication
import androidx.appcompat.widget.Toolbar
import okhttp3.HttpUrl
import okhttp3.mockwebserver.RecordedRequest

/** The app against a fresh backend stub, signed in as the seed's shopper. */
internal fun signedInDriver(): AppDriver =
        AppDriver().also { (it.app as BobeApplication).graph.sessionManager.updateSession("shopper-session") }

/** Chooses [option] in the settings menu as a user would; the screen it opens. */
internal fun AppDriver.openSetting(option: String): Activity {
    val settings = start(SettingsActivity::class.java, SettingsActivity.createIntent(app))
    clickText(settings.window.decorView, option)
    return followNext()
}

/** Acting on the settings screens as a user: typing into a field, tapping the toolbar's action button. */
internal fun AppDriver.type(activity: Activity, fieldId: Int, text: String) {
    activity.findViewById<EditText>(fieldId).setText(text)
    idle()
}

/** The toolbar's action button (Change, Update, Save, Add card), which the screen's fragment put there. */
internal fun AppDriver.tapAction(activity: Activity) {
    idle()
    activity.findViewById<Toolbar>(R.id.toolBar).menu.findItem(R.id.action_button).actionView!!.performClick()
    idle()
}

/** The fields of a request's form body or query string. */
internal fun RecordedRequest.fields(): HttpUrl {
    val body = body.clone().readUtf8()
    return if (body.isNotEmpty()) HttpUrl.get("http://form/?$body") else requestUrl
}

