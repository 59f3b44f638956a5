/*
 * Hosts the account details screen: it turns on the default menu, inflates its layout and reports
 * a fixed tracking path. Its companion builds the intents that open the screen.
 */
package com.dallanor.app.v3.feature.settings.accountdetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity

class AccountDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDefaultMenuEnabled(true)
        setContentView(R.layout.settings_account_details_activity)
    }

    override fun getTrackingPath(): String {
        return "/settings/accountdetails/view"
    }

    companion object {
        fun createIntent(context: Context?): Intent {
            return Intent(context, AccountDetailsActivity::class.java)
        }

        /**
         * Same intent plus a seller-registration extra; the fragment checks only that the extra
         * exists, not its value.
         */
        fun createSellerRegistrationIntent(context: Context?): Intent {
            return Intent(
                context,
                AccountDetailsActivity::class.java
            )
                .putExtra("com.dallanor.app.SELLER_REGISTRATION", true)
        }
    }
}
