/*
 * Lets the user send a contact request about a Trade passed in the launching intent, with
 * ContactSellerViewModel doing the loading and submitting. onCreate binds the view model, gives it
 * the trade and the current connectivity, registers observers, and then loads the contact form
 * only on a first creation. The menu's confirm button submits the form. A successful result is
 * tracked, then the activity returns RESULT_OK and closes. A success event shows a button that
 * opens prompts. Prompts that come back in onActivityResult are handed back to the view model,
 * which keeps them for the next render.
 */
package com.dallanor.app.v3.feature.itempage.contactseller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseUserActivity
import com.dallanor.app.v3.model.Prompt
import com.dallanor.app.v3.model.Trade
import javax.inject.Inject
import com.dallanor.app.databinding.ItemSellerContactActivityBinding
import com.dallanor.app.v3.util.AnalyticsEvents
import com.dallanor.app.v3.util.PromptUtils
import com.dallanor.app.v3.util.ResourceUtils
import org.parceler.Parcels

class ContactSellerActivity : BaseUserActivity() {

    private lateinit var mBinding: ItemSellerContactActivityBinding

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: ContactSellerViewModel

    override fun getTrackingPath(): String? = "/item/classified/classifiedContact"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.item_seller_contact_activity)
        setSupportActionBar(mBinding.toolbarLayout.toolbar)

        mViewModel = ViewModelProvider(this, mViewModelFactory)[ContactSellerViewModel::class.java]
        mBinding.setViewModel(mViewModel)
        // The extra key must match the one written in newIntent, or the unwrapped trade is null.
        mViewModel.setTrade(Parcels.unwrap<Trade>(intent.getParcelableExtra("com.dallanor.app.v3.model.Trade")))
        // Connectivity is read once here. Later changes in connectivity do not update this flag.
        mViewModel.setContactEnabled(isNetworkConnected)

        observeViewModel()

        // The ViewModel from ViewModelProvider survives configuration changes, so a recreated
        // activity does not load again.
        if (isFirstCreate(savedInstanceState)) {
            mViewModel.loadContact()
        }
    }

    private fun observeViewModel() {
        mViewModel.errorEvent.observe(this) {
            messageHandler.showMessage(it)
        }
        // Every resource state is rendered into the content. Only a success also records the
        // confirmation screen and closes with RESULT_OK.
        mViewModel.resultLiveData.observe(this) {
            mBinding.content.setResource(it)

            if (ResourceUtils.isSuccess(it)) {
                trackEvent(AnalyticsEvents.screenView("/item/classified/contactconfirmed"))
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        mViewModel.successEvent.observe(this) {
            // Nothing changes when the event is false or there are no prompts, so the button keeps
            // whatever visibility it had.
            if (!it || mViewModel.getPrompts().isNullOrEmpty()) {
                return@observe
            }
            mBinding.content.promptsButton.text = PromptUtils.getPromptsLabel(this, mViewModel.getPrompts())
            mBinding.content.promptsButton.setOnClickListener {
                navigator.openPrompts(this, mViewModel.getPrompts())
            }
            mBinding.content.promptsButton.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(aMenu: Menu): Boolean {
        val buttonName = getString(R.string.menu_confirm_action)
        val actionMenuItem = setupMenuButton(aMenu, buttonName).findItem(R.id.action_button)
        // The !! throws if the menu item set up by setupMenuButton has no action view.
        actionMenuItem.actionView!!.setOnClickListener {
            hideKeyboard(this)
            mViewModel.submitContact()
        }
        return true
    }

    fun onResultCritterRetry() {
        // do nothing here
    }
    fun onLoggedInCritterRetry() {
        // do nothing here
    }

    /** The login that an expired session asked for was cancelled: the form closes. */
    override fun closeScreen() {
        finish()
    }

    /** Logged in again: the contact details are loaded for the user now signed in. */
    override fun resetReportFilters() {
        // Called after a fresh login, so the form is reloaded for the newly signed-in user.
        mViewModel.loadContact()
    }


    companion object {
        /**
         * Creates Contact Seller Activity intent
         * @param aContext - context
         * @param aTrade - trade to contact the seller about
         */
        fun newIntent(aContext: Context, aTrade: Trade): Intent {
            return Intent(aContext, ContactSellerActivity::class.java)
                    .putExtra("com.dallanor.app.v3.model.Trade", Parcels.wrap(aTrade))
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 2002 is handled. The !! throws if that result carries
        // no data.
        if (resultCode == Activity.RESULT_OK && requestCode == 2002) {
            mViewModel.setPrompts(Parcels.unwrap<List<Prompt>>(data!!.getParcelableExtra("com.dallanor.app.PROMPTS")))
        }
    }
}
