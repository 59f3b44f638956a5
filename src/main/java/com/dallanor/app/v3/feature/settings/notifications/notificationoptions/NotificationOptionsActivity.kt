/*
 * Hosts the buyer or seller notification options screen. newIntent stores the user type as a
 * string extra from shortName, and onCreate turns it back with UserType.getValue. That type
 * chooses the title, the tracked screen path and the fragment. The fragment receives the type
 * through newInstance, which stores it as an itemId instead.
 */
package com.dallanor.app.v3.feature.settings.notifications.notificationoptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dallanor.app.R
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.util.AnalyticsEvents

class NotificationOptionsActivity : BaseActivity() {

  var userType:UserType? = null

  fun getTitleText(): String {
    // Any type other than BUYER, null included, gets the seller title.
    return if (userType == UserType.BUYER)getString(R.string.notification_options_buyer_title)
    else  getString(R.string.notification_options_seller_title)
  }

  fun getScreenPathForUserType():String {
    // Any type other than SELLER, null included, gets the buyer path. A null type therefore shows
    // the seller title but tracks the buyer path.
    return if (userType == UserType.SELLER) "/settings/notifications/seller"
    else "/settings/notifications/buyer"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.notification_options_activity)

    intent?.let{
      userType = UserType.getValue(it.getStringExtra("com.dallanor.app.v3.enum.UserType"))
    }

    title = getTitleText()
    setDefaultMenuEnabled(false)

    if (isFirstCreate(savedInstanceState)) {
      addFragmentIfAbsent(R.id.fragmentContainer, NotificationOptionsFragment.newInstance(userType), NotificationOptionsFragment.fragmentTag)
      trackEvent(AnalyticsEvents.screenView(getScreenPathForUserType()))
    }
  }

  /**
   * Returning false lets the fragment's done item reach
   * NotificationOptionsFragment.onOptionsItemSelected.
   */
  override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean = false

  override fun getTrackingPath(): String? = null


  companion object{

    @JvmStatic
    fun newIntent(aContext: Context?, aUserType: UserType): Intent {
      return Intent(aContext, NotificationOptionsActivity::class.java)
        .putExtra("com.dallanor.app.v3.enum.UserType", aUserType.shortName)
    }

  }


}
