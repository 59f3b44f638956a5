/*
 * Hosts the voucher payment screen. onCreate inflates the layout and fills its amount views from
 * the OrderDetail passed in the intent, and getActivityClass reports this class to the payment
 * base.
 */
package com.dallanor.app.v3.feature.payments.voucher

import android.os.Bundle
import android.os.Parcelable

import androidx.databinding.DataBindingUtil

import com.dallanor.app.R
import com.dallanor.app.v3.feature.payments.BasePaymentActivity
import com.dallanor.app.v3.model.OrderDetail

import com.dallanor.app.databinding.OrderPaymentVoucherActivityBinding
import org.parceler.Parcels

class VoucherActivity : BasePaymentActivity() {

    /**
     * @see BaseActivity.getTrackingPath
     */
    override fun getTrackingPath(): String {
        return "/order/payment/bobbucks_overview"
    }

    /**
     * @see BaseActivity.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<OrderPaymentVoucherActivityBinding>(
            this,
            R.layout.order_payment_voucher_activity
        )
        // Uses the same Parceler-wrapped extra key that VoucherFragment reads from its host
        // activity's intent.
        val orderDetail = Parcels.unwrap(
            intent.getParcelableExtra<Parcelable>(
                "com.dallanor.app.ORDER_DETAIL"
            )
        ) as OrderDetail
        binding.content.apply {
            // Shows what is still to pay on the order.
            showOrderAmount(orderDetail, amountGroup, amountText)
        }
    }

    override fun getActivityClass(): Class<*> {
        return VoucherActivity::class.java
    }
}
