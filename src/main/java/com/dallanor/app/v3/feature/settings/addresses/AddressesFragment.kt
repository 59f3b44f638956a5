/*
 * Lists the user's saved shipping addresses and sends each tap or add action to one of three
 * places: a checkout result, a PaymentAppLauncher flow, or an in-place EditAddressFragment.
 * onCreateView inflates the binding and wires up the toolbar and add button. onActivityCreated
 * then gets AddressesViewModel, observes addressesResult and loads the list on first creation.
 * Each result goes through handleResource to showAddresses, which builds an AddressListAdapter
 * with this fragment as its listener. The checkout argument is copied into viewModel.isDirty, and
 * that flag together with isLoggedIn picks the route, while onActivityResult shows a message and
 * reloads after a launched screen succeeds.
 */
package com.dallanor.app.v3.feature.settings.addresses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.SettingsAddressesFragmentBinding
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher
import com.dallanor.app.v3.feature.settings.addresses.edit.EditAddressFragment
import com.dallanor.app.v3.model.Address
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.ShippingAddressesResponse
import com.dallanor.app.v3.util.ResourceUtils
import org.parceler.Parcels

class AddressesFragment : BaseFragment(), AddressSelectionListener {
    /**
     * Must be assigned before onActivityCreated, because reading an unassigned lateinit property
     * there throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: AddressesViewModel
    private lateinit var binding: SettingsAddressesFragmentBinding

    override fun onAddressSelected(address: Address) {
        // During checkout the chosen address is handed back to the caller
        if (viewModel.isDirty) {
            activity?.let {
                // The result is set before finish so the caller receives the wrapped address.
                it.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                        "com.dallanor.app.v3.ADDRESS",
                        Parcels.wrap(address)
                    )
                )
                it.finish()
            }
        } else {
            openEditAddress(address)
        }
    }

    private fun showMessage(message: String?) {
        // A null message is shown as an empty string rather than skipped.
        getDialogHandler().show(binding.content.rootLayout, message ?: "")
    }

    /**
     * Naming the companion lets the activity refer to it as AddressesFragment.FragmentFactory, and
     * tag (the simple class name) is the key passed to addFragmentIfAbsent.
     */
    companion object FragmentFactory {
        private val TAG: String = AddressesFragment::class.java.simpleName
        val tag: String
            get() = TAG

        fun newInstance(): Fragment {
            return AddressesFragment()
        }

        fun createFragment(isCheckingOut: Boolean): Fragment {
            // createFragment(true) gives an instance whose arguments hold EXTRA_IS_CHECKING_OUT =
            // true. createFragment(false) gives one with no arguments, so the arguments block in
            // onActivityCreated is skipped and isDirty keeps the view model's own value.
            return if (isCheckingOut) newCheckoutInstance() else newInstance()
        }

        fun newCheckoutInstance(): Fragment {
            val fragment: Fragment = AddressesFragment()
            val args: Bundle = Bundle()
            args.putBoolean("EXTRA_IS_CHECKING_OUT", true)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment and survives recreation, so refresh below runs
        // only on first creation.
        this.viewModel = ViewModelProvider(this, this.viewModelFactory).get(AddressesViewModel::class.java)
        binding.content.setViewModel(this.viewModel)
        observeViewModel()
        if (isFirstCreate(savedInstanceState)) {
            viewModel.refresh()
        }
        // Runs on every call, including after recreation, and copies the checkout flag into
        // isDirty.
        arguments?.let {
            viewModel.isDirty = it.getBoolean("EXTRA_IS_CHECKING_OUT")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves the list as it is, with no message and no reload.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    // The delete flag chooses between the deleted and edited messages; a missing
                    // flag counts as edited.
                    val isAddressDelete = data!!.getBooleanExtra(
                        "com.dallanor.app.IS_ADDRESS_DELETE",
                        false
                    )
                    val message = getString(if (isAddressDelete) R.string.shipping_addresses_address_deleted else R.string.shipping_addresses_address_edited)
                    showMessage(message)
                }
                2 -> {
                    val message = getString(R.string.shipping_addresses_address_added)
                    showMessage(message)
                }
            }
            // Runs for every RESULT_OK, including request codes other than 1 and 2.
            viewModel.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the add-address action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_my_shipping_addresses, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.settings_addresses_fragment,
            container,
            false
        );
        this.binding.content.addAddressButton.setOnClickListener { v -> handleAddClick(v) }
        setupToolbar()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The shared menu handler gets first pick, and only items it leaves unhandled reach the
        // add-address check.
        if (!getMenuHandler().handleMenuItem(activity, item)) {
            if (item.itemId == R.id.action_add_address) {
                openAddAddress()
                return true
            }
            return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun openEditAddress(address: Address) {
        activity?.let {
            // In checkout, the checkout launcher is used whether or not the user is logged in. A
            // logged-out user outside checkout gets launchEditAddress. A logged-in user outside
            // checkout gets the list replaced in settings_option_container, and the back-stack
            // entry lets Back return to it.
            if (!isLoggedIn || viewModel.isDirty) {
                if (viewModel.isDirty) {
                    PaymentAppLauncher.launchEditAddressForCheckout(it, address, this)
                } else {
                    PaymentAppLauncher.launchEditAddress(it, address, this)
                }
            } else {
                it.supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.settings_option_container,
                        EditAddressFragment.newInstanceWithAddress(address)
                    )
                    .addToBackStack(EditAddressFragment.tag)
                    .commit()
            }
        }
    }

    private fun openAddAddress() {
        // Checked before any navigation; the message takes 10 as its format argument.
        if (viewModel.isAddressLimitReached) {
            getMessageHandler().showMessage(
                getString(
                    R.string.shipping_address_max_addresses_used,
                    Integer.valueOf(10)
                )
            )
            return
        }
        activity?.let {
            // Makes the same three-way choice as openEditAddress, using the add launchers and an
            // empty EditAddressFragment.
            if (!isLoggedIn || viewModel.isDirty) {
                if (viewModel.isDirty) {
                    PaymentAppLauncher.launchAddAddressForCheckout(it, this)
                } else {
                    PaymentAppLauncher.launchAddAddress(it, this)
                }
            } else {
                it.supportFragmentManager.beginTransaction()
                    .replace(R.id.settings_option_container, EditAddressFragment.newInstance())
                    .addToBackStack(EditAddressFragment.tag)
                    .commit()
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a stale
        // binding is never touched.
        viewModel.addressesResult.observe(viewLifecycleOwner, { resource ->
            handleResource(resource)
        })
    }

    private fun handleAddClick(v: View) {
        openAddAddress()
    }

    private fun handleResource(resource: Resource<*>) {
        // The layout receives every resource state, but only a success also fills the list.
        this.binding.content.setResource(resource)
        if (ResourceUtils.isSuccess(resource)) {
            // If the response or its addresses is null, null is passed on.
            showAddresses((resource.response as ShippingAddressesResponse?)?.addresses)
        }
    }

    private fun setupToolbar() {
        val toolbar: Toolbar? = binding.root.findViewById(R.id.toolBar)
        val activity: Activity? = activity
        if (activity != null && toolbar != null) {
            (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
            activity.setTitle(R.string.title_activity_my_addresses)
        }
    }

    private fun showAddresses(addressList: List<Address>?) {
        // A null list counts as empty here, but below it leaves the current adapter in place.
        this.binding.content.noAddresses.visibility = if (addressList == null || addressList.isEmpty()) 0 else 8
        activity?.let { activity ->
            addressList?.let {
                // An empty list replaces the adapter too, so no row of a previous load stays.
                this.binding.content.addressesList.setAdapter(AddressListAdapter(activity, addressList, this))
            }
        }
    }
}
