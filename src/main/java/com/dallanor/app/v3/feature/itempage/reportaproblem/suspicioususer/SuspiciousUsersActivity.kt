/*
 * Shows an item's bidders as radio buttons and returns the one the user checks to the calling
 * screen. `onCreate` creates the binding and view model and starts observing. On first create
 * only, it passes the intent's id to `setUserId`. When `result` succeeds, the screen either shows
 * a no-bidders message or adds one row per user. Checking a row selects that user in the view
 * model, then finishes with RESULT_OK and the wrapped user.
 */
package com.dallanor.app.v3.feature.itempage.reportaproblem.suspicioususer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.SuspiciousUserRowIncludeBinding
import com.dallanor.app.databinding.SuspiciousUsersActivityBinding
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.User
import java8.util.stream.StreamSupport
import javax.inject.Inject
import com.dallanor.app.v3.util.isSuccess
import org.parceler.Parcels

class SuspiciousUsersActivity : BaseActivity() {
    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var mViewModel: SuspiciousUsersViewModel
    private lateinit var mBinding: SuspiciousUsersActivityBinding

    override fun getTrackingPath() = "/item/reportproblem/suspiciousbidder"

    private fun observeViewModel() {
        mViewModel.result.observe(this, Observer {
            if (it.isSuccess()) {
                with((mViewModel.bidders)) {
                    when {
                        // A null or empty bidder list shows the no-bidders text; otherwise each
                        // user gets a row wired to `onUserChecked`.
                        null == this || this.isEmpty() -> mBinding.suspiciousUsersInclude.noBiddersText.visibility = View.VISIBLE
                        else -> StreamSupport.stream(mViewModel.bidders).forEach { aUser: User ->
                            createUserButton(aUser)
                                    .setOnCheckedChangeListener { buttonView, isChecked ->
                                        onUserChecked(buttonView, isChecked)
                                    }
                        }
                    }
                }
            }
        })
    }

    private fun createUserButton(user: User) =
            SuspiciousUserRowIncludeBinding
                    .inflate(LayoutInflater.from(this), mBinding.suspiciousUsersInclude.radioGroup, false)
                    .apply {
                        // The button id carries the user's id so `onUserChecked` can map back. For
                        // example, a user with `userId` 42 gives `selectUser(42)`.
                        userButton.id = user.userId
                        this.user = user
                        // The row is inflated with attachToRoot false and then added explicitly,
                        // so the group's layout params apply.
                        mBinding.suspiciousUsersInclude.radioGroup.addView(root)
                    }
                    .userButton

    private fun onUserChecked(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only a button becoming checked acts; uncheck events are ignored.
        if (null != buttonView && isChecked) {
            mViewModel.selectUser(buttonView.id)
            // This extra key must match the one `ReportAProblemActivity` unwraps in
            // `onActivityResult`.
            setResult(Activity.RESULT_OK, Intent().putExtra("com.dallanor.app.v3.model.USER", Parcels.wrap(mViewModel.selectedUser)))
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.suspicious_users_activity)
        mViewModel = ViewModelProvider(this, mViewModelFactory)
                .get(SuspiciousUsersViewModel::class.java)

        observeViewModel()

        if (isFirstCreate(savedInstanceState)) {
            // The retained view model keeps this id across recreation, so it is set only once.
            mViewModel.setUserId(intent.getIntExtra(EXTRA_TRADE_ID, 0))
        }

        if (isLoggedIn) {
            mBinding.suspiciousUsersInclude.loggedInView.visibility = View.VISIBLE
            // Cancel finishes without `setResult`, so the caller gets RESULT_CANCELED and keeps
            // its previous user.
            mBinding.suspiciousUsersInclude.cancelButton.setOnClickListener { finish() }
        }
    }

    companion object {
        private const val EXTRA_TRADE_ID = "EXTRA_TRADE_ID"

        @JvmStatic
        fun createIntent(aContext: Context, aTradeId: Int): Intent =
                Intent(aContext, SuspiciousUsersActivity::class.java)
                        .putExtra(EXTRA_TRADE_ID, aTradeId)
    }
}
