/*
 * Shows the order's notes in a list and lets the user open a bottom sheet to add a note. It reads
 * from the activity-scoped OrderDetailViewModelKt, so it shares order state with the other
 * fragments of the same activity. The list is rebuilt each time the order detail LiveData emits.
 * The add button hands the user type's itemId and the view model's current orderDetail to
 * OrderNoteFragment.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.common.BaseUserActivity
import com.dallanor.app.v3.feature.mybidorbuy.common.ordernote.OrderNoteFragment
import com.dallanor.app.v3.model.OrderDetail
import com.dallanor.app.databinding.OrderNotesFragmentBinding

class OrderNotesFragment : BaseFragment() {

    private lateinit var binding: OrderNotesFragmentBinding
    private lateinit var viewModel: OrderDetailViewModelKt

    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(aInflater, R.layout.order_notes_fragment, aContainer, false)
        return binding.root
    }

    override fun onViewCreated(aView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(aView, savedInstanceState)
        // The view model is scoped to requireActivity(), so this fragment gets the same instance
        // as its siblings. It must be fetched before binding and observing because viewModel is
        // lateinit.
        viewModel = ViewModelProvider(requireActivity()).get(OrderDetailViewModelKt::class.java)
        binding.userType = viewModel.getUserType()
        observeNotes()
    }

    private fun observeNotes() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // populateNotes only runs while binding holds a live view.
        viewModel.getOrderDetailData().observe(viewLifecycleOwner) { populateNotes(it) }
    }

    private fun populateNotes(detail: OrderDetail) {
        binding.addNoteButton.setOnClickListener { onAddNoteClick(it) }
        // Each emission installs a new adapter and re-sets the click listener, so the shown notes
        // are replaced rather than merged.
        binding.notesRecycler.adapter = OrderNotesAdapter()
        (binding.notesRecycler.adapter as OrderNotesAdapter).setNotes(detail.notes)

        // For example, 0 notes makes the empty view VISIBLE, and 3 notes makes it GONE.
        binding.emptyView.visibility = if (detail.notes.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun onAddNoteClick(view: View) {
        openNoteDialog()
    }

    private fun openNoteDialog() {
        val order = viewModel.orderDetail
        val activity = requireActivity()
        when (activity) {
            is BaseUserActivity -> {
                // The sheet opens only when the host is a BaseUserActivity, and only if
                // showBottomSheetFragment returns non-null; otherwise the click does nothing.
                activity.showBottomSheetFragment(OrderNoteFragment.newInstance(viewModel.getUserType().itemId, order))
                    ?.show(parentFragmentManager, OrderNoteFragment::class.java.simpleName)
            }
        }
    }
}
