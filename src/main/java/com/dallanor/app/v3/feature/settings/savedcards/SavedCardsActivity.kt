/*
 * Hosts the saved-cards list screen: createIntent builds the intent that starts it and is exposed
 * to Java callers as a static method, and onCreate enables the base default menu before inflating
 * settings_saved_cards_activity.
 */
package com.dallanor.app.v3.feature.settings.savedcards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity

class SavedCardsActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent =
            Intent(context, SavedCardsActivity::class.java)
    }

    override fun getTrackingPath(): String? = "/settings/savedcards"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultMenuEnabled(true)
        setContentView(R.layout.settings_saved_cards_activity)
    }
}
