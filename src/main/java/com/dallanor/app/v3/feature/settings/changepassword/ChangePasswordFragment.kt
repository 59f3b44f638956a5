/*
 * Runs the password-change form. The view model comes from the injected factory, is bound into the
 * layout, and receives an optional reset token before the fragment starts observing it. The menu's
 * action button calls submit, and answers come back three ways: result drives the bound resource
 * and a success dialog, resetTokenError shows an error dialog, and the validation stream reveals
 * the validation view. Both dialogs call finish on the view model, log a screen view and offer
 * buttons that open another screen and finish the activity. binding is set in onCreateView, before
 * onActivityCreated reads it.
 */
package com.dallanor.app.v3.feature.settings.changepassword

import android.content.DialogInterface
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.SettingsChangePasswordFragmentBinding
import com.dallanor.app.v3.feature.common.BaseFragment
import javax.inject.Inject
import com.dallanor.app.v3.util.AnalyticsEvents
import io.reactivex.disposables.CompositeDisposable
import com.dallanor.app.v3.util.isSuccess

class ChangePasswordFragment : BaseFragment() {

    companion object {
        fun newInstance() = ChangePasswordFragment()
    }

    /**
     * Assigned only in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ChangePasswordViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: SettingsChangePasswordFragmentBinding

    /**
     * Disposed in onDestroy, so the validation subscription lasts as long as the fragment, not as
     * long as its view.
     */
    val disposables = CompositeDisposable()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned after a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(ChangePasswordViewModel::class.java)
        binding.content.viewModel = viewModel
        // Runs after the view model is assigned, since it may call setResetToken on it.
        readTokenFromIntent()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(aMenu: Menu, aInflater: MenuInflater) {
        val menu = setupMenuButton(aMenu, aInflater,
                requireContext().getString(R.string.action_change))
        val item = menu.findItem(R.id.action_button)

        // A click on an item's action view does not reach onOptionsItemSelected by itself, so this
        // listener forwards it with the item found above.
        aMenu.findItem(R.id.action_button).actionView
                .setOnClickListener { onOptionsItemSelected(item) }

        super.onCreateOptionsMenu(aMenu, aInflater)
    }

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, aSavedInstance: Bundle?): View {
        binding = DataBindingUtil.inflate(aInflater, R.layout.settings_change_password_fragment, aContainer, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(aItem: MenuItem): Boolean {
        return when (aItem.itemId) {
            R.id.action_button -> {
                viewModel.submit()
                hideKeyboard(view)
                true
            }
            else -> super.onOptionsItemSelected(aItem)
        }
    }

    override fun onViewCreated(aView: View, aSavedInstance: Bundle?) {
        super.onViewCreated(aView, aSavedInstance)
        setupToolbar()
        focusAndShowKeyboard(binding.content.passwordInput)
    }

    fun observeViewModel() {
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.resetTokenError.observe(viewLifecycleOwner, Observer {
            showErrorDialog(it)
        })

        viewModel.result.observe(viewLifecycleOwner, Observer {
            // Every result state is bound for display, but only success opens the dialog.
            binding.content.resource = it
            if (it.isSuccess()) {
                showSuccessDialog()
            }
        })

        disposables.add(
                viewModel.validation.subscribe {
                    // Once shown, the validation view stays visible for later emissions.
                    binding.content.validationBinding.validationView.visibility = View.VISIBLE
                    binding.content.validationBinding.validation = it
                })
    }

    fun setupToolbar() {
        val toolbarView = binding.root.findViewById<Toolbar>(R.id.toolBar)
        // The toolbar becomes the action bar only if the host is an AppCompatActivity, and the
        // title is set either way.
        activity?.let {
            (it as? AppCompatActivity)?.setSupportActionBar(toolbarView)
            it.setTitle(R.string.title_settings_change_password)
        }
    }

    fun showErrorDialog(aMessage: String) {
        viewModel.finish()
        trackEvent(AnalyticsEvents.screenView("/settings/password/token/updated"))
        context?.let {
            // Retry passes the context to menuHandler.launch, and the other button goes home.
            messageHandler.showDialog(aMessage,
                    getString(R.string.change_password_retry), DialogInterface.OnClickListener { _, _ ->
                menuHandler.launch(it)
            }, getString(R.string.change_password_home), DialogInterface.OnClickListener { _, _ ->
                navigateHome()
            }, false)
        }
    }

    fun showSuccessDialog() {
        viewModel.finish()
        trackEvent(AnalyticsEvents.screenView("/settings/password/updated"))
        messageHandler.showDialog(getString(R.string.settings_password_change_success), getString(R.string.change_password_home),
                DialogInterface.OnClickListener { _, _ -> navigateHome() },
                getString(R.string.change_password_sign_in), DialogInterface.OnClickListener { _, _ -> navigateToSignIn() }, false)
    }

    fun navigateHome() {
        activity?.let {
            menuHandler.openHome(it)
            // Finishing after opening home removes this screen from the back stack.
            it.finish()
        }
    }

    fun navigateToSignIn() {
        activity?.let {
            menuHandler.openSignIn(it)
            it.finish()
        }
    }

    // A reset token means the user came from a reset link, so the old password is not asked for
    fun readTokenFromIntent() {
        activity?.let {
            val intent = it.intent
            // hasExtra checks only the key, so an intent whose token is null still hides the
            // old-password group and passes null to setResetToken.
            if (intent != null && intent.hasExtra(ChangePasswordActivity.TOKEN_KEY)) {
                binding.content.oldPasswordGroup.visibility = View.GONE
                viewModel.setResetToken(intent.getStringExtra(ChangePasswordActivity.TOKEN_KEY))
            }
        }
    }
}
