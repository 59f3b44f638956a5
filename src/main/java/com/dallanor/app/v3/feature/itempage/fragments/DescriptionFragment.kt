/*
 * Shows the item description page: a product attribute list, an optional discreet-note bottom
 * sheet and the HTML description in a WebView. onCreateView inflates the layout. After the base
 * class has fetched the shared view model, the fragment observes itemPage, and each successful
 * resource sets the view model on the binding and rebuilds all three parts in bindDescription.
 * Other resources leave the view as it was.
 */
package com.dallanor.app.v3.feature.itempage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.v3.model.ProductAttribute
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.databinding.ItemDiscreetNoteSheetLayoutBinding
import com.dallanor.app.databinding.ItemPageDescriptionFragmentBinding
import com.dallanor.app.v3.feature.common.BaseListAdapter
import com.dallanor.app.v3.feature.itempage.ProductAttributeAdapter
import com.dallanor.app.v3.feature.itempage.ProductAttributeViewHolder
import com.dallanor.app.v3.util.ResourceUtils

class DescriptionFragment : BaseItemPageFragment() {

    private lateinit var mBinding: ItemPageDescriptionFragmentBinding

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, aBundle: Bundle?): View {
        mBinding = DataBindingUtil.inflate(aInflater, R.layout.item_page_description_fragment, aContainer, false)
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment's view is the lifecycle owner. Every successful emission rebinds the whole
        // description.
        mItemViewModel.itemPage.observe(viewLifecycleOwner, { onResourceLoaded(this, it) })
    }

    private fun onResourceLoaded(aFragment: DescriptionFragment, aResource: Resource<*>) {
        if (ResourceUtils.isSuccess(aResource)) {
            aFragment.mBinding.setViewModel(mItemViewModel)
            bindDescription()
        }
    }

    private fun bindDescription() {
        // bind product attributes
        val attrAdapter: BaseListAdapter<ProductAttribute, ProductAttributeViewHolder> = ProductAttributeAdapter()
        // A fresh adapter is created on every successful emission and replaces the previous one
        // rather than updating it.
        mBinding.attributesList.adapter = attrAdapter
        attrAdapter.setItems(mItemViewModel.productAttributes)

        // bind discreet info
        if (mItemViewModel.isDiscreet()) {
            // The sheet is inflated against a throwaway parent so its layout params resolve, but
            // it stays unattached, and the same root is later both shown and dismissed.
            val sheetBinding = ItemDiscreetNoteSheetLayoutBinding.inflate(layoutInflater, layoutInflater.inflate(R.layout.item_discreet_note_sheet_layout, null) as ViewGroup, false)
            mBinding.discreetNote.setOnClickListener {
                showBottomSheet(
                    sheetBinding.root,
                    "DiscreetDescription"
                )
            }

            sheetBinding.closeButton.setOnClickListener {
                dismissBottomSheetUtil(
                    sheetBinding.root
                )
            }
        }

        // bind description
        mBinding.webView.let { webView ->
            val description = mItemViewModel.trade.description

            // A null or empty description shows the placeholder, and the WebView is never loaded.
            if (description.isNullOrEmpty()) {
                mBinding.noDescription.visibility = View.VISIBLE
            } else {
                webView.settings.apply {
                    setSupportZoom(true)
                    builtInZoomControls = true
                    // Pinch zoom works, but the on-screen zoom buttons are hidden.
                    displayZoomControls = false
                }

                // No base or history URL is given, so the string is rendered as standalone HTML
                // decoded as UTF-8.
                webView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null)
            }
        }
    }
}
