/*
 * Hosts the notification settings screen: it sets a data-bound layout, turns off the default menu,
 * places NotificationSettingsFragment in R.id.fragmentContainer on first creation, and reports
 * "/settings/notifications" as its tracking path.
 */
package com.dallanor.app.v3.feature.settings.notifications

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity

class NotificationSettingsActivity: BaseActivity() {


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setDefaultMenuEnabled(false)

    DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.settings_notifications_activity)
    if (isFirstCreate(savedInstanceState)) {
      addFragmentIfAbsent(R.id.fragmentContainer, NotificationSettingsFragment(), "NotificationSettingsFragment.TAG")
    }
  }

  override fun getTrackingPath(): String = "/settings/notifications"

  /**
   * Returning false leaves every menu item unhandled here, so selection falls through to the
   * attached fragment.
   */
  override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean = false

  companion object{

    @JvmStatic
    fun newIntent(aContext: Context?): Intent {
      return Intent(aContext, NotificationSettingsActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

  }
}
