/*
 * Hosts the buyer's payments-made screen by setting a data-bound layout as its content, reports a
 * fixed tracking path, and builds the launch intent for callers.
 */
package com.dallanor.app.v3.feature.mybidorbuy.buyer.paymentsmade

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity

class PaymentsMadeActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.payments_made_activity)
    }

    override fun getTrackingPath():String {
       return "/mybidorbuy/buyer/payments"
    }

    companion object{
        @JvmStatic
        fun getLaunchIntent(context: Context):Intent{
            return  Intent(context,PaymentsMadeActivity::class.java)
        }
    }


}
