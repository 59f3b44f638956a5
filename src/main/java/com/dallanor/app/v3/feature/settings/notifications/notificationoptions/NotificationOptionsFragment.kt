/*
 * Shows either the buyer or the seller options form, chosen by userType, and forwards switch
 * changes and the done action to NotificationOptionsViewModel. readArguments sets userType in
 * onCreate, before onCreateView inflates the matching binding. onActivityCreated then wires
 * listeners and observers against that same binding. Only one of the two lateinit bindings is ever
 * set, so each method branches on userType exactly as onCreateView does, and userType must not
 * change after inflation. A successful save result finishes the host activity.
 */
package com.dallanor.app.v3.feature.settings.notifications.notificationoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Resource
import javax.inject.Inject
import com.dallanor.app.databinding.NotificationOptionsBuyerFragmentBinding
import com.dallanor.app.databinding.NotificationOptionsSellerFragmentBinding
import com.dallanor.app.v3.util.ResourceUtils

class NotificationOptionsFragment : BaseFragment() {

  @Inject lateinit var mViewModelFactory: ViewModelProvider.Factory

  lateinit var mViewModel: NotificationOptionsViewModel
  var userType:UserType? = null

  lateinit var mBuyerFragmentBinding :NotificationOptionsBuyerFragmentBinding
  lateinit var mSellerFragmentBinding :NotificationOptionsSellerFragmentBinding


  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    mViewModel = ViewModelProvider(this,mViewModelFactory).get(NotificationOptionsViewModel::class.java)

    setupListeners()
    observeViewModel()

    // The view model is kept across configuration changes. The type is therefore pushed only on
    // first creation, so restored state is not reset.
    if(isFirstCreate(savedInstanceState)){
      mViewModel.setUserType(userType)
    }


  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this, onCreateOptionsMenu is not called and the done item never appears.
    setHasOptionsMenu(true)
    readArguments()
  }


  override fun onCreateOptionsMenu(aMenu: Menu, aMenuInflater: MenuInflater) {
    super.onCreateOptionsMenu(aMenu, aMenuInflater)
    aMenuInflater.inflate(R.menu.menu_done, aMenu)

  }

  override fun onCreateView(aLayoutInflater: LayoutInflater, aViewGroup: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    val root:View
    // A null type and SELLER both take the seller layout, leaving mBuyerFragmentBinding
    // uninitialized.
    if (userType == UserType.BUYER) {
      mBuyerFragmentBinding = DataBindingUtil.inflate(aLayoutInflater, R.layout.notification_options_buyer_fragment, aViewGroup, false)
      root = mBuyerFragmentBinding.root
    }else{
      mSellerFragmentBinding = DataBindingUtil.inflate(aLayoutInflater, R.layout.notification_options_seller_fragment, aViewGroup, false)
      root = mSellerFragmentBinding.root
    }
    return root
  }

  override fun onOptionsItemSelected(aItem: MenuItem): Boolean {
    // Any selected item saves, not only done. The outcome arrives later through saveResult.
    mViewModel.saveSettings()
    return true
  }

  // region Listeners

  private fun onBuyerNotificationChanged(aButton: CompoundButton, aIsChecked: Boolean) {
    mViewModel.setAuctionReminderActive(aIsChecked)
  }

  private fun onBuyerOptionChanged(aButton: CompoundButton, aIsChecked: Boolean) {
    // The buyer and seller offer switches feed the same setOfferActive call.
    mViewModel.setOfferActive(aIsChecked)
  }

  private fun onSellerOptionChanged(aButton: CompoundButton, aIsChecked: Boolean) {
    mViewModel.setOfferActive(aIsChecked)
  }

  fun bindResource(aResource: Resource<*>) {
    if (userType == UserType.BUYER) {
      mBuyerFragmentBinding.setResource(aResource)
    } else {
      mSellerFragmentBinding.setResource(aResource)
    }
  }

  fun observeViewModel() {
    // Using viewLifecycleOwner ties both observers to the current view, so they stop when it is
    // destroyed.
    mViewModel.settingsResource.observe(this.viewLifecycleOwner, Observer {  bindResource(it) })
    mViewModel.saveResult.observe(this.viewLifecycleOwner, Observer { onResourceUpdated(it) })
  }

  private fun onResourceUpdated(aResource: Resource<*>) {
    bindResource(aResource)
    // The activity check stops requireActivity from throwing when a result arrives after detach.
    if (ResourceUtils.isSuccess(aResource) && activity != null) {
      requireActivity().finish()
    }
  }


  fun setupListeners() {
    if (userType == UserType.BUYER) {
      mBuyerFragmentBinding.setViewModel(mViewModel)
      mBuyerFragmentBinding.auctionReminderSwitch.setOnCheckedChangeListener { aButton, aIsChecked -> onBuyerNotificationChanged(aButton, aIsChecked) }
      mBuyerFragmentBinding.offerSwitch.setOnCheckedChangeListener { aButton, aIsChecked -> onBuyerOptionChanged(aButton, aIsChecked) }
    } else {
      mSellerFragmentBinding.setViewModel(mViewModel)
      mSellerFragmentBinding.offerSwitch.setOnCheckedChangeListener { aButton, aIsChecked -> onSellerOptionChanged(aButton, aIsChecked) }
    }
  }

  // endregion

  fun readArguments() {
    // With no arguments, as when newInstance got a null type, userType stays null and the seller
    // layout is used.
    arguments?.let{
      // Reads the int itemId written by newInstance. A missing key gives -1, which is passed to
      // UserType.getValue as is.
      val userTypeValue = requireArguments().getInt("com.dallanor.app.v3.enum.UserType", -1)
      userType = UserType.getValue(userTypeValue)
    }
  }


  companion object{
    private val CLASS_NAME:String = NotificationOptionsFragment::class.java.name

    fun newInstance(aUserType: UserType?): NotificationOptionsFragment {
      val fragment = NotificationOptionsFragment()
      // A null type leaves the fragment without an arguments bundle.
      aUserType?.let{
        val args = Bundle()
        args.putInt("com.dallanor.app.v3.enum.UserType", it.itemId)
        fragment.arguments = args
      }
      return fragment
    }

    /**
     * Derived from the class name, so buyer and seller instances share the same tag.
     */
    val fragmentTag:String
      get() {return CLASS_NAME}

  }


}
