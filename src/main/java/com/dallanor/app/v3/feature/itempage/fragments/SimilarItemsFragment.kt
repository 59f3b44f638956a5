/*
 * Shows the seller's other listings on the item page after the page loads successfully. The
 * itemPage observer calls showSimilarItems, which fills a fresh adapter from otherSellerItems,
 * wires the seller listings button to a seller search and reveals the container. Tapping a listed
 * item opens that trade through menuHandler.
 */
package com.dallanor.app.v3.feature.itempage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dallanor.app.R
import com.dallanor.app.v3.enums.SearchType
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.Trade
import com.dallanor.app.databinding.ItemSimilarItemsFragmentBinding
import com.dallanor.app.v3.feature.common.TradeClickListener
import com.dallanor.app.v3.feature.itempage.SimilarItemsAdapter
import com.dallanor.app.v3.util.ResourceUtils

class SimilarItemsFragment : BaseItemPageFragment() {

    lateinit var mBinding: ItemSimilarItemsFragmentBinding
    /**
     * Created anew in showSimilarItems on each non-empty success; reading it before the first such
     * success throws.
     */
    lateinit var mSimilarItemsAdapter: SimilarItemsAdapter

    private fun onViewSellerListings(view: View) {
        // Searches by the current trade's userId with the seller listings search type.
        menuHandler.navigateToSearch(activity!!, mItemViewModel.trade.userId, SearchType.SELLER_LISTINGS_SEARCH)
    }

    private fun onSimilarResource(aResource: Resource<*>) {
        when {
            ResourceUtils.isSuccess(aResource) -> showSimilarItems()
        }
    }

    fun showSimilarItems() {
        val similarItems = mItemViewModel.otherSellerItems

        // With null or empty items nothing is wired and the container keeps its layout visibility.
        if (similarItems != null && similarItems.isNotEmpty()) {

            mBinding.sellerListingsButton.setOnClickListener{view -> onViewSellerListings(view) }

            mSimilarItemsAdapter = SimilarItemsAdapter(object : TradeClickListener {
                override fun onTradeClick(trade: Trade) {
                    // Opens the tapped trade by its tradeId, not the trade this page shows.
                    menuHandler.openTrade(activity!!, trade.tradeId)
                }
            })

            mBinding.similarItemsList.adapter = mSimilarItemsAdapter
            mSimilarItemsAdapter.setItems(similarItems)

            mBinding.similarItemsContainer.visibility = View.VISIBLE
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view is the owner, so the observer follows the view lifecycle rather than the
        // fragment's.
        mItemViewModel
                .itemPage
                .observe(viewLifecycleOwner, Observer { resource -> onSimilarResource(resource) })
    }

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, aInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        mBinding = DataBindingUtil.inflate(aInflater, R.layout.item_similar_items_fragment, aContainer, false)
        return mBinding.root
    }
}
