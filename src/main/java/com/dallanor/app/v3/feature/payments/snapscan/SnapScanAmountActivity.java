/*
 * Hosts the amount step of this payment flow: it inflates its layout through data binding, unwraps
 * the order carried under the ORDER_DETAIL extra and hands it, with the binding's amount group and
 * amount text, to the base class's showOrderAmount. The two other overrides return this class and
 * a fixed tracking path.
 */
package com.dallanor.app.v3.feature.payments.snapscan;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentSnapScanAmountActivityBinding;

import org.parceler.Parcels;

public class SnapScanAmountActivity extends BasePaymentActivity {

    @Nullable
    @Override
    public Class getActivityClass() {
        return SnapScanAmountActivity.class;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final OrderPaymentSnapScanAmountActivityBinding binding = DataBindingUtil
                .setContentView(this, R.layout.order_payment_snap_scan_amount_activity);

        // The extra is read with Parcels.unwrap because senders store the order wrapped by
        // Parceler.
        final OrderDetail orderDetail = Parcels.unwrap(
                getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

        showOrderAmount(orderDetail, binding.paymentContent.amountGroup, binding.paymentContent.amountText);
    }

    @Nullable @Override public String getTrackingPath() {
        return "/order/payment/snap_scan_overview";
    }
}
