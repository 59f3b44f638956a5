/*
 * Lists live auctions with endless scrolling, pull-to-refresh, a sort sheet and a bid status
 * refine sheet. After the view model is obtained, setupViews wires the adapter, the scroll
 * listener and both sheet bindings, then observes the auction list and the empty flag. Picking a
 * sort order or a bid status clears the adapter, updates the sheet and passes the choice to the
 * view model, whose LiveData then refills the list. The sheet bindings are built on each view
 * creation and released on detach or destroy.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.liveauctions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.enums.BidStatusType
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.databinding.LiveAuctionsFragmentBinding
import com.dallanor.app.databinding.LiveAuctionsRefineSheetBinding
import com.dallanor.app.databinding.LiveAuctionsSortSheetBinding
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.v3.feature.common.SortOrderListener
import com.dallanor.app.v3.model.LiveAuctionDisplay

class AuctionsFragment : BaseFragment(), SortOrderListener, BidStatusListener {

    private lateinit var binding: LiveAuctionsFragmentBinding
    private lateinit var viewModel: AuctionsViewModel
    private var refineSheetBinding: LiveAuctionsRefineSheetBinding? = null
    private var sortSheetBinding: LiveAuctionsSortSheetBinding? = null

    lateinit var adapter: AuctionsAdapter

    /**
     * Must be assigned before onViewCreated, because the view model is created from it there.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_auctions_fragment, container, false)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }

    private fun setupViews() {
        adapter = AuctionsAdapter { item -> menuHandler.openItem(requireActivity(), item) }
        binding.auctionsList.adapter = adapter
        val layoutManager = binding.auctionsList.layoutManager
        // The listener's page and count arguments are ignored here, so which page loads next
        // depends only on loadNextPage.
        binding.auctionsList.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                viewModel.loadNextPage()
            }
        })
        binding.swipeRefresh.setColorSchemeResources(R.color.orange)
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        binding.sortButton.setOnClickListener { onSortClick(it) }

        // Both sheets read the current sort order and bid status from the view model, so they must
        // be set up after it is assigned in onViewCreated.
        setupSortBottomSheet()
        setupRefineBottomSheet()

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not duplicated when a new view runs setupViews again.
        viewModel.getAuctions().observe(viewLifecycleOwner, { onItemsChanged(it) })
        viewModel.getNoResults().observe(viewLifecycleOwner, { onEmptyStateChanged(it) })
    }

    private fun onRefresh() {
        // Pull-to-refresh resets the search in the view model, and the new results arrive through
        // the auctions observer.
        viewModel.resetSearch()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(AuctionsViewModel::class.java)
        binding.setViewModel(viewModel)
        setHasOptionsMenu(true)
        setupViews()
    }

    //region Options Menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuTitle = requireContext().getString(R.string.refine_heading)
        val mutableMenu = setupMenuButton(menu, inflater, menuTitle)
        val actionButton = mutableMenu.findItem(R.id.action_button)

        // A menu item with a custom action view does not pass its clicks to onOptionsItemSelected
        // by itself, so the click is routed there to open the refine sheet.
        mutableMenu.findItem(R.id.action_button).actionView
            .setOnClickListener { view -> onMenuItemClick(actionButton, view) }
        super.onCreateOptionsMenu(mutableMenu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_button -> {
                // Relies on setupRefineBottomSheet having run; the non-null assertion throws if
                // the binding was cleared in onDetach or onDestroy.
                showBottomSheet(refineSheetBinding!!.root, "RefineSheet")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun onMenuItemClick(actionButton: MenuItem, view: View?) {
        onOptionsItemSelected(actionButton)
    }
    //endregion

    //region Sort
    private fun setupSortBottomSheet() {
        // The inflated layout serves only as a parent for resolving layout params, and with
        // attachToParent false the sheet view is not added to it.
        val layout = layoutInflater.inflate(R.layout.live_auctions_sort_sheet, null) as ViewGroup
        val sheetBinding = LiveAuctionsSortSheetBinding.inflate(layoutInflater, layout, false)
        sheetBinding.setSortOrder(viewModel.getSortOrder())
        sheetBinding.setListener(this)
        sheetBinding.closeButton.setOnClickListener { onSortSheetItemClick(sheetBinding, it) }
        sheetBinding.executePendingBindings()
        sortSheetBinding = sheetBinding
    }

    private fun onSortClick(view: View) {
        showBottomSheet(sortSheetBinding!!.root, "SortSheet")
    }

    private fun onSortSheetItemClick(localBinding: LiveAuctionsSortSheetBinding, view: View) {
        dismissBottomSheetUtil(localBinding.root)
    }

    override fun onDetach() {
        super.onDetach()

        sortSheetBinding = null
        refineSheetBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        sortSheetBinding = null
        refineSheetBinding = null
    }

    override fun onSortOrderChanged(sortOrder: SortOrderType) {
        // The adapter is cleared before the view model queries again, so rows in the old order do
        // not mix with the new results, and the sheet is rebound at once so its selection matches.
        adapter.clear()
        sortSheetBinding?.setSortOrder(sortOrder)
        sortSheetBinding?.executePendingBindings()
        viewModel.sortBy(sortOrder)
    }
    //endregion

    //region Refine
    private fun setupRefineBottomSheet() {
        val layout = layoutInflater.inflate(R.layout.live_auctions_refine_sheet,null) as ViewGroup
        val sheetBinding = LiveAuctionsRefineSheetBinding.inflate(layoutInflater, layout, false)
        sheetBinding.setBidStatus(viewModel.getBidStatus())
        sheetBinding.setListener(this)
        sheetBinding.closeButton.setOnClickListener { onRefineSheetItemClick(sheetBinding, it) }
        sheetBinding.executePendingBindings()
        refineSheetBinding = sheetBinding
    }

    private fun onRefineSheetItemClick(localBinding: LiveAuctionsRefineSheetBinding, view: View) {
        dismissBottomSheetUtil(localBinding.root)
    }

    override fun onBidStatusSelected(bidStatus: BidStatusType) {
        adapter.clear()
        refineSheetBinding?.setBidStatus(bidStatus)
        refineSheetBinding?.executePendingBindings()
        viewModel.filterByBidStatus(bidStatus)
    }
    //endregion

    private fun onItemsChanged(items: List<LiveAuctionDisplay>) {
        adapter.setItems(items)
    }

    private fun onEmptyStateChanged(noResults: Boolean) {
        binding.noResultsText.visibility = if (noResults) View.VISIBLE else View.GONE
    }
}
