/*
 * Drives the item page's shipping section, which shows one of three things: a no-shipping notice
 * with a Q&A link, a delivery-system fulfillment flow, or the quickest-shipping summary with a
 * bottom sheet of methods. onActivityCreated observes itemPage, and on success onShippingResource
 * binds the view model and click handler before updateShippingViews picks a branch. The
 * fulfillment branch pairs a live-data observer, which pushes each resource into the binding, with
 * an Rx subscription that builds the methods sheet for each response. That subscription is kept in
 * mFulfillmentSubscription and disposed both when re-subscribing and in onDestroyView.
 */
package com.dallanor.app.v3.feature.itempage.fragments

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.FulfillmentOptionsResponse
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.v3.model.ShippingMethod
import com.dallanor.app.databinding.ItemShippingMethodsSheetIncludeBinding
import com.dallanor.app.databinding.ItemShippingOptionsFragmentBinding
import com.dallanor.app.v3.feature.itempage.ItemPageAction
import com.dallanor.app.v3.feature.itempage.ShippingInfoMapper
import com.dallanor.app.v3.feature.itempage.ShippingMethodsAdapter
import com.dallanor.app.v3.util.ResourceUtils
import com.dallanor.app.v3.util.ShippingMethodMapper
import com.dallanor.app.v3.util.SpanUtils
import com.dallanor.app.v3.util.convertToHtml
import io.reactivex.disposables.Disposable

class ShippingOptionsFragment : BaseItemPageFragment() {

    lateinit var mBinding: ItemShippingOptionsFragmentBinding

    /**
     * Kept so observeFulfillmentOptions and onDestroyView can dispose the previous subscription;
     * otherwise later responses would still reach this fragment's binding after its view is gone.
     */
    private var mFulfillmentSubscription: Disposable? = null

    private fun onShippingInfoClick(aBinding: ItemShippingMethodsSheetIncludeBinding, view: View) {
        showBottomSheet(aBinding.root, "ShippingOptions")
    }

    private fun onSheetCloseClick(aBinding: ItemShippingMethodsSheetIncludeBinding, view: View) {
        dismissBottomSheetUtil(aBinding.root)
    }

    private fun onShippingResource(aResource: Resource<*>) {
        if (ResourceUtils.isSuccess(aResource)) {
            // The view model and click handler are bound before updateShippingViews so the
            // layout's binding expressions see the loaded item.
            mBinding.viewModel = mItemViewModel
            mBinding.clickHandler = mItemPageClickHandler

            updateShippingViews()
        }
    }


    // Toggles the description belonging to the tapped option label
    private fun onOptionTabClick(view: View) {
        val isDescriptionVisible = mBinding.estimatedArrivalTimeDescription.visibility == View.VISIBLE
        // Options one and two share the estimated arrival description, and three and four share
        // the handling time description, so tapping either label of a pair flips the same text;
        // any other view changes nothing.
        if (view == mBinding.optionOne || view == mBinding.optionTwo) {
            mBinding.estimatedArrivalTimeDescription.visibility =
                if (isDescriptionVisible) View.GONE else View.VISIBLE
        } else if (view == mBinding.optionThree || view == mBinding.optionFour) {
            mBinding.typicalHandlingTimeDescription.visibility = if (mBinding.typicalHandlingTimeDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    private fun onBindResource(aResource: Resource<*>) {
        mBinding.resource = aResource
    }

    private fun onFulfillmentResponse(aResponse: FulfillmentOptionsResponse) {
        // The button is revealed here, and its click listener is wired by showShippingMethodsSheet
        // on the next line.
        mBinding.viewFulfillmentOptions.visibility = View.VISIBLE
        var shippingMethods = aResponse.shippingMethods

        showShippingMethodsSheet(shippingMethods, mBinding.viewFulfillmentOptions)
        // The view passed in is the fragment's root view.
        BaseFragment.hideKeyboard(view)
    }

 fun showShippingMethodsSheet(
        shippingMethods: List<ShippingMethod>,
        btnShippingOptions: Button
    ) {
        // Skipped when the fragment has no context, since requireContext below would throw.
        if(context != null) {
        layoutInflater.let { inflater ->
            val include = layoutInflater.inflate(R.layout.item_shipping_methods_sheet_include, null)
            // The include view is used only as the parent for inflation and the binding is not
            // attached to it; binding.root is what showBottomSheet later displays.
            val binding = ItemShippingMethodsSheetIncludeBinding.inflate(inflater, include as ViewGroup, false)
            val adapter = ShippingMethodsAdapter(
                ResourcesCompat.getFont(requireContext(), R.font.font_awesome_font_family),
                ResourcesCompat.getFont(requireContext(), R.font.dallanor_web_font_family))
            binding.shippingMethodsList.adapter = adapter
            // Each ShippingMethod goes through ShippingMethodMapper to become one adapter row, in
            // the same order.
            adapter.setItems(shippingMethods.map { shippingMethod -> ShippingMethodMapper.map(shippingMethod) }.toMutableList())

            mBinding.shippingNote.text = mItemViewModel.shippingCostText
            // The sheet is built now but shown only when the button is tapped; each call replaces
            // the listener, so the most recently built sheet is the one that opens.
            btnShippingOptions.setOnClickListener { view -> onShippingInfoClick(binding, view) }
            binding.closeBottomSheetButton.setOnClickListener { view ->

                onSheetCloseClick(binding, view)
            }
            var message = mItemViewModel.shipping.description
            // The description area keeps its layout visibility unless the view model's shipping
            // description is non-empty, in which case it is rendered from HTML.
            if (!message.isNullOrEmpty()){
                binding.shippingDescriptionLayout.visibility = View.VISIBLE
                binding.shippingDescription.text = message.convertToHtml()
            }
        }
    }
    }

    fun showNoShippingMessage() {
        mBinding.noShippingLayout.visibility = View.VISIBLE
        val noShippingText = mBinding.noShippingMessage
        val message = getString(R.string.item_shipping_no_shipping_description)
        val link = object : ClickableSpan() {
            override fun onClick(aView: View) {
                // Tapping the link sends the VIEW_Q_AND_A action through the shared item page
                // click handler.
                mItemPageClickHandler.handleAction(ItemPageAction.VIEW_Q_AND_A)
            }

            override fun updateDrawState(aPaint: TextPaint) {
                super.updateDrawState(aPaint)
                // The link is drawn in the links colour with no underline.
                aPaint.isUnderlineText = false
                aPaint.color = ContextCompat.getColor(activity!!, R.color.links)
            }
        }
        // Characters 62..88 of the message become the Q&A link
        noShippingText.text = SpanUtils.makeClickable(message, link, 62, 88)
    }

    fun updateShippingViews() {
        // Hiding the section does not stop the branch below from running.
        mBinding.shippingSection.visibility =
            if (mItemViewModel.hasNoShipping()) View.GONE else View.VISIBLE
        val hasShipping = mItemViewModel.hasShippingMethods()
        val fulfillmentEnabled = mItemViewModel.usesDeliverySystem()

        // Example: no shipping methods and no delivery system gives the no-shipping message; with
        // the delivery system on, the fulfillment flow runs whether or not methods exist;
        // otherwise the quickest shipping is bound and the sheet lists
        // shippingMethodsExcludingPargo behind viewOptions.
        when {
            !hasShipping && !fulfillmentEnabled -> showNoShippingMessage()
            fulfillmentEnabled -> observeFulfillmentOptions()
            else -> {
                bindQuickestShipping()

                val shippingMethods = mItemViewModel.shippingMethodsExcludingPargo
                showShippingMethodsSheet(
                    shippingMethods,
                    mBinding.viewOptions
                )
            }
        }
    }


    fun bindQuickestShipping() {

        val shippingInfo = mItemViewModel.quickestShipping

        // When quickestShipping is null, no shipping info is bound and the tab labels get no
        // listeners.
        shippingInfo?.let {
            val onTabClickListener = View.OnClickListener { aView -> onOptionTabClick(aView) }

            for (child in listOf(mBinding.optionOne, mBinding.optionTwo, mBinding.optionThree, mBinding.optionFour)) {
                child.setOnClickListener(onTabClickListener)
            }

            mBinding.shippingInfo = ShippingInfoMapper.map(shippingInfo)
        }
    }

    fun observeFulfillmentOptions() {
        if (isLoggedIn()) {
            // Addresses are refreshed only for logged-in users.
            mItemViewModel.refreshAddresses()
        }

        // Removing earlier observers first keeps a repeated call from stacking a second observer
        // on fulfillmentOptions.
        mItemViewModel.fulfillmentOptions.removeObservers(viewLifecycleOwner)
        mItemViewModel
            .fulfillmentOptions
            .observe(viewLifecycleOwner, { resource -> onBindResource(resource) })

        mFulfillmentSubscription?.dispose()
        mFulfillmentSubscription = mItemViewModel
            .fulfillmentOptionsSubject
            .subscribe { response -> onFulfillmentResponse(response) }

        mBinding.fulfillmentLayout.visibility = View.VISIBLE
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mItemViewModel
                .itemPage
                .observe(viewLifecycleOwner, { resource -> onShippingResource(resource) })
    }

    override fun onCreateView(aInflater: LayoutInflater, aContainer: ViewGroup?, aInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(aInflater, R.layout.item_shipping_options_fragment, aContainer, false)
        val view = mBinding.root
        return view
    }

    override fun onDestroyView() {
        // Disposed before super.onDestroyView so no fulfillment response is handled once the view
        // is torn down.
        mFulfillmentSubscription?.dispose()
        mFulfillmentSubscription = null
        super.onDestroyView()
    }

}
