/*
 * Shows the S-code detail screen, which is started through createIntent with the order and the
 * chosen amount as intent extras. onCreate inflates the layout and shows the order amount through
 * the base class. SCodeDetailFragment reads the same two keys from its host activity's intent, so
 * a launch must go through createIntent or supply both keys.
 */
package com.dallanor.app.v3.feature.payments.scode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentSCodeDetailActivityBinding;

import org.parceler.Parcels;

public class SCodeDetailActivity extends BasePaymentActivity {

    @Override
    @Nullable
    public Class<?> getActivityClass() {
        return null;
    }

    /**
     * The order is wrapped with Parceler so it can travel as a Parcelable. The amount stays a
     * plain string and is later read by SCodeDetailFragment.loadOrderDetail into the view model's
     * request.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String amount, @NonNull OrderDetail orderDetail) {
        Intent intent = new Intent(context, SCodeDetailActivity.class);
        intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
        intent.putExtra("com.dallanor.app.AMOUNT", amount);
        return intent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderPaymentSCodeDetailActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.order_payment_s_code_detail_activity);
        OrderDetail orderDetail = (OrderDetail) Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        showOrderAmount(orderDetail, binding.content.amountGroup, binding.content.amountText);
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/order/payment/scode_detail";
    }
}
