/*
 * Shows paged search results on a tablet in a RecyclerView whose grid or list layout is restored
 * from and saved to preferences, with a bottom sheet for choosing the sort order.
 * onActivityCreated gets the activity-scoped SearchViewModel, then runs initViews, setupListeners,
 * observeViewModel and applyLayoutType in that order, because the adapter and sort-sheet binding
 * must exist before listeners and layout are applied. Rx subscriptions push result lists,
 * single-trade updates and a loading flag from the view model into the adapter and sort button.
 * Scrolling near the end asks the view model for the next page.
 */
package com.dallanor.app.v3.feature.search.tablet

import android.content.Context
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanor.app.R
import com.dallanor.app.v3.enums.LayoutType
import com.dallanor.app.v3.enums.SortOrderType
import com.dallanor.app.v3.feature.common.BaseUserFragment
import com.dallanor.app.v3.feature.search.SearchViewModel
import com.dallanor.app.v3.model.DisplayTrade
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Trade
import javax.inject.Inject
import com.dallanor.app.databinding.SearchResultsTabletFragmentBinding
import com.dallanor.app.databinding.SearchSortBottomSheetBinding
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.v3.feature.common.SortOrderListener
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.feature.search.SearchResultsAdapter
import com.dallanor.app.v3.util.ButtonStateHelper
import com.dallanor.app.v3.util.ListUtils
import com.dallanor.app.v3.util.PreferencesUtils
import com.dallanor.app.v3.util.ResourceUtils
import io.reactivex.disposables.CompositeDisposable

class SearchResultsTabletFragment : BaseUserFragment(), SortOrderListener {

    /**
     * Set in onAttach from the host context and called by the adapter's first click callback built
     * in initViews.
     */
    private lateinit var trackClickCallback: TradeClickListener

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SearchViewModel

    @Inject
    lateinit var sharedPreferencesUtils: PreferencesUtils

    private lateinit var binding: SearchResultsTabletFragmentBinding

    /**
     * Created in initViews and nulled in onDestroy; the non-null assertions in the sort handlers
     * rely on initViews having run first.
     */
    private var sortSheetBinding: SearchSortBottomSheetBinding? = null

    private lateinit var searchAdapter: SearchResultsAdapter

    /**
     * Starts as GRID and is replaced in initViews when a layout type was saved to preferences.
     */
    private var layoutType: LayoutType = LayoutType.GRID

    /**
     * Cleared in both onDestroyView and onDestroy; clear() disposes current subscriptions but
     * leaves the container usable for later adds.
     */
    private val disposables = CompositeDisposable()

    private fun observeViewModel() {
        disposables.add(viewModel.watchedTradeLiveData.subscribe { trade ->
            onTradeUpdated(
                trade
            )
        })
        disposables.add(viewModel.resourceData.subscribe { resource -> onSearchResultChanged(resource) })
        // The emitted Boolean is treated as a loading flag: true hides the sort button, false
        // shows it.
        disposables.add(viewModel.noResults.subscribe { loading -> onLoadingChanged(loading) })
    }

    private fun onTradeUpdated(trade: DisplayTrade) {
        refreshTrade(trade)
    }

    private fun onSearchResultChanged(resource: Resource<*>) {
        // Only a successful resource reveals the layout toggles and replaces the adapter items;
        // other states leave the list unchanged.
        if (ResourceUtils.isSuccess(resource)) {
            binding.layoutToggleGroup.visibility = View.VISIBLE
            searchAdapter.setItems(viewModel.trades)
        }
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) binding.sortButton.hide() else binding.sortButton.show()
    }

    // Applies the checked style to the selected option and the unchecked style to the other two.
    private fun onLayoutToggleChecked(group: RadioGroup, i: Int) {
        if (i == binding.firstLayoutToggle.id) {
            ButtonStateHelper.applyCheckedStyle(
                listOf(binding.firstLayoutToggle),
                context,
                false
            )
            ButtonStateHelper.applyUncheckedStyle(
                listOf(
                    binding.secondLayoutToggle,
                    binding.thirdLayoutToggle
                ),
                context,
                false
            )
        } else if (i == binding.secondLayoutToggle.id) {
            ButtonStateHelper.applyCheckedStyle(
                listOf(binding.secondLayoutToggle),
                context,
                false
            )
            ButtonStateHelper.applyUncheckedStyle(
                listOf(
                    binding.firstLayoutToggle,
                    binding.thirdLayoutToggle
                ),
                context,
                false
            )
        } else {
            ButtonStateHelper.applyCheckedStyle(
                listOf(binding.thirdLayoutToggle),
                context,
                false
            )
            ButtonStateHelper.applyUncheckedStyle(
                listOf(
                    binding.firstLayoutToggle,
                    binding.secondLayoutToggle
                ),
                context,
                false
            )
        }
    }

    private fun onSortClick(view: View?) {
        this.showBottomSheet(sortSheetBinding!!.root, "SortSheet")
    }

    private fun onSortCancelClick(view: View?) {
        this.dismissBottomSheetUtil(sortSheetBinding!!.root)
    }

    /**
     * Toggling watch status produces an update on watchedTradeLiveData, which comes back through
     * refreshTrade to redraw that row.
     */
    private fun onTradeClick(trade: Trade) {
        viewModel.toggleWatch(trade)
    }

    private fun setupListeners() {
        // Hands this fragment, as SortOrderListener, to the sort sheet's binding.
        sortSheetBinding?.listener = this
        binding.sortButton.setOnClickListener { view: View ->
            onSortClick(
                view
            )
        }
        // cancelTextView is nullable on the binding, so the cancel handler is attached only when
        // that view exists.
        if (sortSheetBinding != null && sortSheetBinding!!.cancelTextView != null) {
            sortSheetBinding!!.cancelTextView!!.setOnClickListener { view: View ->
                onSortCancelClick(view)
            }
        }
    }

    override fun onSortOrderChanged(aSortOrder: SortOrderType) {
        // The list is emptied first so results in the old order are not shown; the reordered
        // results arrive later through resourceData.
        searchAdapter.setItems(null)

        sortSheetBinding!!.sortOrder = aSortOrder
        // Executing pending bindings at once makes the sheet show the new order before the view
        // model reloads.
        sortSheetBinding!!.executePendingBindings()
        viewModel.setSortOrder(aSortOrder)
    }

    fun applyLayoutType(layoutType: LayoutType?) {
        // Does nothing for a null type or before onCreateView and initViews have created the
        // binding and adapter.
        if (layoutType != null && this::binding.isInitialized && this::searchAdapter.isInitialized) {
            var firstVisibleItemPosition = 0
            var layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context)
            this.layoutType = layoutType
            // Here the column count depends only on orientation, overwriting the value initViews
            // chose; portrait gives 3, landscape 4.
            spanCount = if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                3
            } else {
                4
            }
            if (binding.searchResultsList.layoutManager != null) {
                // The cast also holds for a GridLayoutManager, which extends LinearLayoutManager;
                // the position is kept so the list scrolls back to it after the manager is
                // swapped.
                firstVisibleItemPosition =
                    (binding.searchResultsList.layoutManager as LinearLayoutManager?)!!.findFirstCompletelyVisibleItemPosition()
            }
            // Only GRID gets columns, for example 3 in portrait; every other type keeps the
            // LinearLayoutManager made above.
            if (this.layoutType == LayoutType.GRID) {
                layoutManager = GridLayoutManager(context, spanCount)
            }
            searchAdapter.setLayoutType(this.layoutType)
            binding.searchResultsList.layoutManager = layoutManager
            binding.searchResultsList.adapter = searchAdapter
            binding.searchResultsList.scrollToPosition(firstVisibleItemPosition)

            // Stores the type's itemId under the key initViews reads back on the next start.
            sharedPreferencesUtils.putInt(
                "LAST_LAYOUT_TYPE_KEY",
                this.layoutType.itemId
            )
            // The load-more listener is built on the new layout manager so its end-of-list checks
            // follow the current layout.
            binding.searchResultsList.addOnScrollListener(LoadMoreScrollListener(layoutManager))
        }
    }

    private fun initViews() {
        binding.viewModel = viewModel
        // Without a saved value the default GRID stays; with one, the current itemId is only the
        // fallback for getInt.
        if (sharedPreferencesUtils.contains("LAST_LAYOUT_TYPE_KEY")) {
            layoutType = LayoutType.getValue(
                sharedPreferencesUtils.getInt(
                    "LAST_LAYOUT_TYPE_KEY",
                    layoutType!!.itemId
                )
            )
        }
        // LINEAR_LANDSCAPE_TABLET uses 2 columns regardless of orientation; other types get 3 in
        // portrait and 4 in landscape.
        spanCount =
            if (layoutType == LayoutType.LINEAR_LANDSCAPE_TABLET) {
                2
            } else if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                3
            } else {
                4
            }

        // The first callback forwards a trade tap to the host activity; the second toggles
        // watching through the view model.
        searchAdapter = SearchResultsAdapter(
            requireContext(),
            object :TradeClickListener{
                override fun onTradeClick(aTrade: Trade) {
                    trackClickCallback.onTradeClick(aTrade)
                }
            },
            { trade: Trade -> onTradeClick(trade) },
            layoutType
        )

        binding.searchResultsList.adapter = searchAdapter
        // This inflated layout serves only as the parent argument with attachToParent false, so
        // the sheet's root stays detached until showBottomSheet displays it.
        val sortBottomSheet = layoutInflater
            .inflate(R.layout.search_sort_bottom_sheet, null) as ViewGroup
        sortSheetBinding =
            SearchSortBottomSheetBinding.inflate(layoutInflater, sortBottomSheet, false)
        // Seeds the sheet with the view model's current order so the shown selection matches the
        // loaded results.
        sortSheetBinding?.sortOrder = viewModel.sortOrder
        sortSheetBinding?.executePendingBindings()

        binding.layoutToggleGroup.setOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener { group: RadioGroup, i: Int -> onLayoutToggleChecked(group, i) })
    }

    private fun refreshTrade(trade: DisplayTrade) {
        // Skipped while the adapter is empty; otherwise the row at the trade's adapter position is
        // redrawn.
        if (ListUtils.isNotEmpty(searchAdapter.getItems())) {
            searchAdapter.notifyItemChanged(searchAdapter.getPosition(trade))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs only while attached to an activity, since the view model is scoped to it.
        if (activity != null) {
            viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(SearchViewModel::class.java)
            initViews()
            setupListeners()
            observeViewModel()
            applyLayoutType(layoutType)
        }
    }

    // The host activity must implement TradeClickListener.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            trackClickCallback = context as TradeClickListener
        } catch (e: ClassCastException) {
            // The rethrown exception's message starts with the context's description followed by
            // the original message.
            throw ClassCastException(context.toString() + e.message)
        }
    }

    override fun onCreateView(
        aLayoutInflater: LayoutInflater,
        aContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false; the fragment framework adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            aLayoutInflater, R.layout.search_results_tablet_fragment,
            aContainer, false
        )
        return binding.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // After this the sort handlers' non-null assertions would throw if called.
        sortSheetBinding = null
    }

    /**
     * An inner class so it can reach viewModel; the page and item count are ignored and the view
     * model decides which page loads next.
     */
    private inner class LoadMoreScrollListener(layoutManager: RecyclerView.LayoutManager) :
        EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            viewModel.loadNextPage()
        }
    }

    companion object {
        /**
         * Lives in the companion, so the value is shared by every instance of this fragment.
         */
        var spanCount = 3
    }
}
