/*
 * Screen shell for changing the email address: it sets its layout through data binding without
 * keeping the binding, turns off the default menu and reports its tracking path.
 */
package com.dallanor.app.v3.feature.settings.changeemailaddress

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity

class ChangeEmailAddressActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Builds an explicit intent for this activity with no extras.
         */
        fun newIntent(context: Context): Intent =
            Intent(context, ChangeEmailAddressActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.settings_change_email_address_activity)
        setDefaultMenuEnabled(false)
    }

    override fun getTrackingPath(): String = "/settings/changeemail"
}
