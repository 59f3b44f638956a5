/*
 * Shows the x rated switch, which XRatedViewModel backs. onCreateView inflates the binding, and
 * onViewCreated wires up the terms link, the switch and the toolbar. onActivityCreated runs after
 * these, gets the view model and hands it to the content binding. It feeds both updateResult and
 * statusResource into the same setResource call, so the content shows whichever of them emitted
 * last.
 */
package com.dallanor.app.v3.feature.settings.xrated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment

import javax.inject.Inject

import com.dallanor.app.databinding.XRatedFragmentBinding

class XRatedFragment : BaseFragment() {

    lateinit var binding: XRatedFragmentBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: XRatedViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(XRatedViewModel::class.java)
        binding.content.setViewModel(viewModel)

        viewModel.updateResult.observe(viewLifecycleOwner) {
            binding.content.setResource(it)
        }

        viewModel.statusResource.observe(viewLifecycleOwner) {
            binding.content.setResource(it)
        }

        // only on first creation
        if (isFirstCreate(savedInstanceState)) {
            // reset runs only on a fresh creation, so a recreated fragment keeps the view model's
            // current state.
            viewModel.reset()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = XRatedFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.termsLink.setOnClickListener {
            menuHandler.showXRatedTerms( requireActivity())
        }

        binding.content.xRatedSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) { //ensure that this is only called when manual check occurs
                // The pressed check filters out changes made in code, such as a restored or bound
                // value, so only a user tap sends an update.
                viewModel.update(isChecked)
            }
        }

        // Toolbar
        val toolBar = binding.root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolBar)
        // The toolbar is optional; when it is present, it becomes the action bar and the title is
        // set.
        if (toolBar != null && activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(toolBar)
            requireActivity().setTitle(R.string.title_view_x_rated)
        }
    }

    companion object {
        fun newFragment(): Fragment = XRatedFragment()
    }
}
