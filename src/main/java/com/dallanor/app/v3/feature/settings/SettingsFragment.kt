/*
 * Settings options list: ten ObservableBoolean flags bound into the layout mark which option is
 * highlighted. selectOption clears them all, sets the matching one, records selectedOption and
 * forwards the choice to listener, which is the host only when that host is a SettingsActivity.
 * selectedOption is saved with the instance state and replayed through selectOption on recreation,
 * which notifies the listener again. The toolbar is set up differently for tablet and phone.
 * onResume refreshes the sign-in/sign-out controls from isLoggedIn.
 */
package com.dallanor.app.v3.feature.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.databinding.SettingsFragmentBinding
import com.dallanor.app.v3.util.NotificationUtils

class SettingsFragment : BaseUserFragment() {

    var viewModel: NotificationUtils? = null


    companion object {
        @JvmField
        val className: String = SettingsFragment::class.java.name
    }

    private lateinit var binding: SettingsFragmentBinding
    /**
     * Assigned in onAttach only when the host is a SettingsActivity and cleared in onDetach. While
     * it is null, selectOption only changes the highlight.
     */
    var listener: SettingsOptionListener? = null

    private val accountDetailsSelected = ObservableBoolean(false)
    private val addressesSelected = ObservableBoolean(false)
    private val changeEmailSelected = ObservableBoolean(false)
    private val changePasswordSelected = ObservableBoolean(false)
    /**
     * The no-argument ObservableBoolean also starts false, like the other flags.
     */
    private val savedCardsSelected = ObservableBoolean()

    val helpSelected = ObservableBoolean(false)
    private val newslettersSelected = ObservableBoolean(false)
    private val termsSelected = ObservableBoolean(false)
    val notificationsSelected = ObservableBoolean(false)
    private val xRatedSelected = ObservableBoolean(false)


    /**
     * Starts as ACCOUNT_DETAILS, the option highlighted on a tablet's first create, and is what
     * gets saved if nothing else is chosen.
     */
    private var selectedOption: SettingsOption = SettingsOption.ACCOUNT_DETAILS

    /**
     * selectOption clears every flag in this list, so any flag left out here would stay
     * highlighted after another option is picked.
     */
    private val selectionFlags = listOf(
        accountDetailsSelected,
        addressesSelected,
        changeEmailSelected,
        changePasswordSelected,
        helpSelected,
        newslettersSelected,
        termsSelected,
        notificationsSelected,
        xRatedSelected,
        savedCardsSelected
    )

    /**
     * isLoggedIn decides the action: logged out goes to login, logged in logs out.
     */
    private fun handleAccountButtonClick(view: View) {
        if(!isLoggedIn) {
            navigateToLogin()
        }
        else {
            logout()
        }
    }

    /**
     * Cart and search open through menuHandler only while a context or activity is attached.
     * Returning false leaves the click unconsumed.
     */
    private fun handleMenuItemClick(item: MenuItem): Boolean {

        val itemId = item.itemId

        if (itemId == R.id.action_cart) {
            context?.let { menuHandler.openCart(it) }
        } else if (itemId == R.id.action_search) {
            activity?.let { menuHandler.openSearch(it) }
        }

        return false
    }

    private fun setupToolbar() {
        // On a tablet the fragment's own toolbar carries the cart and search menu. On a phone the
        // toolbar becomes the activity's support action bar and the title is set to the settings
        // string.
        if(isTablet) {
            binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_cart_search)

            binding.toolbarLayout.toolbar.setOnMenuItemClickListener { item ->
                handleMenuItemClick(item)
            }
        }
        else {
            (activity as AppCompatActivity?)!!.setSupportActionBar(binding.toolbarLayout.toolbar)
            requireActivity().title = getString(R.string.settings)
        }
    }

    fun selectOption(option: SettingsOption) {
        // Clearing first leaves exactly one flag true: selecting NEWSLETTERS after ACCOUNT_DETAILS
        // turns accountDetailsSelected false and newslettersSelected true.
        selectionFlags.forEach { it.set(false) }

        selectedOption = option

        when(option) {
            SettingsOption.X_RATED -> xRatedSelected
            SettingsOption.ACCOUNT_DETAILS -> accountDetailsSelected
            SettingsOption.HELP_AND_SUPPORT -> helpSelected
            SettingsOption.ADDRESSES -> addressesSelected
            SettingsOption.CHANGE_EMAIL -> changeEmailSelected
            SettingsOption.CHANGE_PASSWORD -> changePasswordSelected
            SettingsOption.NEWSLETTERS -> newslettersSelected
            SettingsOption.TERMS_VIEWING -> termsSelected
            SettingsOption.NOTIFICATIONS -> notificationsSelected
            SettingsOption.SAVED_CARDS -> savedCardsSelected
            else -> accountDetailsSelected
        }.also { it.set(true) }

        // For a SettingsActivity listener this swaps the pane on a tablet or opens the option's
        // screen on a phone.
        listener?.onOptionSelected(selectedOption)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // On first create a tablet only sets the highlight flag, without calling the listener,
        // because SettingsActivity fills its pane on its own.
        if (isFirstCreate(savedInstanceState)) {
            if (isTablet) {
                accountDetailsSelected.set(true)
            }
        } else {
            // listener is already set by onAttach here, so replaying the saved option through
            // selectOption notifies the activity again.
            val previousOption = savedInstanceState?.getSerializable("SelectedOption") as SettingsOption
            selectOption(previousOption)
        }
        setupToolbar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is SettingsActivity) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is created here, and onActivityCreated, onViewCreated and onResume all use
        // it afterwards.
        binding = SettingsFragmentBinding.inflate(inflater, container, false)

        binding.accountDetailsSelected = accountDetailsSelected
        binding.addressesSelected = addressesSelected
        binding.changeEmailSelected = changeEmailSelected
        binding.changePasswordSelected = changePasswordSelected
        binding.helpSelected = helpSelected
        binding.newslettersSelected = newslettersSelected
        binding.termsSelected = termsSelected
        binding.notificationsSelected = notificationsSelected
        binding.xRatedSelected = xRatedSelected
        binding.savedCardsSelected = savedCardsSelected

        binding.isLoggedIn = isTablet
        // Exposes this fragment to the layout's binding expressions.
        binding.fragment = this

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from login or logout updates the sign-in/sign-out
        // controls.
        updateAccountActions()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // SettingsOption is an enum and therefore Serializable, which is the form
        // onActivityCreated reads it back in.
        outState.putSerializable("SelectedOption", selectedOption)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.versionText.text = "5.1.4"
    }

    /**
     * The container is shown only while logged in. The label switches between the sign-out and
     * sign-in strings, and the click listener is set again on every call.
     */
    private fun updateAccountActions() {
        binding.signOutContainer.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
        binding.signInOutLabel.text =
            getString(if (isLoggedIn) R.string.sign_out_title else R.string.sign_in_title)
        binding.signInOutButton.setOnClickListener { view ->
            handleAccountButtonClick(view)
        }
    }
}
