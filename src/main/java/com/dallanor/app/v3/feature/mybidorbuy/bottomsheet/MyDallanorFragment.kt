/*
 * Shows a screen whose layout is driven by MyDallanorViewModel through data binding. The fragment
 * inflates the binding first. In onViewCreated it gets the view model from the factory and hands
 * it, the menu handler and a lifecycle owner to the binding. The login button opens the login
 * flow, and each resume asks the view model to refresh.
 */
package com.dallanor.app.v3.feature.mybidorbuy.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.databinding.MybidorbuyFragmentBinding

class MyDallanorFragment : BaseUserFragment() {

    enum class ActiveLayout {
        BUYER_LAYOUT,
        SELLER_LAYOUT,
        LOGIN_LAYOUT
    }

    private lateinit var binding: MybidorbuyFragmentBinding
    private lateinit var viewModel: MyDallanorViewModel
    /**
     * Must be assigned before onViewCreated runs, because the view model is built from it there;
     * reading it earlier throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MybidorbuyFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(MyDallanorViewModel::class.java)
        binding.setMenuHandler(menuHandler)
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        binding.loginLayout.content.loginButton.setOnClickListener { onMyDallanorClick(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen after logging in switches it
        // out of the login layout.
        viewModel.refresh()
    }

    private fun onMyDallanorClick(view: View) {
        menuHandler.openLogin(requireActivity())
    }
}
