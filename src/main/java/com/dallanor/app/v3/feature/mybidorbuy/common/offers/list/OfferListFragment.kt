/*
 * Shows the offer list held by the activity-scoped OfferListViewModel. It binds the view model
 * into the layout, mirrors its offers and empty-state LiveData into the adapter and empty view,
 * and asks it for the next page as the list scrolls to its end. Pull-to-refresh and a RESULT_OK
 * from the offer detail screen both trigger a full reload. Row clicks open either the offer detail
 * screen or, through the companion openOrderDetail, the payment screen for the offer's order.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.offers.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.feature.mybidorbuy.common.offers.detail.OfferDetailActivity
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.model.OfferDetailDisplay

import javax.inject.Inject

import com.dallanor.app.databinding.OffersListFragmentBinding
import com.dallanor.app.v3.feature.common.EndlessScrollListener
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher
import com.dallanor.app.v3.util.UserTypeUtils

class OfferListFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: OfferListViewModel
    private lateinit var binding: OffersListFragmentBinding
    private lateinit var adapter: OfferListAdapter

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment starts; an OK result reloads the whole list from page one.
     */
    private val detailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.reload()
        }
    }

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, aSavedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate(aInflater, R.layout.offers_list_fragment, aContainer, false)

        return binding.root
    }

    override fun onViewCreated(aView: View, aSavedInstanceState: Bundle?) {
        super.onViewCreated(aView, aSavedInstanceState)

        // Scoped to the activity rather than the fragment, so this is the same instance whose
        // userType OfferListActivity set and whose first fetch it started.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(OfferListViewModel::class.java)

        binding.setViewModel(viewModel)
        // Without the view lifecycle owner, LiveData used in the layout's binding expressions
        // would not refresh the views.
        binding.setLifecycleOwner(viewLifecycleOwner)

        binding.swipeRefresh.setColorSchemeResources(R.color.orange)
        binding.swipeRefresh.setOnRefreshListener { this.refresh() }

        // The first callback always opens the offer detail, while the second sends offers that
        // have an order to the order screens instead.
        adapter = OfferListAdapter(
            { this.openOfferDetail(it) },
            { routeOfferClick(it) },
        )

        binding.recyclerView.setAdapter(adapter)

        viewModel.getOffersLiveData().observe(viewLifecycleOwner, Observer {
            adapter.setItems(it)
        })

        // A null value, as before any response arrives, counts as not empty and hides the view.
        viewModel.getEmptyState().observe(viewLifecycleOwner, Observer { emptyState ->
            val visibility = if (emptyState == true) View.VISIBLE else View.GONE
            binding.emptyView.setVisibility(visibility)
        })

        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(binding.recyclerView.getLayoutManager()) {
            // The page arguments are ignored because the view model keeps its own page number, and
            // loadNextPage drops the call while a fetch is running or when no more results exist.
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                viewModel.loadNextPage()
            }
        })
    }

    private fun refresh() {
        // Clears the rows on screen before reload rebuilds the list from page one.
        adapter.clear()

        viewModel.reload()
    }

    private fun routeOfferClick(aDisplay: OfferDetailDisplay) {
        if (aDisplay.hasOrder) {
            openOrderDetail(aDisplay)
        } else {
            openOfferDetail(aDisplay)
        }
    }

    private fun openOfferDetail(aDisplay: OfferDetailDisplay) {
        detailLauncher.launch(OfferDetailActivity.createIntent(requireContext(), aDisplay.offerId, viewModel.userType.itemId))
    }

    /**
     * Delegates with this fragment's activity and the shared view model's user type.
     */
    private fun openOrderDetail(aDisplay: OfferDetailDisplay) = openOrderDetail(requireActivity(), viewModel.userType, aDisplay)

    companion object {
        /** The order of an accepted offer, from the list's row or the offer detail's order button. */
        fun openOrderDetail(activity: Activity, userType: UserType?, aDisplay: OfferDetailDisplay) {
            // Sellers always go to their order view; for buyers, isOrderCheckedOut chooses between
            // the checked-out order and the checkout flow.
            if (UserTypeUtils.isSeller(userType)) {
                PaymentAppLauncher.openSellerOrder(activity, aDisplay.orderId)
            } else if (aDisplay.isOrderCheckedOut) {
                PaymentAppLauncher.openCheckedOutOrder(activity, aDisplay.orderId)
            } else {
                PaymentAppLauncher.openOrderCheckout(activity, aDisplay.orderId)
            }
        }
    }
}
