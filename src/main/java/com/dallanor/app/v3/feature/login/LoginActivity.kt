/*
 * Connects a LoginViewModel to the login layout. Taps go to the view model, and its LiveData
 * results and Rx event streams come back to drive the screen. A successful login loads the cart
 * and then the watch list, and the watch-list result ends the activity whatever its outcome. All
 * Rx subscriptions go into one CompositeDisposable, which onDestroy disposes.
 */
package com.dallanor.app.v3.feature.login

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.LoginActivityBinding
import com.dallanor.app.v3.enums.ResourceStatus
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.Resource
import io.reactivex.disposables.CompositeDisposable

/**
 * The sign-in screen: alias or email and password, or a Smart Lock credential. A login that the
 * server challenges opens the one-time-PIN screen, an unconfirmed account is offered the
 * confirmation email again. After the login the local cart goes to the server cart and the watch
 * list is loaded; the screen then finishes with RESULT_OK for its caller (request 1001).
 */
class LoginActivity : BaseActivity() {

    /**
     * Must be assigned before onCreate runs, because the view model is built from it there; an
     * unassigned lateinit throws at that point.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: LoginActivityBinding
    private lateinit var viewModel: LoginViewModel
    private val disposables = CompositeDisposable()

    override fun getTrackingPath() = "/login/loginpage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.login_activity)
        setTitle(R.string.sign_in_title)
        setDefaultMenuEnabled(false)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        binding.content.viewModel = viewModel

        binding.content.loginButton.setOnClickListener { login() }
        binding.content.forgotPassword.setOnClickListener { menuHandler.openForgotPassword(this) }
        binding.registerInstructions.registerButton.setOnClickListener { menuHandler.openRegistration(this) }

        viewModel.loginResult.observe(this) { onLoginResult(it) }
        viewModel.registrationResult.observe(this) { resource ->
            if (resource?.resourceStatus == ResourceStatus.SUCCESS) getMessageHandler().showMessage(viewModel.registrationMessage)
        }
        // Any settled result ends the screen, error as well as success, so a failed watch-list
        // load does not keep the user here.
        viewModel.watchListResult.observe(this) { resource ->
            if (resource != null && resource.resourceStatus != ResourceStatus.LOADING) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        disposables.add(viewModel.otpRequiredEvents.subscribe { menuHandler.openOtpVerification(this, it) })
        disposables.add(viewModel.confirmationEmailEvents.subscribe { offerConfirmationEmail() })
        // Screens started here return under SAVE_CREDENTIAL_REQUEST, which onActivityResult does
        // not handle.
        disposables.add(viewModel.intentEvents.subscribe { startActivityForResult(it, SAVE_CREDENTIAL_REQUEST) })

        if (isFirstCreate(savedInstanceState)) offerSavedCredentials()
    }

    private fun login() {
        hideKeyboard(this)
        viewModel.attemptLogin()
        // Refreshes the error texts straight after the attempt, so whatever attemptLogin left in
        // usernameError and errorMessage shows at once. Server errors arrive later through
        // onLoginResult.
        showErrors()
    }

    private fun onLoginResult(resource: Resource<*>?) {
        // The spinner shows only while loading; a null resource hides it.
        binding.content.progress.visibility =
                if (resource?.resourceStatus == ResourceStatus.LOADING) View.VISIBLE else View.GONE
        when (resource?.resourceStatus) {
            ResourceStatus.SUCCESS -> {
                viewModel.showCartItems()
                // The cart goes first, then the watch list; the watch-list observer in onCreate
                // finishes the screen.
                viewModel.loadWatchList()
            }
            ResourceStatus.ERROR -> showErrors()
            else -> Unit
        }
    }

    private fun showErrors() {
        binding.content.usernameError.text = viewModel.usernameError
        binding.content.passwordError.text = viewModel.errorMessage
    }

    private fun offerConfirmationEmail() {
        // Confirming runs loadUserData, and the cancel button only closes the dialog.
        getMessageHandler().showConfirmDialog(getString(R.string.sign_in_title), viewModel.confirmationMessage,
                DialogInterface.OnClickListener { _, _ -> viewModel.loadUserData() },
                getString(android.R.string.cancel), DialogInterface.OnClickListener { _, _ -> })
    }

    /** The Smart Lock hint picker, where Google Play services offer one. */
    private fun offerSavedCredentials() {
        val picker = viewModel.credentialsRequestIntent?.let { CredentialsHelper.picker(it) } ?: return
        // The picker is a PendingIntent, so it is launched through its IntentSender with no
        // fill-in intent and no flags.
        startIntentSenderForResult(picker.intentSender, CREDENTIAL_REQUEST, null, 0, 0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker is ignored, which leaves the form to fill in by hand.
        if (requestCode == CREDENTIAL_REQUEST && resultCode == Activity.RESULT_OK) {
            viewModel.onCredentialResult(requestCode, data)
        } else if (requestCode == OTP_REQUEST && resultCode == OTP_VERIFIED) {
            // The mobile number is confirmed: the same credentials log in now.
            login()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    companion object {
        const val CREDENTIAL_REQUEST = 99
        private const val SAVE_CREDENTIAL_REQUEST = 98
        /**
         * A result under OTP_REQUEST counts only when it comes back as OTP_VERIFIED, not
         * RESULT_OK.
         */
        const val OTP_REQUEST = 1998
        /** The one-time-PIN screen's result once the PIN is confirmed. */
        const val OTP_VERIFIED = 1999

        fun getCallingIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)
    }
}
