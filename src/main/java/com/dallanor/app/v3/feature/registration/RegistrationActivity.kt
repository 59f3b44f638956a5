/*
 * Runs the sign-up screen: it binds a layout to a RegistrationViewModel, renders what the view
 * model emits, and turns user taps into view model calls. Country data arrives through a LiveData
 * resource, which builds the country picker and selects a default country if none is set.
 * Submitting leads either to OTP verification or straight to post-registration navigation; both
 * paths end in finishWithUser. Leaving the screen goes through a confirmation dialog, and the
 * request to show it is saved and restored across recreation.
 */
package com.dallanor.app.v3.feature.registration

import com.dallanor.app.v3.feature.common.CountrySpinnerAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.enums.UserStatus
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.Country
import com.dallanor.app.v3.model.OtpRequiredResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.User
import java.util.Locale
import com.dallanor.app.databinding.RegistrationActivityBinding
import com.dallanor.app.databinding.RegistrationNewslettersSwitchBinding
import com.dallanor.app.v3.util.OptionLabelFormatter
import com.dallanor.app.v3.util.ResourceUtils
import io.reactivex.disposables.CompositeDisposable

class RegistrationActivity : BaseActivity() {

    /**
     * Must be assigned before onCreate reaches the ViewModelProvider call, or Kotlin throws for an
     * uninitialized lateinit property.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * True from the moment the discard dialog is requested until its cancel button is pressed;
     * onSaveInstanceState saves it so a recreated activity shows the dialog again.
     */
    @JvmField
    var discardRequested: Boolean = false

    override fun getTrackingPath() = "/registration/registrationpage"

    /**
     * Holds only the Rx subscriptions made in observeViewModel; the LiveData observers are tied to
     * the activity lifecycle instead.
     */
    val disposables = CompositeDisposable()
    lateinit var mBinding: RegistrationActivityBinding
    lateinit var mViewModel: RegistrationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.registration_activity)
        mViewModel = ViewModelProvider(this, mViewModelFactory)
                .get(RegistrationViewModel::class.java)

        mBinding.content.model = mViewModel
        setupDisclaimer()

        observeViewModel()

        // A recreated activity gets the same view model instance back, so the selected country
        // survives recreation but its views must be filled in again.
        if (!isFirstCreate(savedInstanceState)) {
            showSelectedCountry()
            // Reads the flag written by onSaveInstanceState; getBoolean returns false when the key
            // is absent.
            if (savedInstanceState?.getBoolean(SHOW_DISCARD_DIALOG)!!) {
                discardRequested = true
                showDiscardDialog()
            }
        }
    }

    /**
     * The country id goes to the view model, and the list position becomes the index that
     * showSelectedCountry reads. For example, tapping the third row stores index 2, so
     * countries[2] supplies the dial code and flag.
     */
    fun selectCountry(countryId: Int, index: Int) {
        mViewModel.setCountryId(countryId)
        mViewModel.selectedIndex = index
        showSelectedCountry()
    }

    fun showSelectedCountry() {
        if (mViewModel.hasCountry()) {
            val country = mViewModel.countries[mViewModel.selectedIndex]
            // Locale.US keeps ASCII digits whatever the device locale is; a dial code of 27 is
            // shown as "+ 27".
            mBinding.content.countryCode.setText(String.format(Locale.US, "+ %d", country.dialCode))
            mBinding.content.countryFlag.setImageResource(country.countryFlagDrawable)
        }
    }

    /**
     * Runs on each successful countries result, so the adapter and both click listeners are
     * rebuilt from the current list each time.
     */
    fun setupCountrySpinner() {
        val layoutInflater = layoutInflater
        val adapter = CountrySpinnerAdapter(this, R.layout.country_select_spinner_layout, mViewModel.countries as ArrayList<Country>)
        val countrySpinnerBinding = CountrySpinnerBindingFactory.create(layoutInflater, adapter)

        // The adapter's item id is used as the country id, and the row position as the list index.
        countrySpinnerBinding.spinner.setOnItemClickListener { _, _, index, id ->
            selectCountry(id.toInt(), index)
            dismissBottomSheetUtil(countrySpinnerBinding.root)
        }

        mBinding.content.countryCode.setOnClickListener {
            hideKeyboard(this)
            showBottomSheet(countrySpinnerBinding.root, trackingPath)
        }
    }

    /**
     * Rx events (user status, password validation, OTP) are added to disposables; resources are
     * LiveData observers, and each one writes to the shared binding resource, so whichever emits
     * last drives that binding.
     */
    fun observeViewModel() {
        disposables.add(mViewModel.userStatusEvent.subscribe { aUser -> this.finishWithUser(aUser) })
        mViewModel.otpResource.observe(this, Observer<Resource<OtpRequiredResponse>> { mBinding.content.resource = it })
        mViewModel.newsletterSubscriptions.observe(this, Observer<Resource<*>> { resource ->
            mBinding.content.resource = resource
            if (ResourceUtils.isSuccess(resource)) {
                // Newsletter options are only added on success; in every other state the progress
                // view is hidden.
                addNewsletterOptions()
            } else {
                mBinding.content.progress.visibility = View.GONE
            }
        })
        disposables.add(mViewModel.passwordValidationEvent.subscribe { validation ->
            mBinding.content.passwordValidation.validationView.visibility = View.VISIBLE
            mBinding.content.passwordValidation.setValidation(validation)
        })
        mViewModel.countriesResource.observe(this, Observer { resource ->
            mBinding.content.resource = resource
            if (ResourceUtils.isSuccess(resource)) {
                mViewModel.countries = resource.response as List<Country>
                setupCountrySpinner()
                // Selects the default only when the view model has no country yet, so an earlier
                // selection survives a new countries result. The match is the first country whose
                // displayName equals DEFAULT_COUNTRY, ignoring case.
                if (!mViewModel.hasCountry()) {

                    val index = mViewModel.countries
                            .indexOfFirst { it.displayName.equals(DEFAULT_COUNTRY, ignoreCase = true) }

                    selectCountry(mViewModel.countries[index].id, index)
                }
            }
        })

        disposables.add(mViewModel.otpRequiredEvent.subscribe { aOtpRequiredResponse ->
            if (aOtpRequiredResponse.otpRequired) {
                // When an OTP is required, control passes to the verification screen, and the
                // result comes back through onActivityResult.
                menuHandler.openOtpVerification(this, aOtpRequiredResponse)
            } else {
                finishWithUser(aOtpRequiredResponse.user)
            }
        })
    }

    fun setupDisclaimer() {
        // The toolbar's navigation button follows the same discard-confirmation path as the back
        // button.
        toolbar.setNavigationOnClickListener {
            discardRequested = true
            showDiscardDialog()
        }

        // Without LinkMovementMethod, the TextView does not pass taps to the ClickableSpan.
        mBinding.content.disclaimer.movementMethod = LinkMovementMethod.getInstance()

        mBinding.content.disclaimer.text = OptionLabelFormatter.format(
                getString(R.string.registration_disclaimer_text),
                object : ClickableSpan() {
                    override fun onClick(aView: View) {
                        menuHandler.openTermsAndConditions(this@RegistrationActivity, true)
                    }
                }, 76, 90)
    }

    fun addNewsletterOptions() {
        val mailLists = mViewModel.mailLists
        // Nothing is shown when the list is null or empty. Otherwise one switch row is added per
        // mail list, and toggling it sends the new checked state to updateSubscription.
        if (mailLists != null && mailLists.isNotEmpty()) {
            val inflater = LayoutInflater.from(this)
            mBinding.content.newslettersSection.visibility = View.VISIBLE
            for (mailList in mViewModel.mailLists) {
                val itemBinding = RegistrationNewslettersSwitchBinding.inflate(inflater, mBinding.content.newslettersParent, false)
                itemBinding.mailList = mailList
                itemBinding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    mViewModel.updateSubscription(mailList, isChecked)
                }
                mBinding.content.newslettersParent.addView(itemBinding.root)
            }
        }
    }

    override fun onCreateOptionsMenu(aMenu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_register, aMenu)
        return true
    }

    /**
     * Every menu item, whatever its id, submits the form.
     */
    override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean {
        hideKeyboard(this)
        mViewModel.submit()
        return super.onOptionsItemSelected(aMenuItem)
    }

    override fun onStart() {
        super.onStart()
        // Focuses the mobile number field and opens the keyboard when the first name is empty.
        if (TextUtils.isEmpty(mViewModel.firstName.get())) {
            focusAndShowKeyboard(mBinding.content.mobileInput)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Back does not finish directly; only the dialog's positive button calls finish.
     */
    override fun onBackPressed() {
        discardRequested = true
        showDiscardDialog()
    }

    fun showDiscardDialog() {
        getMessageHandler().showConfirmation(
                getString(R.string.registration_discard_message),
                getString(R.string.registration_discard_positive_button),
                DialogInterface.OnClickListener { _, _ -> finish() },
                getString(R.string.registration_discard_cancel),
                DialogInterface.OnClickListener { _, _ -> discardRequested = false }
        )
    }

    override fun onSaveInstanceState(aOutState: Bundle) {
        super.onSaveInstanceState(aOutState)
        aOutState.putBoolean(SHOW_DISCARD_DIALOG, discardRequested)
    }

    fun finishWithUser(user: User) {
        // Navigation starts before finish so the next screen opens while this activity closes.
        menuHandler.navigateAfterRegistration(this, user)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1999 continues registration: the current user's status is set to the
        // OTP_UNCONFIRMED short name, and that user is passed on. Any other result closes the
        // screen.
        if (resultCode == 1999) {
            mViewModel.currentUser.setStatus(UserStatus.OTP_UNCONFIRMED.getShortName())
            finishWithUser(mViewModel.currentUser)
        } else {
            finish()
        }
    }

    /**
     * Builds a task stack with this activity's parent stack for the annotated web path, so Up
     * navigation from a deep link has parents to return to.
     */
    object DeepLinkIntents {
        @WebDeepLink("/jsp/registration/UserRegistration.jsp")
        @JvmStatic
        fun intentForTaskStackBuilderMethods(aContext: Context): TaskStackBuilder {
            return TaskStackBuilder.create(aContext)
                    .addNextIntentWithParentStack(RegistrationActivity.getCallingIntent(aContext))
        }
    }

    companion object {
        private const val SHOW_DISCARD_DIALOG = "com.dallanor.app.SHOW_DISCARD_DIALOG"

        fun getCallingIntent(aContext: Context): Intent {
            return Intent(aContext, RegistrationActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        private const val DEFAULT_COUNTRY = "South Africa"
    }
}
