package com.dallanor.app.v3.feature.mybidorbuy.common

import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.databinding.MybidorbuySingleFragmentLayoutBinding
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.common.BaseUserActivity

abstract class MyDallanorBaseActivityKt : BaseUserActivity() {
    lateinit var binding: MybidorbuySingleFragmentLayoutBinding
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /** While true, back closes the screen at once (after closing an open sheet). */
    private var interceptHardwareBackKey = false

    override fun closeScreen() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showBackArrow(false)
        binding = DataBindingUtil.setContentView(this, R.layout.mybidorbuy_single_fragment_layout)
        if (!isLoggedIn()) {
            onNotLoggedIn()
        }
    }

    /**
     * Returning false claims no item, so selections are passed on to the hosted fragments'
     * onOptionsItemSelected.
     */
    override fun onOptionsItemSelected(aMenuItem: MenuItem): Boolean = false

    /**
     * Reading this before mViewModelFactory is assigned throws, as the backing field is lateinit.
     */
    val factory: ViewModelProvider.Factory
        get() = mViewModelFactory

    fun showFragment(aBaseFragment: BaseFragment, aTag: String) {
        replaceFragment(R.id.mybidorbuy_single_fragment_container, aBaseFragment, aTag)
    }

    fun showBackArrow(aShow: Boolean) = setHomeAsUpButtonEnabled(aShow)

    /** The screen runs on its own, never as a pane of another screen. */
    fun isEmbedded(): Boolean = false

    fun setInterceptHardwareBackKeyEnabled(aEnabled: Boolean) {
        interceptHardwareBackKey = aEnabled
    }

    override fun onBackPressed() {
        if (interceptHardwareBackKey && !bottomSheetShowing) finish() else super.onBackPressed()
    }

    /** The content fragment of the screen's own layout (its content_fragment), once there. */
    fun hasContentFragment(): Boolean = supportFragmentManager.findFragmentById(R.id.content_fragment) != null

    /** The screen's layout declares its content fragment, so it is there once the layout is set. */
    fun addContentFragment() {
        supportFragmentManager.executePendingTransactions()
    }

    /** Not logged in when the screen opens: asks for a login (a cancelled login closes the screen). */
    open fun onNotLoggedIn() = navigateToLogin()

    /** A login asked for from this screen succeeded. */
    override fun resetReportFilters() = onSessionReady()

    open fun onSessionReady() = reloadContent()

    /** Loads the screen's content again. */
    open fun reloadContent() {}

    /** The tracking path: the screen's path, else its route path. */
    override fun getPagePath(): String? = getScreenPath()

    open fun getScreenPath(): String? = getRoutePath()

    open fun getRoutePath(): String? = null
}
