/*
 * Lets the user view and change account details, chiefly the mobile number and country, through
 * AccountDetailsViewModel. When the activity is created, it binds the view model, reads the
 * seller-registration extra from the launching intent, sets up views, then subscribes to LiveData
 * and Rx streams; all Rx subscriptions share one CompositeDisposable that is disposed in
 * onDestroy. The country list must load before user data is applied, because the user's country is
 * looked up in that list. Saving starts from the toolbar action, and success, whether reported by
 * the view model or by the result for request code 1999, ends in showUpdateSuccess.
 */
package com.dallanor.app.v3.feature.settings.accountdetails

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.ResourceStatus
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.v3.feature.common.CountrySpinnerAdapter
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher
import com.dallanor.app.v3.model.Country
import com.dallanor.app.v3.model.OtpRequiredResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.User
import java.util.Locale
import javax.inject.Inject
import com.dallanor.app.databinding.SettingsAccountDetailsFragmentBinding
import io.reactivex.disposables.CompositeDisposable
import com.dallanor.app.databinding.BottomSheetDialogCustomViewBinding

import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.ResourceUtils

class AccountDetailsFragment : BaseUserFragment() {
    private lateinit var mBinding: SettingsAccountDetailsFragmentBinding
    /**
     * True once the success snackbar has shown for the current save; cleared when the OTP resource
     * starts loading and carried across recreation in the saved state bundle.
     */
    private var accountUpdatedSnackBarShown = false
    /**
     * Holds every Rx subscription made in observeViewModel so that onDestroy can drop them all
     * together.
     */
    private val disposables = CompositeDisposable()
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: AccountDetailsViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(aMenu: Menu, aInflater: MenuInflater) {
        val updateItem =
            setupMenuButton(aMenu, aInflater, requireContext().getString(R.string.menu_action_update))
        val actionButton = updateItem.findItem(R.id.action_button)
        // A menu item with a custom action view does not raise onOptionsItemSelected on its own,
        // so clicks on that view are forwarded by hand along with the Update item.
        aMenu.findItem(R.id.action_button).actionView.setOnClickListener { v: View ->
            onOptionsItemSelected(
                actionButton
            )
        }
        super.onCreateOptionsMenu(aMenu, aInflater)
    }

    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate<SettingsAccountDetailsFragmentBinding>(
            aInflater,
            R.layout.settings_account_details_fragment,
            aContainer,
            false
        )
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // The view model comes from the injected factory, so injection must already have run when
        // this line is reached.
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(
            AccountDetailsViewModel::class.java
        )
        mBinding.content.viewModel = mViewModel
        // Any value stored under the extra counts, because hasExtra ignores the value. Without an
        // activity or an intent, isSaving keeps the view model's own value.
        if (activity != null && activity!!.intent != null) {
            mViewModel.isSaving =
                (activity!!.intent.hasExtra("com.dallanor.app.SELLER_REGISTRATION"))
        }
        // setupViews reads isSaving, so it must run after isSaving is set above.
        setupViews()
        observeViewModel()
        // On a fresh start the keyboard is kept hidden; on recreation the snackbar flag is
        // restored, so a success already shown is not shown a second time.
        if (isFirstCreate(savedInstanceState)) {
            BaseFragment.keepKeyboardHidden(activity)
        } else {
            accountUpdatedSnackBarShown =
                savedInstanceState!!.getBoolean(ACCOUNT_UPDATED_SNACK_BAR_DID_SHOW_KEY)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops Rx callbacks that touch the binding and the message handlers from
        // running after the fragment is destroyed.
        disposables.dispose()
    }

    override fun onOptionsItemSelected(aItem: MenuItem): Boolean {
        // Update action: hide the keyboard, then ask the view model to save; the outcome comes
        // back through the observers set up in observeViewModel.
        if (aItem.itemId == R.id.action_button) {
            BaseFragment.hideKeyboard(view)
            mViewModel.save()
            return true
        }
        return super.onOptionsItemSelected(aItem)
    }

    override fun onSaveInstanceState(aOutState: Bundle) {
        super.onSaveInstanceState(aOutState)
        aOutState.putBoolean(ACCOUNT_UPDATED_SNACK_BAR_DID_SHOW_KEY, accountUpdatedSnackBarShown)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 1999, only result code 1999 counts as success; any other result, cancel
        // included, shows a dialog whose button logs the user out.
        if (requestCode == 1999) {
            if (resultCode == 1999) {
                showUpdateSuccess()
            } else {
                messageHandler.showDialog(
                    getString(R.string.settings_account_update_otp_failed),
                    getString(R.string.dialog_okay), { dialog: DialogInterface?, which: Int ->
                        logout()
                    }, false
                )
            }
        }
    }

    private fun setupViews() {
        mBinding.content.helpButton.setOnClickListener { v: View? ->
            val context = context
            if (context != null) {
                menuHandler.openHelp(context)
            }
        }

        // The progress indicator shows only in the seller-registration flow; it is set once here
        // and this class never updates it later.
        mBinding.content.savingProgress.visibility =
            if (mViewModel.isSaving) View.VISIBLE else View.GONE

        //Set up the toolbar
        val toolbar: Toolbar? = mBinding.root.findViewById(R.id.toolBar)
        if (toolbar != null && activity != null) {
            (activity as AppCompatActivity?)!!.setSupportActionBar(toolbar)
            requireActivity().setTitle(R.string.title_settings_account_details)
        }
    }

    private fun observeViewModel() {
        // The user resource is observed only after the country list succeeds, because selecting
        // the user's country needs that list to search in.
        mViewModel.countriesResource.observe(
            viewLifecycleOwner
        ) {resource: Resource<*>? ->
            mBinding.content.setResource(resource)
            if (ResourceUtils.isSuccess(resource)) {
                // Unchecked cast: a successful response is taken to be a List of Country.
                mViewModel.setCountries(resource!!.response as List<Country>)
                setupCountrySpinner()
                mViewModel.getUserResource()
                    .observe(
                        viewLifecycleOwner
                    ) { resource1: Resource<*>? ->
                        if (ResourceUtils.isSuccess(resource1)) {
                            mBinding.content.setResource(resource1)
                            val user =
                                resource1?.response as User
                            // Sets the country id, fills the mobile field, finds the user's
                            // country in the list, then selects it at the position found, which
                            // also refreshes the dial code and flag.
                            mViewModel.setCountryId(user.country)
                            mBinding.content.mobileInput.setText(user.mobile)
                            mViewModel.findCountryIndex(
                                resource.response as List<Country>, user
                            )
                            selectCountry(
                                user.country,
                                mViewModel.getCountrySpinnerPosition()
                            )
                        }
                    }
            }
        }
        mViewModel.getOtpResource()
            .observe(
                viewLifecycleOwner
            ) { resource: Resource<*>? ->
                mBinding.content.setResource(resource)
                // A loading OTP resource marks a new save attempt, so clearing the flag lets that
                // attempt's success show the snackbar again.
                if (resource != null && resource.resourceStatus == ResourceStatus.LOADING) {
                    accountUpdatedSnackBarShown = false
                }
            }
        disposables.add(
            mViewModel.getGenericErrorEvent()
                .subscribe { aMessage: String? -> messageHandler.showMessage(aMessage) })
        disposables.add(mViewModel.getEmailTakenEvent()
            .subscribe { aMessage: String ->
                messageHandler.showDialog(
                    aMessage,
                    getString(R.string.sign_out_title),
                    { dialog: DialogInterface?, which: Int -> logout() }, false
                )
            })
        disposables.add(
            mViewModel.getOtpRequiredEvent()
                .subscribe { response: OtpRequiredResponse? ->
                    if (activity != null && response != null) {
                        menuHandler.startOtp(
                            requireActivity(),
                            this,
                            response
                        )
                    }
                })
        // A true value is handled once: false is pushed back into the same stream before success
        // is shown, and that false emission passes through this subscriber without any action.
        disposables.add(mViewModel.enabledEvent.subscribe{ enabled: Boolean? ->
            if (enabled!!) {
                mViewModel.enabledEvent.onNext(false)
                showUpdateSuccess()
            }
        })
    }

    private fun setupCountrySpinner() {
        val layoutInflater = layoutInflater
        val countryAdapter =
            CountrySpinnerAdapter(
                requireActivity(),
                R.layout.country_select_spinner_layout,
                mViewModel.countries as ArrayList<Country>
            )
        val binding: BottomSheetDialogCustomViewBinding =
            CountrySpinnerBindingFactory.create(layoutInflater, countryAdapter)
        binding.spinner
            .onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
                selectCountry(id.toInt(), position)
                dismissBottomSheetUtil(binding.root)
            }
        mBinding.content.countryCodeInput.setOnClickListener {
            showBottomSheet(
                binding.root,
                AccountDetailsFragment::class.java.name
            )
        }
    }

    private fun selectCountry(countryId: Int, index: Int) {
        mViewModel.setCountryId(countryId)
        mViewModel.setCountryIndex(index)
        updateCountryView()
    }

    private fun updateCountryView() {
        // With no matched country, the code field and flag keep their previous contents. Example:
        // a dialCode of 44 shows as "+ 44", and Locale.US keeps the digits ASCII whatever the
        // device locale is.
        if (mViewModel.hasMatchedCountry()) {
            val country = mViewModel.countries[mViewModel.getCountryIndex()]
            val spannableStringBuilder = String.format(
                Locale.US,
                "+ %d",
                country.dialCode
            )
            mBinding.content.countryCodeInput.setText(spannableStringBuilder)
            mBinding.content.countryFlag.setImageResource(
                country.getCountryFlagDrawable()
            )
        }
    }

    private fun showUpdateSuccess() {
        // In the seller-registration flow, success launches the payment app instead of the
        // snackbar. Otherwise the snackbar and the tracking event fire at most once per save
        // attempt.
        if (mViewModel.isSaving) {
            if (activity != null) {
                PaymentAppLauncher.launch((requireActivity()))
            }
        } else if (!accountUpdatedSnackBarShown) {
            accountUpdatedSnackBarShown = true
            dialogHandler.show(
                mBinding.snackBarAnchor, getString(R.string.settings_account_update_success)
            )
            trackEvent(AnalyticsEvents.pageEvent("/settings/accountdetails/updated"))
        }
    }

    companion object {
        /**
         * Bundle key for accountUpdatedSnackBarShown, written in onSaveInstanceState and read back
         * in onActivityCreated.
         */
        private const val ACCOUNT_UPDATED_SNACK_BAR_DID_SHOW_KEY =
            "ACCOUNT_UPDATED_SNACK_BAR_DID_SHOW_KEY"

        fun newInstance(): AccountDetailsFragment {
            return AccountDetailsFragment()
        }
    }
}
