/*
 * Drives the master notifications switch and the buyer and seller option buttons from
 * NotificationSettingsViewModel. The view model is created in onActivityCreated, after
 * onCreateView has inflated mBinding, and every later step relies on both being set. Between
 * onStart and onStop the fragment listens to three sources: playServicesStatus and status through
 * Rx subscriptions held in disposables, and result as LiveData. Each source ends in setLoading,
 * which alone decides whether the options are shown and the switch is checked. A user tap on the
 * switch is the only path back to the view model.
 */
package com.dallanor.app.v3.feature.settings.notifications

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.ResourceStatus
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Resource
import javax.inject.Inject
import com.dallanor.app.databinding.SettingsNotificationFragmentBinding
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.disposables.CompositeDisposable

class NotificationSettingsFragment: BaseFragment() {

  @Inject lateinit var mViewModelFactory: ViewModelProvider.Factory
  @Inject lateinit var mGoogleApiAvailability: GoogleApiAvailability

  lateinit var mViewModel: NotificationSettingsViewModel
  lateinit var mBinding: SettingsNotificationFragmentBinding
  val disposables = CompositeDisposable()



  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The provider is scoped to this fragment, so the same view model instance is returned after a
    // configuration change.
    mViewModel = ViewModelProvider(this, mViewModelFactory).get(NotificationSettingsViewModel::class.java)
    mBinding.content.notificationsSwitch.setOnCheckedChangeListener { aButton, aIsChecked -> onNotificationSwitchChanged(aButton, aIsChecked) }
    // The buttons capture the host activity once. If activity is null at this point, no click
    // listeners are set.
    activity?.let{ aContext ->
      mBinding.content.buyerOptionsButton.setOnClickListener { openBuyerOptions(aContext, it) }
      mBinding.content.sellerOptionsButton.setOnClickListener { openSellerOptions(aContext, it) }
    }
  }


  override fun onCreateView(aLayoutInflater: LayoutInflater, aViewGroup: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    mBinding = DataBindingUtil.inflate(aLayoutInflater, R.layout.settings_notification_fragment, aViewGroup, false)
    return mBinding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unlike the clear in onStop, dispose makes the container dispose anything added later. It
    // therefore runs only at the end of the lifecycle.
    disposables.dispose()
  }

  /**
   * Observation starts here, after onActivityCreated has assigned mViewModel. The status is checked
   * again first, as the system settings may have changed while the screen was away.
   */
  override fun onStart() {
    super.onStart()
    mViewModel.initStatus()
    observeViewModel()
  }

  override fun onStop() {
    // Subscriptions and the result observer are dropped here and recreated in onStart, so each
    // start adds exactly one of each instead of stacking observers.
    disposables.clear()
    mViewModel.result.removeObservers(this)
    super.onStop()
  }

  // region Util

  fun observeViewModel() {
    disposables.add(mViewModel.playServicesStatus.subscribe { showPlayServicesError(it) })
    mViewModel.result.observe(this, Observer {  onResourceUpdated(it) })
    disposables.add(mViewModel.status.subscribe { onSystemNotificationsChanged(it)})
  }

  // endregion

  // region Listeners
  private fun onNotificationSwitchChanged(aButton: CompoundButton, aIsChecked: Boolean) {
    // Only the user's own toggle changes the registration, not setLoading's.
    if (aButton.isPressed) mViewModel.setNotificationsEnabled(aIsChecked)
  }

  private fun openBuyerOptions(aContext: FragmentActivity, aView: View):Unit
            = menuHandler.openNotificationOptions(aContext, UserType.BUYER)

  private fun openSellerOptions(aContext: FragmentActivity, aView: View):Unit
            = menuHandler.openNotificationOptions(aContext, UserType.SELLER)
  // endregion

  // region UI
  private fun showPlayServicesError(aCode: Int?) {
    // The options are hidden and the switch is unchecked before the Play services error dialog
    // appears. The status code is asserted non-null, and 0 is passed as the request code.
    setLoading(true)
    val dialog = mGoogleApiAvailability.getErrorDialog(requireActivity(), aCode!!, 0)!!
    dialog.show()
  }

  private fun onResourceUpdated(aResource: Resource<*>?){
    mBinding.content.setResource(aResource)

    // Only ERROR forces the loading state; other statuses leave the switch as status last set it.
    // For example, after status emits 1, an ERROR result still unchecks the switch and hides the
    // options.
    if (aResource?.resourceStatus == ResourceStatus.ERROR) {
      setLoading(true)
    }
  }

  // 1: notifications enabled, 98: notifications turned off at system level
  private fun onSystemNotificationsChanged(aSystemEnabled: Int?) {
    // Any value other than 1 or 98, null included, hides the options without a dialog. For 98, the
    // dialog's positive button leads to openAppNotificationSettings.
    when(aSystemEnabled) {
      1 -> setLoading(false)
      98 -> {
        setLoading(true)
        messageHandler.showConfirmationDialog(getString(R.string.system_notifications_turned_off_dialog_text), getString(R.string.notifications_go_to_settings_button_text),
          DialogInterface.OnClickListener { aInterface, aWhich ->
            openAppNotificationSettings(aInterface, aWhich)
        }, getString(R.string.cancel))
      }
      else -> setLoading(true)
    }
  }

  // endregion

  // region Util

  private fun openAppNotificationSettings(aInterface: DialogInterface, itemId: Int) {
    // Without an attached context nothing happens, because requireContext below would throw.
    if (context != null) {
      val intent = Intent()
      intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

      // The package name and uid go in under plain string keys, as well as under
      // Settings.EXTRA_APP_PACKAGE.
      intent.putExtra("app_package", requireContext().packageName)
      intent.putExtra("app_uid", requireContext().applicationInfo.uid)

      intent.putExtra(
        Settings.EXTRA_APP_PACKAGE, requireContext().packageName
      )
      // If no activity handles this action, the caught exception shows a message instead of
      // crashing.
      try {
        startActivity(intent)
      } catch (e: ActivityNotFoundException) {
        val errorMessage = "Error occurred trying to go to settings. Please go the your settings and enable notifications for this app"
        messageHandler.showMessage(errorMessage)
      }
    }
  }

  /**
   * true hides the options and forces the switch off; false shows them and checks it. Changing
   * isChecked fires the switch listener, which leaves the registration as it is.
   */
  fun setLoading(aLoading: Boolean) {
    mBinding.content.notificationOptionsLayout.visibility = if (aLoading) View.GONE else View.VISIBLE
    mBinding.content.notificationsSwitch.isChecked = !aLoading
  }

  // endregion

  companion object{

    /**
     * Returns a fresh instance with no arguments; this fragment reads none.
     */
    fun createFragment():Fragment {
      return NotificationSettingsFragment()
    }

  }
}
