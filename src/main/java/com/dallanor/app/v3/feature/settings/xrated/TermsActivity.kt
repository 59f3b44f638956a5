/*
 * Loads the terms page into a data-bound web view and reports the user's choice to the caller
 * through the activity result. The toolbar's navigation button finishes with TERMS_DECLINED. The
 * agree menu item logs a screen view, stores acceptance in preferences and finishes with
 * TERMS_ACCEPTED. The agree item appears only when the session does not report it as hidden.
 */
package com.dallanor.app.v3.feature.settings.xrated

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity

import javax.inject.Inject

import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.PreferencesUtils
import com.dallanor.app.databinding.SettingsXratedTermsActivityBinding

/**
 * Shows the x rated terms from a local html file and lets the user accept them.
 */
class TermsActivity : BaseActivity() {

    /* Override to track the tracking path. */
    override fun getTrackingPath(): String = TRACKING_PATH

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var preferencesUtils: PreferencesUtils

    lateinit var binding: SettingsXratedTermsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DataBindingUtil.setContentView sets the layout and returns the binding, so binding is
        // ready before setupWebView reads the web view.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.settings_xrated_terms_activity
        )

        setupWebView()
    }

    /**
     * Setup the web view.
     */
    fun setupWebView() {
        binding.webView.loadUrl("file:///android_asset/xrated_terms.html")

        // The lookup is null-safe: a layout with no toolbar simply has no navigation button that
        // declines.
        findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar)?.setNavigationOnClickListener {
            finishWithResult(TERMS_DECLINED)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false tells Android not to show the options menu at all.
        return if (!session.isAgreeMenuHidden()) {
            menuInflater.inflate(R.menu.menu_agree, menu)
            true
        } else {
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_agree_item_agree) {
            acceptTerms()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Set to accepted and end activity.
     */
    fun acceptTerms() {
        tracker.track(AnalyticsEvents.screenView("${TRACKING_PATH}/accept"))
        // Stores acceptance under the public key KEY_USER_ACCEPTED_XRATED_TERMS, which other code
        // can read.
        preferencesUtils.put(KEY_USER_ACCEPTED_XRATED_TERMS, true)
        finishWithResult(TERMS_ACCEPTED)
    }

    /**
     * Finishes this activity with the given result code.
     */
    fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    companion object {

        private const val TRACKING_PATH = "/settings/viewterms/xrated"
        const val KEY_USER_ACCEPTED_XRATED_TERMS = "user_accepted_xrated_terms"

        /**
         * These values equal Activity.RESULT_OK and RESULT_CANCELED, so a back press without
         * setResult also reaches the caller as TERMS_DECLINED.
         */
        const val TERMS_ACCEPTED = -1
        const val TERMS_DECLINED = 0

        /**
         * Creates the intent for [TermsActivity].
         */
        @JvmStatic
        fun newIntent(context: Context) = Intent(context, TermsActivity::class.java)
    }
}
