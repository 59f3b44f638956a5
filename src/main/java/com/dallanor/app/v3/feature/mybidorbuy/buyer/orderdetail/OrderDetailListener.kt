package com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail

/** The order screen, as the sheets it shows (feedback, notes, replies) report back to it. */
interface OrderDetailListener {

    fun onFinish()

    fun onRetry()

    /** A sheet's request succeeded: the order is reloaded and [aSnackBarMessage] shown. */
    fun showMessage(aSnackBarMessage: String)
}
