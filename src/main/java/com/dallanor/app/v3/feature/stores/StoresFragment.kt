/*
 * Shows stores in a grid and pages through them with StoresViewModel. onActivityCreated gets the
 * view model, builds the list and subscribes to storesResult before any load is requested. Each
 * result is bound to the layout, and successful ones refill the adapter from viewModel.stores.
 * Scrolling asks the view model for the next page. Tapping a store opens a user-profile search for
 * the store's user.
 */
package com.dallanor.app.v3.feature.stores

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.Store
import javax.inject.Inject
import com.dallanor.app.databinding.StoresFragmentBinding
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.v3.util.GridSpacingItemDecoration
import com.dallanor.app.v3.util.ResourceUtils

class StoresFragment : BaseFragment(), StoreClickListener {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: StoresViewModel
    /**
     * Assigned in onCreateView. It is used from onActivityCreated onward, including inside the
     * observer and the scroll listener.
     */
    private lateinit var mBinding: StoresFragmentBinding
    private lateinit var storesAdapter: StoresAdapter
    private lateinit var spacesItemDecoration: GridSpacingItemDecoration

    override fun onCreateView(aLayoutInflater: LayoutInflater, aViewGroup: ViewGroup?, aSavedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(aLayoutInflater, R.layout.stores_fragment, aViewGroup, false)
        return mBinding.root
    }

    override fun onActivityCreated(aSavedInstanceState: Bundle?) {
        super.onActivityCreated(aSavedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(StoresViewModel::class.java)

        // The list setup has to run first, because the observer uses storesAdapter. Reading that
        // lateinit field before it is assigned would throw.
        setupRecyclerView()
        observeViewModel()

        // A retained view model keeps its data across rotation, so loading starts only on first
        // creation or when viewModel.isStoresEmpty() is true.
        if (isFirstCreate(aSavedInstanceState) || viewModel.isStoresEmpty()) {
            viewModel.reload()
        }
    }

    private fun observeViewModel() {
        viewModel.storesResult.observe(viewLifecycleOwner, Observer { resource ->
            mBinding.resource = resource

            // The binding receives every resource. The adapter is refreshed only when
            // ResourceUtils.isSuccess passes.
            if (ResourceUtils.isSuccess(resource)) {
                storesAdapter.setItems(viewModel.stores)
            }
        })
    }

    private fun setupRecyclerView() {
        val orientation = resources.configuration.orientation
        // The column count depends on login state and orientation. Logged out it is 2 in portrait
        // and 3 in landscape. Logged in it is 3 and 4, so a logged-in user in landscape gets 4
        // columns.
        var columnSpan = if (orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 3

        if (isLoggedIn()) {
            columnSpan = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 4
        }

        // The spacing is the R.dimen.padding_8 size in pixels, spread across the same columnSpan
        // as the grid so that gaps match the column layout.
        spacesItemDecoration = GridSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.padding_8), columnSpan)

        mBinding.storesList.removeItemDecoration(spacesItemDecoration)

        // The same manager instance goes to both the list and EndlessScrollListener, so the
        // listener reads positions from the grid actually in use.
        var layoutManager = GridLayoutManager(context, columnSpan)


        if (context != null) {
            storesAdapter = StoresAdapter(context!!, this)
        }

        mBinding.storesList.setAdapter(storesAdapter)
        mBinding.storesList.layoutManager = layoutManager
        mBinding.storesList.addItemDecoration(spacesItemDecoration)
        // Let the view model react to scrolling of the list
        mBinding.storesList.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            // The visible positions are not passed on, and viewModel.loadNextPage() runs on every callback.
            override fun onLoadMore(aFirstVisibleItem: Int, aVisibleItemCount: Int) {
                viewModel.loadNextPage()
            }
        })
    }

    /**
     * activity?.let skips navigation when the fragment has no activity. The search is keyed by the
     * user id of the tapped store, with SearchType.USER_PROFILE.
     */
    override fun onStoreClicked(aStore: Store) {
        activity?.let {
            getMenuHandler().navigateToSearch(it, aStore.user.userId, SearchType.USER_PROFILE)
        }
    }

    companion object
}
