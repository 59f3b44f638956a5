/*
 * Shows the first S-code payment screen: it inflates its data-bound layout, reads the order stored
 * under the ORDER_DETAIL intent extra and passes it to the base class's amount display.
 */
package com.dallanor.app.v3.feature.payments.scode;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentSCodeActivityBinding;

import org.parceler.Parcels;

public class SCodeActivity extends BasePaymentActivity {

    @Override
    @Nullable
    public Class<?> getActivityClass() {
        return SCodeActivity.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderPaymentSCodeActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.order_payment_s_code_activity);
        // The extra must hold a Parceler-wrapped OrderDetail, which unwrap turns back into the
        // model; a different type under this key would fail the cast.
        OrderDetail orderDetail = (OrderDetail) Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        showOrderAmount(orderDetail, binding.content.amountGroup, binding.content.amountText);
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        // Tracking path reported to the base class for this screen; it differs from the detail
        // screen's path.
        return "/order/payment/scode_overview";
    }
}
