/*
 * Screen for entering a Masterpass payment amount: it inflates its layout with data binding, reads
 * the order from the ORDER_DETAIL extra of its launching intent, and passes it to the base class's
 * showOrderAmount to fill the amount group and text.
 */
package com.dallanor.app.v3.feature.payments.masterpass;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentMasterpassAmountActivityBinding;

import org.parceler.Parcels;

public class MasterPassAmountActivity extends BasePaymentActivity {
    @Override
    @Nullable
    public Class getActivityClass() {
        return MasterPassAmountActivity.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderPaymentMasterpassAmountActivityBinding binding =
                DataBindingUtil.setContentView(this, R.layout.order_payment_masterpass_amount_activity);
        // The extra is a Parceler wrapper, so Parcels.unwrap turns it back into an OrderDetail
        // before the cast.
        OrderDetail orderDetail = (OrderDetail) Parcels.unwrap(
                getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

        showOrderAmount(orderDetail, binding.content.amountGroup, binding.content.amountText);
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/order/payment/masterpass_overview";
    }
}
