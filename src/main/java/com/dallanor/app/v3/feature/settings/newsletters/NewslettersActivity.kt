/*
 * Opens the newsletter settings screen from a layout and can also be started from a web newsletter
 * sign-up link. Its options menu handler returns false, so the activity itself handles no menu
 * items.
 */
package com.dallanor.app.v3.feature.settings.newsletters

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

class NewslettersActivity : BaseActivity() {

    companion object {
        fun getCallingIntent(aContext: Context): Intent {
            return Intent(aContext, NewslettersActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        defaultMenuEnabled = false
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.settings_newsletters_activity)
    }

    override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean = false

    override fun getTrackingPath(): String = "/settings/newsletters"

    object DeepLinkIntents {

        private const val DEEP_LINK_NEWSLETTER_SIGN_UP = "/jsp/newsletters/NewsletterSignUp.jsp"

        @JvmStatic
        @WebDeepLink(DEEP_LINK_NEWSLETTER_SIGN_UP)
        fun handleDeepLink(context: Context): TaskStackBuilder {
            // addNextIntentWithParentStack first adds the activities declared as this one's
            // parents, so Back from the deep link goes to them instead of ending the task.
            return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(
                    getCallingIntent(context))
        }
    }
}
