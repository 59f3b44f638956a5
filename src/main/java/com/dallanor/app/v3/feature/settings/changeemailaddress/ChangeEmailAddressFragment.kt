/*
 * Form for changing the account email, backed by ChangeEmailAddressViewModel. It is created
 * through newInstance, which stores a HideToolbar flag in its arguments that onViewCreated reads
 * back. A submit can come from the menu action, its action view, or the keyboard's done key, and
 * all three call submit. The view model's result LiveData then updates the binding and, on
 * success, shows a dialog leading either home or to sign-in. viewModel is assigned only in
 * onActivityCreated, which runs after onCreateView and onViewCreated, so those two must not use
 * it.
 */
package com.dallanor.app.v3.feature.settings.changeemailaddress

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Resource

import javax.inject.Inject

import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.ResourceUtils
import com.dallanor.app.databinding.SettingsChangeEmailAddressFragmentBinding

class ChangeEmailAddressFragment : BaseFragment() {

    /**
     * Must be injected before onActivityCreated reads it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: SettingsChangeEmailAddressFragmentBinding
    lateinit var viewModel: ChangeEmailAddressViewModel
    /**
     * Read from the arguments in onViewCreated; stays false when no argument is given.
     */
    private var hideToolbar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, the system never invokes this fragment's onCreateOptionsMenu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.settings_change_email_address_fragment,
            container,
            false
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangeEmailAddressViewModel::class.java)

        binding.content.setViewModel(viewModel)

        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val submitMenuItem =
            setupMenuButton(menu, inflater, requireContext().getString(R.string.action_change))
        val actionButton = submitMenuItem.findItem(R.id.action_button)
        // Clicks on a menu item's action view are not routed to onOptionsItemSelected. So they are
        // forwarded by hand, through onMenuActionClicked, to the same submit path.
        val menuButton = menu.findItem(R.id.action_button).actionView
        menuButton.setOnClickListener { onMenuActionClicked(actionButton) }

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun onMenuActionClicked(menuItem: MenuItem) = onOptionsItemSelected(menuItem)

    /**
     * Sets up the toolbar and the input listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (hasArguments()) {
            // The key matches the one written in newInstance; getBoolean returns false when it is
            // missing.
            hideToolbar = requireArguments().getBoolean("HideToolbar")
        }

        if (!hideToolbar) {
            var toolbar: View? = binding.appBarLayout
            toolbar?.visibility = View.GONE
        } else {
            setupToolbar()
        }

        focusAndShowKeyboard(binding.content.emailInput)

        // Pressing done on submitInput submits the form, the same as the menu button.
        binding.content.submitInput.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            onEditorAction(actionId)
        }
    }

    private fun onEditorAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submit()
            return true
        }

        // Returning false leaves any other editor action to the default handling.
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_button) {
            submit()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Submits the form
     */
    private fun submit() {
        viewModel.submit()
        hideKeyboard(view)
    }

    /**
     * Binds to the viewModel validation results and submit results.
     */
    private fun observeViewModel() {
        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed.
        viewModel.result.observe(viewLifecycleOwner, Observer(this::onChangeResult))
        viewModel.userResult.observe(viewLifecycleOwner, Observer(this::onValidationChanged))
    }

    /**
     * Handles the result from the view model.
     */
    private fun onChangeResult(result: Resource<*>?) {
        binding.content.setResource(result)
        // The binding always gets the result; only a success also starts the confirmation flow.
        if (ResourceUtils.isSuccess(result)) {
            onUpdateSuccess()
        }
    }

    /**
     * Handles the validation results from the view model.
     */
    private fun onValidationChanged(result: Resource<*>?) {
        // Only successful validation results reach the binding; loading and error states from
        // userResult leave the view as it was.
        if (ResourceUtils.isSuccess(result)) {
            binding.content.setResource(result)
        }
    }

    /**
     * Branches to the sign in screen.
     */
    fun goToSignIn() {
        activity?.let {
            // The host is finished after the next screen opens, so back does not return to the
            // form. When the fragment is detached, nothing happens.
            menuHandler.openSignIn(it)
            it.finish()
        }
    }


    /**
     * Navigates to the home screen.
     */
    private fun goHome() {
        activity?.let {
            menuHandler.openHome(it)
            it.finish()
        }
    }

    /**
     * Handles a successful change of email address.
     * Shows a success message.
     */
    private fun onUpdateSuccess() {
        viewModel.finish()
        // Logged as a separate screen view under its own path, apart from the activity's tracking
        // path.
        trackEvent(AnalyticsEvents.screenView("/settings/email/updated"))
        // The dialog offers two buttons: the home label calls onHomeClicked and the sign-in label
        // calls onSignInClicked.
        messageHandler.showDialog(
            getString(R.string.settings_email_change_success),
            getString(R.string.change_email_home),
            this::onHomeClicked,
            getString(R.string.change_email_sign_in),
            this::onSignInClicked,
            false
        )
    }

    /**
     * The dialog and which parameters are unused; they are there to fit the DialogInterface
     * click-listener shape.
     */
    private fun onHomeClicked(dialog: DialogInterface, which: Int) {
        goHome()
    }

    private fun onSignInClicked(dialog: DialogInterface, which: Int) {
        goToSignIn()
    }

    private fun setupToolbar() {
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolBar)
        val hostActivity = activity
        if (hostActivity != null && toolbar != null) {
            // A host that is not an AppCompatActivity gets no support action bar, but its title is
            // still set.
            val appCompatActivity = hostActivity as? AppCompatActivity
            appCompatActivity?.setSupportActionBar(toolbar)
            hostActivity.setTitle(R.string.title_settings_change_email)
        }
    }

    companion object Creator {
        /**
         * Creates a fragment with the hide toolbar flag.
         */
        fun newInstance(hideToolbar: Boolean): ChangeEmailAddressFragment {
            // The flag lives in the arguments Bundle, which is restored when the fragment is
            // re-created, so onViewCreated reads it again.
            val f = ChangeEmailAddressFragment()
            val args = Bundle()
            args.putBoolean("HideToolbar", hideToolbar)
            f.arguments = args
            return f
        }
    }
}
