/*
 * Shows a logged-in user's newsletter mailing lists as switches and submits their subscription
 * choices. On a successful load, each newsletter's lists are gathered into mailLists, registered
 * with the view model and turned into switch views. A master switch mirrors whether all lists are
 * subscribed and can set every switch at once. Each switch change goes to the view model, and the
 * menu's done button submits them all, with a one-time confirmation tracked by updateHandled.
 * Users who are not logged in are sent to login, and cancelling login closes the activity.
 */
package com.dallanor.app.v3.feature.settings.newsletters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.v3.model.MailList
import com.dallanor.app.v3.model.MailListsResponse
import com.dallanor.app.v3.model.Newsletter
import com.dallanor.app.v3.model.Resource

import java8.util.function.Consumer
import java8.util.stream.StreamSupport

import javax.inject.Inject

import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.databinding.NewsletterSwitchBinding
import com.dallanor.app.databinding.SettingsNewslettersFragmentBinding
import com.dallanor.app.v3.util.ResourceUtils

class NewslettersFragment : BaseUserFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Buffer for the lists of the newsletter being processed. MailListConsumer fills it, and
     * NewsletterConsumer clears it after that newsletter's switches are added.
     */
    private val mailLists = ArrayList<MailList>()
    /**
     * True once the success of the current submit has been announced. It is saved in instance
     * state because LiveData hands its last value to the new observer after recreation, and
     * without the saved flag the confirmation would show again.
     */
    private var updateHandled = false
    private lateinit var viewModel: NewsletterViewModel
    private lateinit var binding: SettingsNewslettersFragmentBinding

    override fun onLoginCanceled() {
        super.onLoginCanceled()
        activity?.finish()
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so a session that ended while the screen was paused
        // leads to login on return.
        if (!userSession.isLoggedIn()) {
            navigateToLogin()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this, viewModelFactory)[NewsletterViewModel::class.java]
        // The comparison with true yields false when there is no saved state.
        updateHandled = savedInstanceState?.getBoolean("update_handled") == true
        setupToolbar()
        observeViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_newsletters_fragment, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("update_handled", updateHandled)
    }


    private fun setupToolbar() {
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolBar)
        // The action bar and title are set only when the layout has a toolbar and the fragment is
        // attached.
        if (toolbar != null && activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            activity?.setTitle(R.string.title_activity_newsletters);
        }
    }

    override fun onCreateOptionsMenu(aMenu: Menu, aInflater: MenuInflater) {
        val menu = setupMenuButton(aMenu, aInflater, requireContext().getString(R.string.menu_done_done_action))

        val menuItem = menu.findItem(R.id.action_button)
        // Clicks on a custom action view do not reach onOptionsItemSelected on their own, so they
        // are forwarded here.
        aMenu.findItem(R.id.action_button).actionView.setOnClickListener { view ->
            onOptionsItemSelected(menuItem)
        }
        super.onCreateOptionsMenu(aMenu, aInflater)
    }

    override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean {
        return if (aMenuItem.itemId == R.id.action_button) {
            // Resetting the flag lets the success of this new submit be announced once.
            updateHandled = false
            viewModel.submitSubscriptions()
            true
        } else {
            super.onOptionsItemSelected(aMenuItem)
        }
    }

    private fun observeViewModel() {
        viewModel.mailListsLiveData.observe(viewLifecycleOwner, { aResource ->
            binding.content.setResource(aResource)

            if (ResourceUtils.isSuccess(aResource)) {
                // The cast is nullable, so a null response streams nothing instead of failing.
                val response = aResource.response as MailListsResponse?
                StreamSupport.stream(response?.newsletter).forEach(NewsletterConsumer(this))
                binding.content.masterSwitch.visibility = View.VISIBLE
            }
        })

        viewModel.updateStatus.observe(viewLifecycleOwner, { aResource ->
            handleUpdateResource(aResource)
        })
    }

    private fun handleUpdateResource(aResource: Resource<*>) {
        binding.content.setResource(aResource)
        if (ResourceUtils.isSuccess(aResource) && !updateHandled) {
            updateHandled = true
            dialogHandler.show(binding.snackbarAnchor, getString(R.string.newsletters_updated_message))
            trackEvent(AnalyticsEvents.screenView("/settings/newsletters/updated"))
        }
    }

    private fun addSwitches() {
        viewModel.mailLists.forEachIndexed { index, mailList ->
            val switchBinding = DataBindingUtil.inflate<NewsletterSwitchBinding>(
                    LayoutInflater.from(context),
                    R.layout.newsletter_switch,
                    binding.content.switchContainer,
                    false)
            // Only the first switch built after a load receives the selected list id (the
            // newsletter's label), because it is cleared on the next line.
            switchBinding.selectedListId = viewModel.selectedListId
            viewModel.selectedListId = null
            switchBinding.mailList = mailList
            // The id is the list's position within this newsletter, for example 0, 1, 2 for three
            // lists.
            switchBinding.switchView.id = index
            // Seeds the view model with the list's current subscribed state before any user
            // change.
            viewModel.updateSubscription(mailList.isSubscribed, mailList)
            switchBinding.switchView.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateSubscription(isChecked, mailList)
                // Only unchecking refreshes the master switch, which then turns off if not all
                // lists are subscribed. Checking the last list leaves the master switch as it was.
                if (!isChecked) {
                    refreshMasterSwitch()
                }
            }

            binding.content.switchContainer.addView(switchBinding.root)
        }

        refreshMasterSwitch()
    }

    /**
     * Sets the master switch to whether all lists are subscribed, without triggering its listener,
     * then listens for it again.
     */
    private fun refreshMasterSwitch() {
        // Without detaching, setting isChecked would call setAllSwitchesChecked and overwrite
        // every list's choice.
        binding.content.masterSwitch.setOnCheckedChangeListener(null)
        binding.content.masterSwitch.isChecked = viewModel.isAllSubscribed
        binding.content.masterSwitch.setOnCheckedChangeListener { _, isChecked ->
            setAllSwitchesChecked(isChecked)
        }
    }

    /**
     * Sets every switch in the container, found by its "switch" content description, to the given state.
     */
    private fun setAllSwitchesChecked(isChecked: Boolean) {
        val switches = ArrayList<View>()
        // A switch is reached only if its content description contains "switch".
        binding.content.switchContainer.findViewsWithText(switches, "switch", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        for (switchView in switches) {
            if (switchView is AppCompatCheckBox) {
                // Changing isChecked fires that switch's own listener, so the view model is
                // updated per list. Unchecking also refreshes the master switch.
                switchView.isChecked = isChecked
            }
        }
    }

    companion object Companion {
        fun createFragment(): Fragment {
            return NewslettersFragment()
        }
    }

    /**
     * For each newsletter, the steps run in this order: collect its lists, store its label and
     * hand the buffer to the view model, build the switches, then clear the buffer so the next
     * newsletter starts empty.
     */
    private class NewsletterConsumer internal constructor(private val fragment: NewslettersFragment) : Consumer<Newsletter> {
        override fun accept(newsLetter: Newsletter) {
            StreamSupport.stream(newsLetter.newsletterLists).forEach(MailListConsumer(fragment))
            fragment.viewModel.selectedListId = newsLetter.label
            fragment.viewModel.mailLists = fragment.mailLists
            fragment.addSwitches()
            fragment.mailLists.clear()
        }

        private class MailListConsumer internal constructor(private val fragment: NewslettersFragment) : Consumer<MailList> {
            override fun accept(mailList: MailList) {
                fragment.mailLists.add(mailList)
                // Each list is registered with the view model before its switch exists.
                fragment.viewModel.addSubscriptionList(mailList)
            }
        }
    }
}
