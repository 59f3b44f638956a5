/*
 * Runs the screen where a one-time pin is confirmed. The OtpRequiredResponse arrives in the intent
 * and is passed to the view model, and the view model's confirm and resend results update the
 * bound layout. A successful resend shows a message once, and the shown flag is kept across
 * recreation in the saved state. When the success event emits true, the activity finishes with a
 * fixed result code, and either cancel control finishes it with RESULT_CANCELED. onCreate must
 * create the view model and the binding before the extra is read, because reading it uses both.
 */
package com.dallanor.app.v3.feature.onetimepinconfirmation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.enums.ResourceStatus
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.OtpRequiredResponse
import com.dallanor.app.v3.model.Resource
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import com.dallanor.app.databinding.OneTimePinActivityBinding
import com.dallanor.app.v3.util.ApplicationUtils
import org.parceler.Parcels

/**
 * Activity for One Time Pin Confirmation.
 */
class OneTimePinConfirmationActivity : BaseActivity() {

    override fun getTrackingPath() = "/registration/onetimepinconfirmation"
    /**
     * Stops the resend message from showing twice for one resend. LiveData gives its last SUCCESS
     * to a new observer after recreation, and this flag, restored in onCreate, suppresses it.
     */
    private var snackBarShown = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var applicationUtils: ApplicationUtils

    private lateinit var binding: OneTimePinActivityBinding
    private lateinit var viewModel: OneTimePinConfirmationViewModel
    private var successSubscription: Disposable? = null

    companion object {
        /**
         * Wraps the response with Parceler under the "RESPONSE" key that readResponseExtra reads.
         * CLEAR_TOP clears any activities above an existing instance in the task rather than
         * stacking a new one on top.
         */
        fun newIntent(
            aContext: Context,
            aResponse: OtpRequiredResponse
        ) = Intent(aContext, OneTimePinConfirmationActivity::class.java)
            .putExtra("RESPONSE", Parcels.wrap(aResponse))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    private fun onCancelNavClick(view: View) {
        cancelAndFinish()
    }

    private fun onCancelButtonClick(view: View) {
        cancelAndFinish()
    }

    private fun onVerifyClick(view: View) {
        // The result comes back later through confirmResult and successEvent, not from this call.
        viewModel.submitPin()
        this.hideKeyboard(this)
    }

    private fun bindResource(resource: Resource<*>?) {
        binding.setResource(resource)
    }

    /**
     * Example: LOADING clears the flag, and the next SUCCESS shows the message on the tablet or
     * phone container and sets the flag. A redelivered SUCCESS then stays silent until the next
     * LOADING. A null resource only updates the binding.
     */
    private fun onResendResult(resource: Resource<*>?) {
        binding.setResource(resource)
        this.hideKeyboard(this)

        if (resource == null) {
            return
        }

        if (resource.resourceStatus == ResourceStatus.SUCCESS && !snackBarShown) {
            if (applicationUtils.isTablet()) {
                getDialogHandler().show(
                    binding.tabletContainer,
                    applicationContext.getString(R.string.registration_otp_resent_message)
                )
            } else {
                getDialogHandler().show(
                    binding.container,
                    applicationContext.getString(R.string.registration_otp_resent_message)
                )
            }
            snackBarShown = true
        } else if (resource.resourceStatus == ResourceStatus.LOADING) {
            snackBarShown = false
        }
    }

    private fun onVerificationResult(verified: Boolean?) {
        // Only true finishes the screen; false leaves it open.
        if (verified!!) {
            // Result code the caller expects once the pin has been confirmed
            setResult(1999)
            finish()
        }
    }

    private fun cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * If the extra is missing, the view model gets no response and the layout gets no view model
     * bound.
     */
    private fun readResponseExtra() {
        if (intent.hasExtra("RESPONSE")) {
            val gratificationResponse = Parcels.unwrap<OtpRequiredResponse>(
                intent.getParcelableExtra<Parcelable>(
                    "RESPONSE"
                )
            ) as OtpRequiredResponse
            viewModel.onOtpRequired(gratificationResponse)
            binding.setViewModel(viewModel)
        }
    }

    private fun observeViewModel() {
        viewModel.confirmResult.observe(this) { resource -> bindResource(resource) }
        viewModel.resendResult.observe(
            this
        ) { resource -> onResendResult(resource) }
        successSubscription = viewModel.successEvent.subscribe { result -> onVerificationResult(result) }
    }

    /**
     * @see BaseActivity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is restored before observeViewModel attaches the observers, so a redelivered
        // resend success is already suppressed.
        if (savedInstanceState != null) snackBarShown = savedInstanceState.getBoolean("SnackBarShown")

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(
                OneTimePinConfirmationViewModel::class.java
            )
        binding = DataBindingUtil.setContentView(this, R.layout.one_time_pin_activity)
        readResponseExtra()
        observeViewModel()

        // Phones cancel through the toolbar navigation icon. Tablets use a cancel button that the
        // binding exposes as nullable, hence the safe call.
        if (!applicationUtils.isTablet()) {
            toolbar.setNavigationOnClickListener { view -> onCancelNavClick(view) }
        } else {
            binding.cancelButton?.setOnClickListener { view -> onCancelButtonClick(view) }
        }
    }

    /**
     * @see BaseActivity.onCreateOptionsMenu
     */
    override fun onCreateOptionsMenu(aMenu: Menu): Boolean {
        val menu = this.setupMenuButton(aMenu, this.getString(R.string.menu_verify_verify_title))
        val actionButtonMenuItem = menu.findItem(R.id.action_button)
        val clickableActionView = actionButtonMenuItem.actionView
        // The listener goes on the action view itself, because clicks on a custom action view are
        // not routed to onOptionsItemSelected.
        clickableActionView.setOnClickListener { v: View -> onVerifyClick(v) }

        return true
    }

    override fun onDestroy() {
        // Ends the success subscription, whose lambda refers to this activity, so it cannot call
        // finish after destruction.
        successSubscription?.dispose()
        successSubscription = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(aOutState: Bundle) {
        super.onSaveInstanceState(aOutState)
        aOutState.putBoolean("SnackBarShown", snackBarShown)
    }

    override fun onStart() {
        super.onStart()
        // isEmpty is true for null or empty input, so focus and the keyboard are forced only when
        // no pin has been typed.
        if (TextUtils.isEmpty(viewModel.pinInput.get())) {
            focusAndShowKeyboard(binding.pinField)
        }
    }
}
