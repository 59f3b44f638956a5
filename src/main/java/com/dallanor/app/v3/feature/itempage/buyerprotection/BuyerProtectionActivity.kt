/*
 * Shows one fixed web page in a WebView under a titled toolbar, with a progress view that appears
 * while a page loads and hides when it finishes. onCreate inflates the layout first, because
 * setupWebView reaches every view through mBinding. setupWebView configures the WebView with the
 * user agent from the injected NetworkManager before it starts the load. Each page start and
 * finish also asks for the options menu to be rebuilt.
 */
package com.dallanor.app.v3.feature.itempage.buyerprotection

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import javax.inject.Inject
import com.dallanor.app.databinding.ItemBuyerProtectionActivityBinding
import com.dallanor.app.v3.network.NetworkManager

class BuyerProtectionActivity : BaseActivity() {
    private lateinit var mBinding: ItemBuyerProtectionActivityBinding

    @Inject
    lateinit var mNetworkManager: NetworkManager

    override fun getTrackingPath(): String? = "/item/buyerprotection"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.item_buyer_protection_activity)
        mBinding.toolbarLayout.toolbar.setTitle(R.string.title_activity_buyer_protection)

        setupWebView()
    }

    /**
     * Also sets how the WebView scales and caches pages, and which client gets page events, so all
     * of this must happen before loadUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {
        mBinding.webView.settings.useWideViewPort = true
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.isVerticalScrollBarEnabled = false
        mBinding.webView.settings.loadWithOverviewMode = true
        // A cached copy is used whenever one exists, even if it has expired, and the network is
        // used only when nothing is cached.
        mBinding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // mNetworkManager is lateinit, so injection must finish before onCreate gets here or this
        // read throws.
        mBinding.webView.settings.userAgentString = mNetworkManager.getUserAgent()
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(aView: WebView, aUrl: String, favicon: Bitmap?) {
                super.onPageStarted(aView, aUrl, favicon)
                mBinding.progressLayout.progressView.smoothToShow()
                supportInvalidateOptionsMenu()
            }

            override fun onPageFinished(aView: WebView, aUrl: String) {
                super.onPageFinished(aView, aUrl)
                // The WebView is made visible only once a page has finished loading.
                mBinding.webView.visibility = View.VISIBLE
                mBinding.progressLayout.progressView.smoothToHide()
                supportInvalidateOptionsMenu()
            }
        }
        mBinding.webView.loadUrl("https://m.marketplace.example/content/23/Buyer_Protection_Programme.html");
    }

    /**
     * Both WebViewClient callbacks call supportInvalidateOptionsMenu, which makes this run again.
     */
    override fun onCreateOptionsMenu(aMenu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_buyer_protection, aMenu)
        return true
    }

    companion object {
        /**
         * Creates Buyer Protection Activity intent
         * @param context - context
         */
        @JvmStatic
        fun newIntent(context: Context?): Intent {
            return Intent(context, BuyerProtectionActivity::class.java)
        }
    }
}
