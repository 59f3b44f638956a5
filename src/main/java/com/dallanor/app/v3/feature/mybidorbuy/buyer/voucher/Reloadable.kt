package com.dallanor.app.v3.feature.mybidorbuy.buyer.voucher

/** A screen whose content loads again, e.g. the voucher account after a redemption. */
interface Reloadable {

    fun reload()
}
