/*
 * Shows the card entry form and drives saving through SaveACardViewModel. onCreateView inflates
 * the form, then onViewCreated builds the view model from the injected factory and binds it, so
 * the factory must be set before the view is created. The Save action in the options menu hides
 * the keyboard and calls save. Success from the view model sets RESULT_OK and closes the screen,
 * and each error message is shown against the form's snackbar anchor. The period button and the
 * period field both open a bottom sheet bound to the same view model.
 */
package com.dallanor.app.v3.feature.settings.savedcards

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.databinding.CreditCardBudgetPeriodSheetBinding
import com.dallanor.app.v3.util.setupToolbar
import com.dallanor.app.databinding.SettingsSaveACardFragmentBinding

class SaveACardFragment: BaseFragment() {
    companion object {
        val className: String = "javaClass"
        fun newInstance(): SaveACardFragment = SaveACardFragment()
    }

    /**
     * Must be assigned from outside before onViewCreated runs, since reading an unset lateinit
     * throws.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: SaveACardViewModel
    /**
     * Set in onCreateView and read later by onViewCreated and the period sheet, so those must run
     * after the view exists.
     */
    private lateinit var mBinding: SettingsSaveACardFragmentBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the Save action does not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(aMenu: Menu, aInflater: MenuInflater) {
        val buttonMenu = setupMenuButton(aMenu, aInflater, requireContext().getString(R.string.action_save))
        val menuItem = buttonMenu.findItem(R.id.action_button)
        // The action item has a custom action view, and clicks on that view do not reach
        // onOptionsItemSelected by themselves, so this listener forwards them with the same menu
        // item.
        aMenu.findItem(R.id.action_button).actionView.setOnClickListener {
            onOptionsItemSelected(menuItem)
        }

        super.onCreateOptionsMenu(aMenu, aInflater)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = SettingsSaveACardFragmentBinding.inflate(inflater, container, false)
        // Lets bound LiveData values follow the view's lifecycle rather than the fragment's.
        mBinding.lifecycleOwner = this.viewLifecycleOwner
        mBinding.cardForm.periodButton.setOnClickListener {
            showBudgetPeriodSheet()
        }

        mBinding.cardForm.periodField.setOnClickListener {
            showBudgetPeriodSheet()
        }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this, mViewModelFactory)
                .get(SaveACardViewModel::class.java)
        mBinding.cardForm.viewModel = mViewModel
        // Every emission is treated as success and the value itself is not read.
        mViewModel.getSaveSucceeded().observe(viewLifecycleOwner, Observer {
            finishWithResult()
        })
        mViewModel.getErrorMessage().observe(viewLifecycleOwner, Observer { message ->
            dialogHandler.show(mBinding.cardForm.snackbarAnchor, message)
        })
        // The titled toolbar is set up only for logged-in users; otherwise the layout's toolBar is
        // left as inflated.
        if (isLoggedIn()) {
            val toolbar = mBinding.root.findViewById<Toolbar>(R.id.toolBar)
            setupToolbar(getString(R.string.settings_view_save_a_card_title), toolbar)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks the Save click as handled. The screen changes only later, when the
        // view model posts success or an error, and nothing is sent if the request is invalid.
        return if (item.itemId == R.id.action_button) {
            hideKeyboard(view)
            mViewModel.save()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private fun showBudgetPeriodSheet() {
        val layoutInflater = layoutInflater
        // This inflated view serves only as the parent for layout params; the binding's own root
        // is what the sheet shows.
        val sheet = layoutInflater.inflate(R.layout.credit_card_budget_period_sheet,
                null) as ViewGroup
        val sheetBinding = CreditCardBudgetPeriodSheetBinding.inflate(layoutInflater, sheet, false)
        sheetBinding.viewModel = mViewModel
        // This listener only closes the sheet and does not read or save the chosen period itself.
        sheetBinding.applyButton.setOnClickListener {
            // Dismiss
            getBottomSheetUtil(sheetBinding.root, true).dismiss()
        }

        // The tag "BudgetPeriod" names the sheet inside the parent fragment manager.
        getBottomSheetUtil(sheetBinding.root, false).show(
                parentFragmentManager, "BudgetPeriod")
    }

    private fun finishWithResult() {
        val activity = this.activity
        // A detached fragment has no activity, and in that case the result is dropped.
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK)
            // On tablets only the back stack is popped and the host activity stays open; elsewhere
            // the whole activity finishes with RESULT_OK.
            if (isTablet()) {
                activity.supportFragmentManager.popBackStackImmediate()
            } else {
                activity.finish()
            }
        }
    }
}
