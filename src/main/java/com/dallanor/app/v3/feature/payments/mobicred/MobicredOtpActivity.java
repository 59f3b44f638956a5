/*
 * Hosts the one-time-password step of the payment. createIntent packs the first request's response
 * and the order into Parcels-wrapped extras; onCreate inflates the data-bound layout, unwraps only
 * the order and shows its amount through the base class. The response extra stays in the intent
 * for code that reads it from the activity, as MobicredOtpFragment.loadArguments does with both
 * keys.
 */
package com.dallanor.app.v3.feature.payments.mobicred;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.MobicredRequestResponse;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentIncludeBinding;
import com.dallanor.app.databinding.OrderPaymentMobicredOtpActivityBinding;

import org.parceler.Parcels;

public class MobicredOtpActivity extends BasePaymentActivity {

    @Nullable
    @Override
    public Class getActivityClass() {
        return null;
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/order/payment/mobicred/otp";
    }

    /**
     * The extra keys written here must match those read back in onCreate and in
     * MobicredOtpFragment.loadArguments, or the unwrapped values come back missing.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull MobicredRequestResponse mobicredResponse, @NonNull OrderDetail orderDetail) {
        Intent intent = new Intent(context, MobicredOtpActivity.class);
        intent.putExtra("com.dallanor.app.v3.feature.payments.mobicred.RESPONSE", Parcels.wrap(mobicredResponse));
        intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderPaymentMobicredOtpActivityBinding binding = DataBindingUtil.setContentView(
                this,
                R.layout.order_payment_mobicred_otp_activity
        );

        OrderDetail orderDetail = Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

        OrderPaymentIncludeBinding contentBinding = binding.content;
        showOrderAmount(orderDetail, contentBinding.amountGroup, contentBinding.amountText);
    }
}
