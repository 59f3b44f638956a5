package com.dallanor.app.v3.feature.promotions

import com.dallanor.app.v3.model.PromotionItem

/** A click on one promotion of the list. */
interface PromotionItemListener {
    fun onItemClick(aPromotionItem: PromotionItem)
}
