/*
 * Hosts the save-a-card screen: createIntent builds the intent that starts it, and onCreate runs
 * the base setup, enables the base default menu, then inflates settings_save_a_card_activity under
 * a fixed tracking path.
 */
package com.dallanor.app.v3.feature.settings.savedcards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity

class SaveACardActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, SaveACardActivity::class.java)
    }

    override fun getTrackingPath(): String? = "/settings/savedcards/savenewcard"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultMenuEnabled(true)
        setContentView(R.layout.settings_save_a_card_activity)
    }
}
