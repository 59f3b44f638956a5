/*
 * Hosts the live auctions screen under "/mybidorbuy/buyer/liveauctions" with the
 * live_auctions_activity layout, and callers build its launch intent through createIntent.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dallanor.app.R
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivityKt

class AuctionsActivity : MyDallanorBaseActivityKt() {

    override fun getScreenPath(): String = "/mybidorbuy/buyer/liveauctions"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_auctions_activity)

        // Without a connection it opens the session screen, but the content view set just above
        // stays in place.
        if (!isNetworkConnected()) {
            openSessionScreen()
        }
    }

    override fun onNotLoggedIn() {
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, AuctionsActivity::class.java)
            return intent
        }
    }
}
