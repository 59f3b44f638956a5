/*
 * Lets the user report a problem with an item by choosing a problem type and, for suspicious-user
 * reports, a user picked on a separate screen. `initViews` must run before `observeViewModel`,
 * because it creates the binding and view model that the observers use. Type choices go through
 * `applyProblemType`. A picked user comes back through `onActivityResult` into the view model,
 * whose `showUserSelected` stream updates the label. The menu button calls `submit`, and the
 * `result` observer closes the screen with RESULT_OK on success.
 */
package com.dallanor.app.v3.feature.itempage.reportaproblem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.ReportAProblemActivityBinding
import com.dallanor.app.v3.enums.ReportAProblemType
import com.dallanor.app.v3.feature.common.BaseActivity
import javax.inject.Inject
import android.view.View
import android.widget.RadioButton
import com.dallanor.app.v3.model.User
import com.dallanor.app.v3.util.isSuccess
import io.reactivex.disposables.CompositeDisposable
import org.parceler.Parcels

class ReportAProblemActivity : BaseActivity() {
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: ReportAProblemViewModel
    private lateinit var mBinding: ReportAProblemActivityBinding
    /**
     * Holds the Rx subscriptions made in `observeViewModel`; they are disposed in `onDestroy` so
     * they do not outlive this activity.
     */
    private val disposables = CompositeDisposable()

    override fun getTrackingPath() = "/item/reportproblem"

    private fun observeViewModel() {
        mViewModel.result
            .observe(this, Observer {
                // Every result state is bound to the layout, but only a success sets RESULT_OK and
                // closes the screen; other states leave the user here.
                mBinding.resource = it
                if (it.isSuccess()) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })

        disposables.add(mViewModel.showUserRequired.subscribe {
            messageHandler.showMessage((getString(R.string.report_a_problem_select_suspicious_user_error)))
        })
        disposables.add(mViewModel.showUserSelected.subscribe {
            // `reportedUser` is read only when the flag is true; otherwise the required-field text
            // is shown instead of an alias.
            mBinding.contentInclude.suspiciousUserText.text =
                    if (it) mViewModel.reportedUser.alias
                    else getString(R.string.report_a_problem_required_text)
        })
    }

    fun applyProblemType(aProblemType: ReportAProblemType) {
        mViewModel.setProblemType(aProblemType)
        // The user picker is visible only for SUSPICIOUS_USER; choosing any other type hides it.
        mBinding.contentInclude.suspiciousBidderGroup.visibility =
                if (aProblemType == ReportAProblemType.SUSPICIOUS_USER) View.VISIBLE else View.GONE
    }

    private fun initViews() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.report_a_problem_activity)
        mViewModel = ViewModelProvider(this, mViewModelFactory)
                .get(ReportAProblemViewModel::class.java)
        // A missing extra yields 0 as the item id.
        mViewModel.itemId = intent.getIntExtra(EXTRA_TRADE_ID, 0)
        mBinding.contentInclude.viewModel = mViewModel
        mBinding.contentInclude.lifecycleOwner = this

        // One choice per problem type; choosing one applies it
        for (type in ReportAProblemType.getValues()) {
            mBinding.contentInclude.problemTypes.addView(RadioButton(this).apply {
                text = type.shortName
                // The button matching the view model's stored type starts checked, so the
                // selection survives recreation of the activity.
                isChecked = type == mViewModel.problemType
                setOnClickListener { applyProblemType(type) }
            })
        }

        mBinding.contentInclude.selectUserButton
                .setOnClickListener {
                    menuHandler.openSuspiciousUsers(this, mViewModel.itemId)
                }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 3802 is the request code used when picking a suspicious user
        if (resultCode == Activity.RESULT_OK && requestCode == 3802) {
            // `data!!` throws if RESULT_OK arrives without an intent; the extra key must match the
            // one `SuspiciousUsersActivity` writes.
            mViewModel.setReportedUser(Parcels.unwrap<User>(data!!.getParcelableExtra("com.dallanor.app.v3.model.USER")))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        observeViewModel()
        // Only on recreation is the retained type reapplied, so the picker's visibility matches
        // it; on a first create the layout's own visibility stands.
        if (!isFirstCreate(savedInstanceState))
            this.applyProblemType(mViewModel.problemType)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val submitButton = setupMenuButton(
                menu, getString(R.string.report_a_problem_button_text))
        submitButton.findItem(R.id.action_button).actionView.setOnClickListener {
            // The outcome of `submit` arrives later through the `result` observer, not here.
            hideKeyboard(this)
            mViewModel.submit()
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        // Clearing the lifecycle owner keeps the included binding from holding on to this
        // destroyed activity.
        mBinding.contentInclude.lifecycleOwner = null
    }

    companion object {
        private const val EXTRA_TRADE_ID = "EXTRA_TRADE_ID"

        @JvmStatic
        fun createIntent(aContext: Context, aTradeId: Int): Intent =
                Intent(aContext, ReportAProblemActivity::class.java)
                        .putExtra(EXTRA_TRADE_ID, aTradeId)
    }
}
