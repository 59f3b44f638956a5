package com.dallanor.app.v3.feature.mybidorbuy.common

import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.common.BaseUserActivity

import unnamed.MyBidorbuyBaseBinding

abstract class MyDallanorBaseActivityKt : BaseUserActivity() {
    lateinit var binding: MyBidorbuyBaseBinding
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    override fun closeScreen() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showBackArrow(false)
        binding = DataBindingUtil.setContentView(this, R.layout.mybidorbuy_single_fragment_layout)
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
}
