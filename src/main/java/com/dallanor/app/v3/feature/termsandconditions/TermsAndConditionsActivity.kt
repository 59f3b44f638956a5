/*
 * Shows the terms page in a WebView and, unless in view-only mode, offers an Agree action.
 * Choosing Agree records acceptance and opens home. isOnlyViewing comes from the intent extra set
 * by createIntent, and it also picks the tracking path. isPageLoaded is switched by the
 * WebViewClient callbacks. Each callback calls invalidateOptionsMenu, so onPrepareOptionsMenu
 * shows Agree only after a page has finished loading.
 */
package com.dallanor.app.v3.feature.termsandconditions

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import javax.inject.Inject
import com.dallanor.app.v3.network.NetworkManager
import com.dallanor.app.databinding.TermsAndConditionActivityBinding

class TermsAndConditionsActivity : BaseActivity() {

    @Inject lateinit var networkManager: NetworkManager
    private lateinit var binding: TermsAndConditionActivityBinding
    private lateinit var viewModel: TermsAndConditionsViewModel
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set to false when a page starts loading and to true when it finishes. It gates both the
     * visibility of Agree and its handling.
     */
    private var isPageLoaded: Boolean = false
    /**
     * Stays false until onCreate reads the extra.
     */
    private var isOnlyViewing: Boolean = false

    override fun getTrackingPath(): String {
        return if (isOnlyViewing) "/settings/viewterms" else "/startup/viewterms"
    }

    override fun onCreate(aSavedInstanceState: Bundle?) {
        super.onCreate(aSavedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.terms_and_condition_activity)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TermsAndConditionsViewModel::class.java)

        // The key matches the one written in createIntent. If the extra is missing, the default of
        // false selects the startup flow.
        isOnlyViewing = intent.getBooleanExtra("com.dallanor.app.v3.feature.termsandconditions.IS_ONLY_VIEWING", false)
        setupWebView()
    }

    override fun onCreateOptionsMenu(aMenu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_agree, aMenu)
        // The menu is always inflated, but returning false keeps it from being displayed, so
        // view-only mode never shows Agree.
        return !isOnlyViewing
    }

    override fun onOptionsItemSelected(aItem: MenuItem): Boolean {
        return when (aItem.itemId) {
            R.id.menu_agree_item_agree -> {
                // A tap that arrives before the page has loaded goes to the base handling and does
                // not record acceptance.
                if (isPageLoaded) {
                    // Acceptance is stored before home opens.
                    viewModel.acceptTerms()
                    getMenuHandler().openHome(this)
                    true
                } else {
                    super.onOptionsItemSelected(aItem)
                }
            }
            else -> super.onOptionsItemSelected(aItem)
        }
    }

    override fun onPrepareOptionsMenu(aMenu: Menu?): Boolean {
        // For example, onPageStarted sets the flag to false and invalidates the menu, so Agree is
        // hidden again until onPageFinished.
        aMenu?.findItem(R.id.menu_agree_item_agree)?.isVisible = isPageLoaded
        return super.onPrepareOptionsMenu(aMenu)
    }

    /*
    *
    * Setup Web View
    *
    * */
    private fun setupWebView() {
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when nothing is cached.
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        binding.webView.settings.userAgentString = networkManager.getUserAgent()

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(aView: WebView, aUrl: String) {
                super.onPageFinished(aView, aUrl)

                isPageLoaded = true

                // The page is made visible and the progress view hidden only here, once loading
                // has completed.
                binding.webView.setVisibility(View.VISIBLE)
                invalidateOptionsMenu()

                binding.progressLayout.progressView.smoothToHide()
            }

            override fun onPageStarted(aView: WebView, aUrl: String, aFavicon: Bitmap?) {
                super.onPageStarted(aView, aUrl, aFavicon)

                isPageLoaded = false

                invalidateOptionsMenu()
                binding.progressLayout.progressView.smoothToShow()
            }
        }

        binding.webView.loadUrl("https://m.auction.example/help/441/Terms_Conditions_of_This_Site")
    }

    companion object IntentFactory {
        /**
         * Pass true for viewing the terms only, which hides Agree and uses the settings tracking
         * path. Pass false for the startup acceptance flow, as the splash screen does.
         */
        fun createIntent(aContext: Context, isViewingOnly: Boolean): Intent {
            return Intent(aContext, TermsAndConditionsActivity::class.java)
                .putExtra("com.dallanor.app.v3.feature.termsandconditions.IS_ONLY_VIEWING", isViewingOnly)
        }
    }
}
