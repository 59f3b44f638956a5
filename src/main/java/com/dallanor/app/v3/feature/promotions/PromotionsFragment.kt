/*
 * Shows promotions through data binding and opens whatever a tapped promotion points to.
 * onCreateView inflates the layout. onViewCreated gets the view model from the injected factory
 * and gives the binding the view model, this fragment as lifecycle owner and this fragment as the
 * item listener. The layout then follows the LiveData and sends taps to onItemClick.
 * viewModelFactory must be injected before onViewCreated runs.
 */
package com.dallanor.app.v3.feature.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.PromotionItem
import javax.inject.Inject
import com.dallanor.app.databinding.PromotionsFragmentBinding

class PromotionsFragment : BaseFragment(), PromotionItemListener {
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: PromotionsFragmentBinding
    private lateinit var viewModel: PromotionsViewModel
    override fun onItemClick(aPromotionItem: PromotionItem) {
        with(aPromotionItem) {
            // An item id wins over a category id. For example, promoItemId 0 with categoryId 12
            // opens category 12, and if neither is positive the tap is ignored.
            when {
                promoItemId > 0 -> menuHandler.openItem(requireContext(), promoItemId)
                categoryId > 0 -> menuHandler.openCategory(requireContext(), categoryId)
            }
        }
    }

    override fun onCreateView(
        aLayoutInflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            aLayoutInflater,
            R.layout.promotions_fragment,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(aView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(aView, savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(PromotionsViewModel::class.java)
        binding.viewModel = viewModel
        // Without a lifecycle owner, the LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.listener = this
    }

    companion object
}
