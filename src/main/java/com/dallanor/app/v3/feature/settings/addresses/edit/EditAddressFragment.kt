/*
 * Edits or creates a shipping address. The address comes from the activity intent or from fragment
 * arguments, depending on login and checkout state, and is handed to EditAddressViewModel. User
 * input then flows to the view model through the bound fields, the address-type sheet, the country
 * spinner and the lookup screens. The fragment reacts to the view model's Rx events and LiveData
 * results by showing errors or by setting an activity result and leaving. onCreateView must
 * inflate the binding before onActivityCreated creates the view model, because every later setup
 * step reads both.
 */
package com.dallanor.app.v3.feature.settings.addresses.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.BottomSheetDialogListViewBinding
import com.dallanor.app.databinding.SettingsAddressEditFragmentBinding
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Address
import com.dallanor.app.v3.model.CountryListResponse
import com.dallanor.app.v3.model.Error
import com.dallanor.app.v3.model.PargoPoint
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.ResourceUtils
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject
import org.parceler.Parcels

class EditAddressFragment : BaseFragment() {

    /**
     * Holds the three Rx subscriptions made in observeViewModel. They are disposed only in
     * onDetach, not when the view is destroyed, and an RxJava CompositeDisposable that is already
     * disposed disposes anything added to it afterwards right away.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: EditAddressViewModel
    private lateinit var binding: SettingsAddressEditFragmentBinding
    /**
     * Read from the activity intent in initAddress. When true, the address is read from the intent
     * instead of the arguments, and the activity finishes after a save or delete.
     */
    private var isCheckingOut: Boolean = false
    /**
     * Only affects whether the activity finishes after a save or delete.
     */
    private var isFromMaoOrBid: Boolean = false

    companion object {
        private val TAG = EditAddressFragment::class.java.simpleName

        val tag: String
            get() = TAG

        fun newInstance(): Fragment = EditAddressFragment()

        /**
         * The address is stored under the same key that getAddressFromArguments reads back through
         * Parcels.unwrap.
         */
        fun newInstanceWithAddress(address: Address): Fragment {
            val fragment = EditAddressFragment()
            val bundle = Bundle().apply {
                putParcelable("com.dallanor.app.v3.ADDRESS", Parcels.wrap(address))
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun setupToolbar() {
        // The lookup is nullable because findViewById returns null when the inflated layout has no
        // R.id.toolBar. In that case the support action bar is left unchanged.
        val toolbar: Toolbar? = binding.root.findViewById(R.id.toolBar)
        if (activity != null) {
            requireActivity().setTitle(
                if (viewModel.isNewAddress()) R.string.title_shipping_address_add
                else R.string.title_shipping_address_edit
            )

            if (toolbar != null) {
                (activity as AppCompatActivity).setSupportActionBar(toolbar)
            }
        }
        // Runs whether or not an activity is attached. setupClickListeners does its own activity
        // check for the lookup buttons.
        setupClickListeners()
    }

    private fun onCancel() {
        // Cancel is routed to removal in the view model. Any navigation that follows comes only
        // from statusEvent through onDeleteResult.
        viewModel.removeAddress()
    }

    /**
     * Used on the logged-out path. It reads the same key as the arguments path, but always from
     * the activity intent, and returns null when detached instead of throwing.
     */
    private fun getAddressFromIntent(): Address? {
        return if (activity != null) {
            Parcels.unwrap<Address>(requireActivity().intent.getParcelableExtra<Parcelable>("com.dallanor.app.v3.ADDRESS"))
        } else {
            null
        }
    }

    /**
     * Logged-in path. While checking out, the address comes from the activity intent; otherwise it
     * comes from the bundle built by newInstanceWithAddress. It is null when there are no
     * arguments. requireActivity throws here if the fragment is detached.
     */
    private fun getAddressFromArguments(): Address? {
        return if (isCheckingOut) {
            Parcels.unwrap<Address>(requireActivity().intent.getParcelableExtra<Parcelable>("com.dallanor.app.v3.ADDRESS"))
        } else {
            if (hasArguments()) {
                Parcels.unwrap<Address>(requireArguments().getParcelable<Parcelable>("com.dallanor.app.v3.ADDRESS"))
            } else {
                null
            }
        }
    }

    /**
     * These views are switched together by setFieldVisibility. addressTypeField and postalBoxInput
     * are not in the list, so hiding the regular inputs never hides the type selector.
     */
    private fun getInputViews(): MutableList<View> {
        val views = mutableListOf<View>()
        views.apply {
            add(binding.fields.addressLine1Input)
            add(binding.fields.addressLine2Input)
            add(binding.fields.suburbInput)
            add(binding.fields.cityInput)
            add(binding.fields.provinceInput)
            add(binding.fields.countrySpinner)
            add(binding.fields.postalCodeInput)
            add(binding.fields.postalPointButton)
            add(binding.fields.secondaryInput)
        }
        return views
    }

    /**
     * These views are shown only for address-type position 4, through validatePostalBox.
     */
    private fun getPargoViews(): MutableList<View> {
        val views = mutableListOf<View>()
        views.apply {
            add(binding.fields.pargoPointInput)
            add(binding.fields.pargoLookupButton)
            add(binding.fields.pargoInfoLabel)
        }
        return views
    }

    private fun initAddress() {
        if (activity != null) {
            // The flags keep their false defaults when there is no activity. They must be set
            // before the address is read, because getAddressFromArguments branches on
            // isCheckingOut.
            isFromMaoOrBid = requireActivity()
                .intent.getBooleanExtra("com.dallanor.app.FROM_MAO_OR_BID", false)
            isCheckingOut = requireActivity()
                .intent.getBooleanExtra("EXTRA_IS_CHECKING_OUT", false)
        }

        val address = if (isLoggedIn()) getAddressFromArguments() else getAddressFromIntent()
        // With no address, nothing is loaded, and the view model is left to report a new address.
        if (address != null) {
            binding.fields.setAddress(address)
            viewModel.loadAddress(address)
        }

        setupAddressTypeSpinner()
        // Depends on loadAddress having run first, so that only an existing address enables
        // delete.
        binding.fields.setDeleteEnabled(!viewModel.isNewAddress())
    }

    private fun observeViewModel() {
        // The Optional's presence is passed as the isDeleted argument. The LiveData observers
        // below end with the view's lifecycle, but these Rx subscriptions last until onDetach.
        disposables.add(viewModel.saveSuccessEvent
            .subscribe { onAddressSaved(it.isPresent) })
        disposables.add(viewModel.statusErrorEvent
            .subscribe { onAddressError(it) })
        disposables.add(viewModel.statusEvent
            .subscribe { onDeleteResult(it) })

        viewModel.removeResult
            .observe(viewLifecycleOwner) { onAddressResource(it) }
        viewModel.saveResult
            .observe(viewLifecycleOwner) { onOptionsResource(it) }
        viewModel.countriesResult
            .observe(viewLifecycleOwner) { onCountriesLoaded(it) }
    }

    /**
     * Sets IS_ADDRESS_DELETE to true so the caller can tell a delete from a save. It then pops
     * this screen, and also finishes the activity when checking out, when coming from the
     * MAO-or-bid flow, or when logged out.
     */
    private fun onDeleteSuccess() {
        trackEvent(AnalyticsEvents.pageEvent("/settings/shippingaddresses/delete"))
        if (activity != null) {
            requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("com.dallanor.app.IS_ADDRESS_DELETE", true)
            })
            requireActivity().supportFragmentManager.popBackStackImmediate()
            if (isCheckingOut || isFromMaoOrBid || !isLoggedIn()) {
                requireActivity().finish()
            }
        }
    }

    private fun onAddressSaved(isDeleted: Boolean) {
        // For example, isDeleted true tracks "/settings/shippingaddresses/add" and false tracks
        // ".../edit". Either way, the result extra IS_ADDRESS_DELETE is false.
        val event = if (isDeleted) {
            "/settings/shippingaddresses/add"
        } else {
            "/settings/shippingaddresses/edit"
        }
        trackEvent(AnalyticsEvents.pageEvent(event))
        activity?.let {
            it.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("com.dallanor.app.IS_ADDRESS_DELETE", false)
            })
            it.supportFragmentManager.popBackStackImmediate()
            if (isCheckingOut || isFromMaoOrBid || !isLoggedIn()) {
                it.finish()
            }
        }
    }

    private fun onAddressError(error: Error) {
        getMessageHandler().showMessage(error.message)
    }

    private fun onAddressResource(resource: Resource<*>?) {
        // removeResult, saveResult and countriesResult all write this one binding field, so the
        // most recent emission from any of them decides the displayed state.
        binding.fields.resource = resource
    }

    private fun onOptionsResource(resource: Resource<*>?) {
        binding.fields.resource = resource
    }

    private fun onDeleteResult(success: Boolean) {
        if (success) {
            onDeleteSuccess()
            return
        }
        // On failure the screen stays open and a dialog anchored to snackbarAnchor reports it.
        getDialogHandler().show(
            binding.fields.snackbarAnchor,
            getString(R.string.shipping_addresses_deletion_failed_message)
        )
    }

    private fun showDefaultFields() {
        setPargoVisibility(View.GONE)
        setFieldVisibility(View.VISIBLE)
    }

    private fun setupCountrySpinner() {
        // The adapter is built from the list stored by setCountries in onCountriesLoaded.
        // findCountryIndex must run before getCountryIndex so the initial selection matches the
        // loaded address.
        binding.fields.countrySpinner.adapter =
            CountryArrayAdapter(activity, R.layout.country_select_row, viewModel.getCountries())
        viewModel.findCountryIndex()
        binding.fields.countrySpinner.setSelection(viewModel.getCountryIndex())

        binding.fields.countrySpinner.apply {
            setOnTouchListener { v, event ->
                return@setOnTouchListener onSpinnerTouch(v, event)
            }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Passes the row id, not the position. The error flag compares selectedItemId
                    // with -1, which is AdapterView.INVALID_ROW_ID, meaning no row is selected.
                    viewModel.setCountryId(id)
                    viewModel.setCountryErrorVisible(
                        binding.fields.countrySpinner.selectedItemId == -1L
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }

    private fun onSpinnerTouch(v: View, event: MotionEvent): Boolean {
        binding.fields.countrySpinner.performClick()
        hideKeyboard(view)
        // Returning true consumes the touch, so the spinner opens only through performClick while
        // the keyboard is hidden.
        return true
    }

    private fun setupAddressTypeSpinner() {
        // The sheet is inflated once per initAddress call, and the same binding is reused every
        // time addressTypeField is clicked.
        val addressTypeSheetBinding = BottomSheetDialogListViewBinding.inflate(layoutInflater)

        addressTypeSheetBinding.list.adapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.address_types,
            R.layout.bottom_sheet_text_list_row
        )
        addressTypeSheetBinding.list.setOnItemClickListener { parent, _, position, _ ->
            onAddressTypeSelected(addressTypeSheetBinding, parent, position)
        }

        binding.fields.addressTypeField.setOnClickListener { onLookupClick(addressTypeSheetBinding) }
    }

    private fun onAddressTypeSelected(
        sheetBinding: BottomSheetDialogListViewBinding,
        parent: AdapterView<*>,
        position: Int
    ) {
        // The row text is stored as the type, while the row position drives updateFieldsForType.
        // The order of R.array.address_types must therefore match positions 0 to 4.
        val selectedType = sheetBinding.list.getItemAtPosition(position).toString()
        viewModel.setType(selectedType)

        dismissBottomSheetUtil(sheetBinding.root)
        updateFieldsForType(position)
        // Errors are cleared because the set of visible fields has just changed.
        viewModel.clearAllErrors()
    }

    private fun onLookupClick(sheetBinding: BottomSheetDialogListViewBinding) {
        keepKeyboardHidden(requireActivity())
        showBottomSheet(sheetBinding.root, TAG)
    }

    private fun onCancelClick(v: View) {
        onCancel()
    }

    private fun onPargoLookupClick(v: View) {
        // onActivityResult reads PARGO_POINT under request code 99.
        menuHandler.openPargoLookup(requireActivity(), this)
    }

    private fun onPostalPointClick(v: View) {
        menuHandler.openPostalPointLookup(activity, this)
    }

    private fun setupClickListeners() {
        binding.fields.cancelButton.setOnClickListener { onCancelClick(it) }
        // Both lookup buttons are wired only when an activity is attached. The cancel button is
        // always wired.
        if (activity != null) {
            binding.fields.pargoLookupButton.setOnClickListener { onPargoLookupClick(it) }
            binding.fields.postalPointButton.setOnClickListener { onPostalPointClick(it) }
        }
    }

    private fun setFieldVisibility(visibility: Int) {
        getInputViews().forEach {
            it.visibility = visibility
        }
    }

    private fun setPargoVisibility(visibility: Int) {
        getPargoViews().forEach {
            it.visibility = visibility
        }
    }

    private fun updateFieldsForType(position: Int) {
        when (position) {
            0 -> {
                showDefaultFields()
                setStreetNumberHint(getString(R.string.shipping_address_street_number_hint))
                binding.fields.secondaryInput.visibility = View.GONE
            }

            1 -> {
                showDefaultFields()
                setStreetNumberHint(getString(R.string.shipping_address_street_number_hint))
                setSecondaryHint(getString(R.string.shipping_address_complex_hint))
            }

            2 -> {
                showDefaultFields()
                setStreetNumberHint(getString(R.string.shipping_address_street_number_hint))
                setSecondaryHint(getString(R.string.shipping_address_premises_hint))
            }

            3 -> {
                showDefaultFields()
                setStreetNumberHint(getString(R.string.shipping_address_postal_box_hint))
                binding.fields.addressLine2Input.visibility = View.GONE
                binding.fields.secondaryInput.visibility = View.GONE
            }

            4 -> validatePostalBox()
        }
    }

    private fun setStreetNumberHint(hint: String) {
        // The view is forced visible in case an earlier type hid it.
        binding.fields.addressLine1Input.visibility = View.VISIBLE
        binding.fields.addressLine1Input.hint = hint
    }

    private fun setSecondaryHint(hint: String) {
        binding.fields.secondaryInput.visibility = View.VISIBLE
        binding.fields.secondaryInput.hint = hint
    }

    /**
     * The regular inputs are hidden and the Pargo views are shown. A non-empty postal box value
     * that does not start with "pup" is overwritten with a single space, and so is the
     * postal box code.
     */
    private fun validatePostalBox() {
        setPargoVisibility(View.VISIBLE)
        setFieldVisibility(View.GONE)

        val postalBox = binding.fields.postalBoxInput.text.toString()
        // For example, "PUP 12" is kept, while "12 Main Rd" causes both postalBoxInput and
        // postalBoxCodeInput to be set to a single space. An empty value is left alone.
        if (postalBox.isNotEmpty() && !postalBox.lowercase(Locale.getDefault()).startsWith("pup", true)) {
            binding.fields.postalBoxInput.setText(" ")
            binding.fields.postalBoxCodeInput.setText(" ")
        }
    }

    private fun onSubmit() {
        // The outcome arrives later through saveSuccessEvent or statusErrorEvent, not as a return
        // value.
        viewModel.saveAddress()
        hideKeyboard(view)
    }

    private fun onCountriesLoaded(countriesResult: Resource<*>?) {
        binding.fields.resource = countriesResult
        // The spinner is built only after a successful load. The non-null assertion throws if a
        // successful resource carries no response.
        if (ResourceUtils.isSuccess(countriesResult)) {
            val response = countriesResult?.response as CountryListResponse?
            viewModel.setCountries(response!!.countries)
            setupCountrySpinner()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding already exists from onCreateView. The view model must be set before initAddress,
        // and setupToolbar runs last because its title depends on isNewAddress after loadAddress.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(EditAddressViewModel::class.java)

        binding.fields.viewModel = viewModel

        initAddress()
        observeViewModel()
        setupToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, or results without extras, are ignored.
        if (resultCode != AppCompatActivity.RESULT_OK || data?.extras == null) {
            return
        }

        when (requestCode) {
            // A missing POSTAL_CODE extra is passed on as -1.
            999 -> {
                viewModel.setPostalCode(
                    data.extras!!.getInt("com.dallanor.app.POSTAL_CODE", -1)
                )
            }

            99 -> {
                viewModel.applyPargoPoint(
                    Parcels.unwrap<PargoPoint>(data.extras!!.getParcelable<Parcelable>("com.dallanor.app.PARGO_POINT"))
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuActionButton = setupMenuButton(
            menu, inflater,
            requireContext().getString(R.string.menu_done_done_action)
        )
        val actionItem = menuActionButton.findItem(R.id.action_button)
        // The button uses a custom action view, whose clicks do not reach onOptionsItemSelected on
        // their own, so they are forwarded through onMenuItemClick.
        menu.findItem(R.id.action_button).actionView
            .setOnClickListener { v -> onMenuItemClick(actionItem, v) }

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun onMenuItemClick(menuItem: MenuItem, v: View) = onOptionsItemSelected(menuItem)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_button) {
            onSubmit()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This assignment initialises the lateinit binding that onActivityCreated and every field
        // helper read.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.settings_address_edit_fragment, container, false
        )
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        disposables.dispose()
    }
}
