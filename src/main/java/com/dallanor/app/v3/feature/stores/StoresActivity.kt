/*
 * Hosts StoresFragment below a toolbar. It can be reached through createIntent or through the
 * /stores web deep link. onCreate binds the layout, installs the toolbar as the action bar and
 * then adds the fragment. The deep-link handler reuses createIntent, so both entry points open the
 * same activity.
 */
package com.dallanor.app.v3.feature.stores

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.databinding.StoresActivityBinding

class StoresActivity : BaseActivity() {

    override fun getTrackingPath(): String {
        return "/stores"
    }

    override fun onCreate(aSavedInstanceState: Bundle?) {
        super.onCreate(aSavedInstanceState)

        val binding: StoresActivityBinding = DataBindingUtil.setContentView(this, R.layout.stores_activity)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        // The fragment's class name is passed as its tag.
        addFragmentIfAbsent(R.id.storesFragmentContainer, StoresFragment(), StoresFragment::class.java.name)
    }

    companion object {
        @JvmStatic
        fun createIntent(aContext: Context): Intent {
            return Intent(aContext, StoresActivity::class.java)
        }
    }

    object DeepLinkIntent {
        @WebDeepLink("/stores")
        @JvmStatic
        fun handleDeepLink(context: Context): TaskStackBuilder {
            // addNextIntentWithParentStack puts the parent activities declared for StoresActivity
            // in front of it. Back from a deep-linked launch then goes to that parent instead of
            // leaving the app.
            return TaskStackBuilder.create(context).addNextIntentWithParentStack(createIntent(context))
        }
    }
}
