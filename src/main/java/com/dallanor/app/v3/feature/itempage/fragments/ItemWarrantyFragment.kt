/*
 * Shows the item's warranty and guarantee sections, each a title that expands a description. After
 * the base class supplies the shared view model, the fragment observes itemPage. Each success
 * binds the view model, sends the two titles and two toggles to one click listener, and writes
 * labels built from the trade's guarantee and warranty codes. onSectionToggle then flips the
 * matching description between VISIBLE and GONE.
 */
package com.dallanor.app.v3.feature.itempage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.v3.enums.GuaranteeType
import com.dallanor.app.v3.enums.WarrantyType
import com.dallanor.app.v3.model.Resource
import com.dallanor.app.databinding.ItemWarrantyFragmentBinding
import com.dallanor.app.v3.util.OptionLabelFormatter
import com.dallanor.app.v3.util.ResourceUtils

class ItemWarrantyFragment : BaseItemPageFragment() {
    private lateinit var mBinding: ItemWarrantyFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mItemViewModel.itemPage.observe(viewLifecycleOwner, { onWarrantyResourceLoaded(this, it) })
    }

    private fun onWarrantyResourceLoaded(
        aFragment: ItemWarrantyFragment,
        aResource: Resource<*>
    ) {
        if (ResourceUtils.isSuccess(aResource)) {
            aFragment.mBinding.let {
                it.setViewModel(mItemViewModel)
                // One listener serves all four views; onSectionToggle tells them apart by
                // comparing the view it receives.
                val listener = View.OnClickListener { view -> onSectionToggle(aFragment, view) }
                it.warrantyToggle.setOnClickListener(listener)
                it.warrantyTitle.setOnClickListener(listener)
                it.guaranteeTitle.setOnClickListener(listener)
                it.guaranteeToggle.setOnClickListener(listener)

                val trade = mItemViewModel.trade
                // A null trade gives an empty value. Otherwise GuaranteeType.getValue maps the
                // guarantee code to a display name, which is passed to formatLabel with the
                // localized label text.
                val guarantee = if (trade == null) "" else GuaranteeType.getValue(trade.guarantee).displayName
                it.guaranteeTitle.text = OptionLabelFormatter.formatLabel(
                        context, guarantee,
                        getString(R.string.guarantee_type_text)
                )

                // Same mapping for the warranty code, through WarrantyType.
                val warranty = if (trade == null) "" else WarrantyType.getValue(trade.warranty).displayName
                it.warrantyTitle.text = OptionLabelFormatter.formatLabel(
                        context, warranty,
                        getString(R.string.warranty_type_text)
                )
            }
        }
    }

    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        aBundle: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            aInflater,
            R.layout.item_warranty_fragment,
            aContainer,
            false
        )
        return mBinding.root
    }

    /**
     * Event handler for toggling the visibility of the disclaimer bodies
     *
     * @param aFragment reference to the current fragment
     * @param aView source view that triggered the event
     */
    private fun onSectionToggle(aFragment: ItemWarrantyFragment, aView: View) {
        aFragment.mBinding.let {
            if (aView == it.warrantyToggle || aView == it.warrantyTitle) {
                // Any state other than VISIBLE, whether GONE or INVISIBLE, opens the section, and
                // VISIBLE closes it to GONE, so taps cycle GONE to VISIBLE to GONE whether they
                // land on the title or the toggle.
                it.warrantyDescription.visibility = if (it.warrantyDescription.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            } else if (aView == it.guaranteeTitle || aView == it.guaranteeToggle) {
                // The same flip for the guarantee body; a view that matches neither pair changes
                // nothing.
                it.guaranteeDescription.visibility = if (it.guaranteeDescription.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }
}
