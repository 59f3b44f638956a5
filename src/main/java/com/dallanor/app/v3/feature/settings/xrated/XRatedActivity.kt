/*
 * Hosts the x rated setting screen with the base activity's default menu turned off. onCreate only
 * inflates the layout, getTrackingPath gives the base activity a fixed path, and newIntent builds
 * the explicit intent that opens the screen.
 */
package com.dallanor.app.v3.feature.settings.xrated

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity

class XRatedActivity : BaseActivity() {

    /* Override to track the tracking path. */
    override fun getTrackingPath(): String = TRACKING_PATH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultMenuEnabled(false)
        setContentView(R.layout.x_rated_activity)
    }

    companion object {

        private const val TRACKING_PATH = "/settings/xrated"

        /**
         * Creates the intent for [XRatedActivity].
         */
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, XRatedActivity::class.java)
    }
}
