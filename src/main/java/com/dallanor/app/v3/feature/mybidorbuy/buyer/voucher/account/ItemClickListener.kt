package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher.account

/** A row of a list was tapped. */
interface ItemClickListener<T> {

    fun onItemClick(item: T)
}
