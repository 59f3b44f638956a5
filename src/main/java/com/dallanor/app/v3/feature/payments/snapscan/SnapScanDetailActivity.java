/*
 * Hosts the detail step of this payment flow. createIntent is how callers start it: it stores the
 * order, wrapped by Parceler, and the amount string as extras. onCreate inflates the layout,
 * unwraps the order and shows its amount through the base class, but does not read the amount
 * extra. SnapScanDetailFragment reads both the ORDER_DETAIL and AMOUNT extras from its host
 * activity's intent, so the keys used here must match its keys.
 */
package com.dallanor.app.v3.feature.payments.snapscan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentSnapScanDetailActivityBinding;

import org.parceler.Parcels;

public class SnapScanDetailActivity extends BasePaymentActivity {

    public static Intent createIntent(@NonNull final Context context,
                                      @NonNull final String amount,
                                      @NonNull final OrderDetail orderDetail) {
        final Intent intent = new Intent(context, SnapScanDetailActivity.class);

        // If these key strings change, the reads in onCreate and in the fragment find no extra.
        intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
        intent.putExtra("com.dallanor.app.AMOUNT", amount);
        return intent;
    }

    @Nullable
    @Override
    public Class getActivityClass() {
        return SnapScanDetailActivity.class;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final OrderPaymentSnapScanDetailActivityBinding binding = DataBindingUtil
                .setContentView(this, R.layout.order_payment_snap_scan_detail_activity);

        final OrderDetail orderDetail = Parcels.unwrap(
                getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

        showOrderAmount(orderDetail, binding.paymentContent.amountGroup, binding.paymentContent.amountText);
    }

    @Nullable @Override public String getTrackingPath() {
        return "/order/payment/scode_detail";
    }
}
