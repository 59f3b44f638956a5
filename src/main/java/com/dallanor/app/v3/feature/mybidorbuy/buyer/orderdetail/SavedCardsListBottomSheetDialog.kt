/*
 * Lists the order's saved cards, one inflated row per card, and records the user's choice in the
 * activity-scoped view model. The rows are built once in onViewCreated from
 * viewModel.orderDetail.savedCards. Tapping a row calls selectSavedCard and then the constructor
 * callback, which by default does nothing.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.dallanor.app.v3.model.SavedCard
import com.dallanor.app.databinding.SavedCardsBottomsheetListBinding
import com.dallanor.app.databinding.SavedCardsListBinding

class SavedCardsListBottomSheetDialog(private val mCallback: () -> Unit = {}) : BaseFragment() {

    private lateinit var bottomSheetBinding: SavedCardsListBinding
    private lateinit var viewModel: OrderDetailViewModelKt

    override fun onCreateView(
        aInflater: LayoutInflater,
        aContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetBinding =
            DataBindingUtil.inflate(aInflater, R.layout.saved_cards_list, aContainer, false)
        return bottomSheetBinding.root
    }

    override fun onViewCreated(aView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(aView, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(OrderDetailViewModelKt::class.java)

        // A null savedCards list adds no rows. Otherwise, rows are added in list order, so three
        // cards give three rows.
        viewModel.orderDetail.savedCards?.forEach { card ->
            bottomSheetBinding.cardsContainer.addView(
                SavedCardsBottomsheetListBinding.inflate(layoutInflater, bottomSheetBinding.cardsContainer, false).apply {
                    this.card = card
                    root.setOnClickListener { view ->
                        onCardClick(card, view)
                    }
                }.root
            )
        }
    }

    private fun onCardClick(card: SavedCard, view: View) {
        viewModel.selectSavedCard(card)
        // The callback runs after selectSavedCard, so the caller finds the chosen card already
        // recorded in the view model.
        mCallback()
    }
}
