/*
 * Shows the order detail header: a toolbar titled with the order id and, after a payment, a dialog
 * with the payment status, all driven by the activity-scoped view model. The
 * SHOW_SHOW_OPTIONS_MENU argument read in onCreate decides whether the fragment's toolbar becomes
 * the support action bar. Each view model emission retitles the toolbar.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.databinding.OrderDetailFragmentBinding

class OrderDetailFragment : BaseUserFragment() {

    private lateinit var binding: OrderDetailFragmentBinding

    private lateinit var viewModel: OrderDetailViewModelKt

    private var showOptionsMenu = false

    override fun onCreate(aSavedInstanceState: Bundle?) {
        super.onCreate(aSavedInstanceState)
        // False when there are no arguments or the key is absent.
        showOptionsMenu = hasArguments() && requireArguments().getBoolean("SHOW_SHOW_OPTIONS_MENU", false)
    }

    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        aSavedInstanceState: Bundle?
    ): View {

        binding =
            OrderDetailFragmentBinding.inflate(aInflater, aContainer, false)

        return binding.root
    }

    override fun onViewCreated(aView: View, aSavedInstanceState: Bundle?) {
        super.onViewCreated(aView, aSavedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(OrderDetailViewModelKt::class.java)
        setupToolbar()
        observeViewModel()

        setHasOptionsMenu(false)

        // Set after the observer is registered so the layout's binding expressions can read the
        // view model directly.
        binding.viewModel = viewModel
    }

    private fun setupToolbar() {
        // Only when the flag is false does this fragment's toolbar replace the activity's action
        // bar.
        if(!showOptionsMenu) {
            (activity as? AppCompatActivity)?.setSupportActionBar(binding.root.findViewById(R.id.toolBar))
        }
    }

    private fun observeViewModel() {
        viewModel.getOrderDetailData().observe(viewLifecycleOwner) { updateDisplay() }
    }

    private fun updateDisplay() {
        val order = viewModel.orderDetail
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolBar)
        toolbar.title = getString(R.string.order_title_string, order.orderId)
        //show returned payment status if order in update
        if (viewModel.isUpdating) {
            val payment = viewModel.getPayment()
            // The dialog appears only while updating, with a non-null payment whose status name is
            // not empty.
            if (payment != null && payment.statusDisplayName.length > 0) {
                getDialogHandler().show(binding.statusView, payment.statusDisplayName)
            }
        }
    }

}
