/*
 * Shows the buyer's purchases as a paged, pull-to-refresh list backed by PurchasesViewModel, whose
 * orders LiveData feeds the adapter. Scrolling near the end asks the view model for the next page,
 * and the swipe gesture reloads from page one. A bottom sheet lets the user pick a sort order, and
 * the SortOrderListener callback clears the list and has the view model reload in that order.
 * Tapping an order opens its details when it is checked out and opens checkout otherwise.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.purchases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.OrderDetailDisplay
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.databinding.PurchasesFragmentBinding
import com.dallanor.app.databinding.PurchasesSortSheetBinding
import com.dallanor.app.v3.feature.common.SortOrderListener

class PurchasesFragment : BaseFragment(), SortOrderListener {

    /**
     * Must be assigned before onViewCreated runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory;

    private lateinit var binding: PurchasesFragmentBinding;
    /**
     * Nullable because onDestroy and onDetach clear it, yet the sort button dereferences it with
     * !!, so setUpViews must have inflated it before any click.
     */
    private var sortSheetBinding: PurchasesSortSheetBinding? = null;

    private lateinit var viewModel: PurchasesViewModel;
    private lateinit var adapter: PurchasesAdapter;

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, aSavedState: Bundle?): View {
        binding = DataBindingUtil.inflate(aInflater, R.layout.purchases_fragment, aContainer, false);
        return binding.root;
    }

    override fun onViewCreated(aView: View, aBundle: Bundle?) {
        super.onViewCreated(aView, aBundle);
        viewModel = ViewModelProvider(this, mViewModelFactory).get(PurchasesViewModel::class.java);
        setUpViews();
    }

    private fun setUpViews() {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.swipeRefresh.setColorSchemeResources(R.color.orange);
        binding.swipeRefresh.setOnRefreshListener { reload() }

        // The first callback routes a tapped order to details or checkout, and the trailing lambda
        // opens item details through menuHandler.
        adapter = PurchasesAdapter(this::onOrderClicked) {
            order -> this.menuHandler.showItemDetails(requireActivity(), order)
        }
        binding.list.setAdapter(adapter);
        val layoutManager = binding.list.getLayoutManager();
        // This may fire repeatedly, but the view model ignores the request while a load is running
        // or when the last response reported no more results.
        binding.list.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(aPage: Int, aTotalItemsCount: Int) {
                viewModel.loadNextPage();
            }
        })


        binding.sortButton.setOnClickListener {
            showBottomSheet(sortSheetBinding!!.root, "SortSheet");
        }

        val background: ViewGroup? = null;
        // A separately inflated sort-sheet layout serves only as the parent for layout parameters;
        // because attach is false, the binding's root is not added to it and is later shown in the
        // bottom sheet.
        sortSheetBinding = PurchasesSortSheetBinding.inflate(layoutInflater, layoutInflater.inflate(R.layout.purchases_sort_sheet, background) as ViewGroup, false);
        sortSheetBinding?.let { sheet ->
            sheet.setSortOrder(viewModel.getSortOrder());
            sheet.setListener(this);
            sheet.applyButton.setOnClickListener({
                dismissBottomSheetUtil(sheet.root);
            });
            sheet.executePendingBindings();
        }

        // Each emission carries the whole accumulated list, not just the newest page.
        viewModel.getOrdersLiveData().observe(viewLifecycleOwner, Observer { items ->
            adapter.setItems(items)
        });
    }

    override fun onSortOrderChanged(aSortOrder: SortOrderType) {
        // Clearing the adapter first empties the screen at once, before the view model's page-one
        // reload arrives.
        adapter.clear();
        sortSheetBinding?.setSortOrder(aSortOrder);
        sortSheetBinding?.executePendingBindings();
        viewModel.sortBy(aSortOrder);
    }

    fun onOrderClicked(aDetail: OrderDetailDisplay) {
        if (aDetail.isCheckedOut()) {
            menuHandler.showOrderDetails(requireActivity(), aDetail.getOrderId());
        } else {
            menuHandler.showCheckout(requireActivity(), aDetail.getOrderId());
        }
    }

    fun reload() {
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        sortSheetBinding = null
    }

    override fun onDetach() {
        super.onDetach()
        sortSheetBinding = null;
    }
}
