/*
 * Runs the home screen. onCreate builds HomeViewModel from the injected factory, inflates the
 * data-bound layout and passes both to setupViews, which wires the toolbar buttons to
 * ActivityRouter or navigateUp, so both must be assigned before setupViews runs. The companion
 * intents clear the task, and the deep-link handlers wrap them in a TaskStackBuilder. One intent
 * carries a flag that makes onCreate act as if the account button were tapped. Login and logout
 * callbacks refetch the home data and cart count, while each resume refreshes only the cart count.
 */
package com.dallanor.app.v3.feature.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.databinding.HomeActivityBinding
import com.dallanor.app.deeplink.WebDeepLink
import com.dallanor.app.v3.feature.common.BaseUserActivity
import com.dallanor.app.v3.navigation.ActivityRouter
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject

class HomeActivity : BaseUserActivity() {

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var mActivityRouter: ActivityRouter
    lateinit var mViewModel: HomeViewModel
    lateinit var mBinding: HomeActivityBinding

    companion object {

        @JvmStatic
        fun getCallingIntent(context: Context?): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                // With NEW_TASK and CLEAR_TASK together, any activities already in the task are
                // finished, so Home becomes the task's only screen; NEW_TASK also lets a
                // non-activity context start it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        fun getCallingIntentForMyDallanorDrawer(aContext: Context): Intent {

            return Intent(aContext, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The key must match the one read in onCreate; a missing extra defaults to false
                // there.
                putExtra("SHOULD_OPEN_DRAWER", true)
            }
        }
    }

    object DeepLinkIntents {
        @WebDeepLink(
            "/home",
            "/",
            "/jsp/home/Home.jsp",
            "/index.html",
            "/mobilejquery/jsp/home/Home.jsp"
        )
        @JvmStatic
        fun handleDeepLink(context: Context): TaskStackBuilder {
            // addNextIntentWithParentStack places any parent activities declared for HomeActivity
            // ahead of this intent, so back navigation follows that chain.
            return TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(getCallingIntent(context))
        }

        @WebDeepLink(
                "/jsp/my/MyMain.jsp",
                "/jsp/buyer/BuyerMain.jsp"
        )
        @JvmStatic
        fun handleMyDallanorDeepLink(context: Context): TaskStackBuilder {
            // Same stack as handleDeepLink, but the extra makes the new HomeActivity open the My
            // or login screen at once.
            return TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(getCallingIntentForMyDallanorDrawer(context))
        }
    }

    private fun setupViews() {
        setSupportActionBar(mBinding.homeToolbar?.toolbar)

        // Setting the lifecycle owner lets observable view-model data bound in the layout refresh
        // with this activity's lifecycle.
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel

        mBinding.homeToolbar.logoImage?.setOnClickListener(this::onLogoClick)
        mBinding.homeToolbar.searchImage?.setOnClickListener(this::onSearchClick)
        mBinding.homeToolbar.backButton.setOnClickListener(this::onBackClick)
        mBinding.homeToolbar.chatButton.setOnClickListener(this::onChatClick)
        mBinding.homeToolbar.accountButton.setOnClickListener(this::onAccountClick)

        mBinding.homeToolbar.collapsingToolbar?.setContentScrimColor(ContextCompat.getColor(this, R.color.white))
        // The lambda only forwards the offset; AppBarLayout reports 0 when fully expanded and
        // negative values while collapsing.
        mBinding.homeToolbar.appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, verticalOffset: Int ->
            this.onAppBarOffsetChanged(appBarLayout, verticalOffset)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBackground(R.color.grey_darkest)
        setHomeAsUpButtonEnabled(false)
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(HomeViewModel::class.java)
        mBinding = DataBindingUtil.setContentView(this, R.layout.home_activity)
        setupViews()
        // The My links (getCallingIntentForMyDallanorDrawer) open the My area as the account button does.
        if (savedInstanceState == null && intent.getBooleanExtra("SHOULD_OPEN_DRAWER", false)) {
            // The check on savedInstanceState limits this to a first creation, so after a rotation
            // the My or login screen is not opened a second time.
            onAccountClick(mBinding.homeToolbar.accountButton)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one straight after onCreate, so the badge is
        // refreshed even when data was not refetched.
        mViewModel.refreshCartCount()
    }

    private fun onBackClick(view: View) {
        navigateUp()
    }

    private fun onAccountClick(view: View) {
        // isLoggedIn comes from BaseUserActivity and alone decides between the My screen and the
        // login screen.
        if(isLoggedIn()) {
            mActivityRouter.showMyActivity(this)
        } else {
            mActivityRouter.showLoginActivity(this)
        }
    }

    private fun onLogoClick(view: View) {
        navigateUp()
    }

    private fun onSearchClick(view: View) {
        mActivityRouter.showSearchActivity(this)
    }

    private fun onChatClick(view: View) {
        mActivityRouter.showContactActivity(this)
    }

    // The toolbar is only shown while the app bar is scrolled away from its expanded position
    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        // For example, an offset of -1 already makes the toolbar VISIBLE; only exactly 0 hides it.
        mBinding.homeToolbar.toolbar?.visibility = if (offset != 0) View.VISIBLE else View.GONE
    }

    /**
     * The login state changed: the feeds are fetched again, so that they are rebuilt with watch
     * buttons for the new state and banners personalised for the new user, and the cart badge is
     * recounted.
     */
    private fun updateView() {
        mViewModel.fetchHomeData()
        mViewModel.refreshCartCount()
    }

    override fun onUserLoggedIn() {
        // Logging in and logging out take the same refresh path.
        updateView()
    }

    override fun onUserLoggedOut() {
        updateView()
    }

    /** A login started from this screen (request 1001) was cancelled: the home screen stays. */
    override fun closeScreen() {
    }

    /** A login started from this screen (request 1001) succeeded. */
    override fun resetReportFilters() {
        // Shares updateView with the login and logout callbacks, so both the feeds and the cart
        // badge are reloaded.
        updateView()
    }

    override fun getTrackingPath(): String {
        // The returned path matches the first web path handled by handleDeepLink.
        return "/home"
    }
}
