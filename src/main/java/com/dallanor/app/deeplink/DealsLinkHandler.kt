/*
 * Resolves a deals or promotion web link into a final URL and forwards it to DeepLinkActivity.
 * onCreate gets DealsResolverViewModel, subscribes to its responseSubject, and then passes the
 * incoming link to setUri. Each URL emitted becomes an ACTION_VIEW intent, and this activity then
 * finishes.
 */
package com.dallanor.app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.v3.feature.common.BaseActivity
import io.reactivex.disposables.Disposable

@WebDeepLink("/blackfriday", "/cybermonday", "/deals/{name}", "/deals")
class DealsLinkHandler : BaseActivity() {
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getTrackingPath(): String? = "/deals/resolver"

    lateinit var viewModel: DealsResolverViewModel
    private var subscription: Disposable? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[DealsResolverViewModel::class.java]
        // The subscription is made before setUri because a PublishSubject delivers only to
        // observers already attached, so an early result would otherwise be lost.
        subscription = viewModel.responseSubject.subscribe { url ->
            // Hand the resolved URL over to the deep link activity
            val redirectIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // The explicit class name keeps the redirect inside this app instead of offering the
            // link to other handlers.
            redirectIntent.setClassName("com.dallanor.app", DeepLinkActivity::class.java.name)
            startActivity(redirectIntent)
            finish()
        }

        // Process deeplink intent
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            viewModel.setUri(
                intent.getStringExtra("deep_link_uri")
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }
}
