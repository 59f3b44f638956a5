/*
 * Opens the change-password screen from a layout and builds the intents that start it.
 * getCallingIntentWithToken adds an optional reset token under TOKEN_KEY, which
 * ChangePasswordFragment later reads from this activity's intent. The deep-link handler builds
 * that same intent from a web reset link.
 */
package com.dallanor.app.v3.feature.settings.changepassword

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dallanor.app.R
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.feature.common.BaseActivity

class ChangePasswordActivity : BaseActivity() {

    companion object {
        /**
         * The fragment tests whether this key is present with hasExtra, not what its value is.
         * putExtra stores the key even when token is null.
         */
        const val TOKEN_KEY = "com.dallanor.app.Token"

        fun getCallingIntent(aContext: Context): Intent {
            return Intent(aContext, ChangePasswordActivity::class.java)
        }

        fun getCallingIntentWithToken(aContext: Context, token: String?): Intent {
            return getCallingIntent(aContext).putExtra(TOKEN_KEY, token)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.settings_change_password_activity)
        defaultMenuEnabled = false
    }

    /**
     * Returning false handles no menu item here, so the fragment can act on its action button.
     */
    override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean = false

    override fun getTrackingPath(): String = "/settings/password"

    object DeepLinkIntents {
        private const val DEEP_LINK_CHANGE_PASSWORD = "/jsp/registration/UserPasswordReset.jsp"
        private const val DEEP_LINK_PARAM_BKEY = "bkey"

        // The reset link carries the password reset token in the "bkey" parameter
        @JvmStatic
        @WebDeepLink(DEEP_LINK_CHANGE_PASSWORD)
        fun handleDeepLink(aContext: Context, aBundle: Bundle): TaskStackBuilder {
            // Only this one intent goes on the stack, with no parent activities added before it.
            return TaskStackBuilder.create(aContext)
                    .addNextIntent(getCallingIntentWithToken(aContext, aBundle.getString(DEEP_LINK_PARAM_BKEY)))
        }
    }

}
