/*
 * Handles the email confirmation link by passing the launching intent to
 * RegistrationConfirmationViewModel. When the view model emits the confirmed User, that user goes
 * to menuHandler.navigateAfterRegistration and this activity finishes. The subscription is
 * disposed in onDestroy, so no navigation runs once the activity is gone.
 */
package com.dallanor.app.deeplink

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.User
import io.reactivex.disposables.Disposable

@WebDeepLink("/jsp/registration/UserConfirmation.jsp")
class RegistrationConfirmationHandler : BaseActivity() {
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: RegistrationConfirmationViewModel
    override fun getTrackingPath(): String = "/registration/deeplink/emailconfirmation"
    private lateinit var subscription: Disposable
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            RegistrationConfirmationViewModel::class.java
        )
        viewModel.setIntentParams(intent)
        // Each emitted user triggers navigation followed by finish, which removes this handler
        // from the back stack.
        subscription = viewModel.responseSubject.subscribe { user: User ->
            // Redirect to email confirmation page
            menuHandler.navigateAfterRegistration(this, user)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }
}
