/*
 * Shows the signed-in buyer's payments in a paged, sortable list. The fragment takes a view model
 * scoped to the host activity, observes its payments list and hands each emission to the adapter.
 * Scrolling near the end asks the view model for the next page. The sort sheet reports choices
 * back through onSortOrderChanged, which clears the list before the view model refetches page one.
 * Without a session the user is sent to login, and a cancelled login finishes the activity.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.v3.model.PaymentDisplay
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.databinding.PaymentsMadeFragmentBinding
import com.dallanor.app.databinding.PaymentsMadeSortSheetBinding
import com.dallanor.app.v3.feature.common.SortOrderListener

class PaymentsMadeFragment:BaseUserFragment(),
    SortOrderListener {

    companion object {

        @JvmField
        val TAG:String = PaymentsMadeFragment::class.java.name

        /**
         * Receives the whole accumulated list each time, not only the latest page, because the
         * view model appends every page to one list and emits that list again.
         */
        fun updatePayments(aFragment: PaymentsMadeFragment, paymentDisplays: List<PaymentDisplay>) {
            aFragment.adapter.setItems(paymentDisplays)
        }

        /**
         * Shows the prebuilt sort sheet; sortSheetBinding is created in setupViews, so the !!
         * holds only after that call and before onDestroy sets it back to null.
         */
        private fun onSortButtonClick(aFragment: PaymentsMadeFragment, view: View){
            aFragment.apply {
                showBottomSheet(sortSheetBinding!!.root, "SortSheet")
            }
        }

        private fun onSortSheetAction(aFragment: PaymentsMadeFragment, aSortSheet: PaymentsMadeSortSheetBinding, view: View){
            aFragment.apply {
                dismissBottomSheetUtil(aSortSheet.root)
            }
        }


    }
    /**
     * Must be assigned before onViewCreated runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: PaymentsMadeViewModel
    lateinit var adapter: PaymentsMadeAdapter
    lateinit var binding: PaymentsMadeFragmentBinding
    var sortSheetBinding: PaymentsMadeSortSheetBinding? = null



    private fun setupViews(){
        binding.apply {
            sortButton.setOnClickListener { view: View -> onSortButtonClick(this@PaymentsMadeFragment,
                view
            ) }
            // Tapping a row opens the entity named by that payment's purposeEntityId through
            // menuHandler.
            adapter = PaymentsMadeAdapter {
                menuHandler.openEntity(requireActivity(),it.purposeEntityId)
            }
            recyclerView.adapter = adapter
            // Requests the next page when the list is scrolled towards its end
            recyclerView.addOnScrollListener(object :
                EndlessScrollListener(recyclerView.layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    this@PaymentsMadeFragment.viewModel.loadNextPage()
                }
            })

            // This group only supplies layout parameters to the sheet binding; attachToRoot is
            // false, so the sheet view is never added to it.
            val sheetPaymentLayout: ViewGroup = layoutInflater.inflate(R.layout.payments_made_sort_sheet, null) as ViewGroup
            sortSheetBinding = PaymentsMadeSortSheetBinding.inflate(layoutInflater, sheetPaymentLayout, false).apply {
                // Seeds the sheet with the view model's current order, so this must run after
                // viewModel is assigned in onViewCreated.
                setSortOrder(this@PaymentsMadeFragment.viewModel.sortOrder)
                setSortOrderListener(this@PaymentsMadeFragment)
                closeButton.setOnClickListener { view: View -> onSortSheetAction(this@PaymentsMadeFragment, this, view) }
                executePendingBindings()
            }

        }
    }

    override fun onSortOrderChanged(aSortOrder: SortOrderType) {
        // Clearing first keeps rows from the old order from mixing with the first page of the new
        // one; applySortOrder empties the view model's own list as well.
        adapter.clearItems()
        sortSheetBinding?.apply {
            setSortOrder(aSortOrder)
            executePendingBindings()
        }
        viewModel.applySortOrder(aSortOrder)
    }

    override fun onCreateOptionsMenu(aMenu: Menu, aMenuInflater: MenuInflater) {
        aMenuInflater.inflate(R.menu.menu_default_collapsed, aMenu)
        super.onCreateOptionsMenu(aMenu, aMenuInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.payments_made_fragment, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        sortSheetBinding = null
    }

    override fun onViewCreated(aView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(aView, savedInstanceState)
        setHasOptionsMenu(true)
        // Scoped to the activity, so the view model and the pages it has loaded outlive this
        // fragment's view; its init has already requested page one.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(PaymentsMadeViewModel::class.java)
        binding.let {
            it.setViewModel(viewModel)
            it.setLifecycleOwner(viewLifecycleOwner)
            viewModel.paymentsLiveData.observe(viewLifecycleOwner) { payments ->
                updatePayments(this, payments)
            }
        }
        // Runs after viewModel is set because setupViews reads viewModel.sortOrder.
        setupViews()
        // The payments are the signed-in buyer's: without a session the login comes first.
        if (!isLoggedIn()) {
            navigateToLogin()
        }
    }

    public override fun onLoginCanceled() {
        super.onLoginCanceled()
        requireActivity().finish()
    }

    public override fun onLoginSucceeded() {
        super.onLoginSucceeded()
        // Refetches with the current query params once a session exists.
        viewModel.fetchPayments()
    }
}
