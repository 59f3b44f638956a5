/*
 * Hosts the bank choice screen for an order paid by EFT or by cash deposit. createIntent packs the
 * order and an EFT flag into extras that the screen's fragment reads back from this activity's
 * intent, and the same flag picks the tracking path.
 */
package com.dallanor.app.v3.feature.payments.eftcashdeposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.PaymentMethod;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import org.parceler.Parcels;

public class BankSelectActivity extends BasePaymentActivity {
    public static Intent createIntent(@NonNull Context context, @NonNull OrderDetail orderDetail,
                                      @NonNull PaymentMethod paymentMethod) {
        Intent intent = new Intent(context, BankSelectActivity.class);

        intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
        // Only EFT is stored as true, so any other PaymentMethod value is handled as a cash
        // deposit.
        intent.putExtra("com.dallanor.app.v3.feature.payments.eft.cash.deposit.IS_EFT", paymentMethod == PaymentMethod.EFT);

        return intent;
    }

    @Nullable
    @Override
    public Class getActivityClass() {
        return null;
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        // A missing flag defaults to false, so the cash deposit path is reported.
        return getIntent().getBooleanExtra("com.dallanor.app.v3.feature.payments.eft.cash.deposit.IS_EFT", false) ? "/order/payment/bobpayeft_overview" : "/order/payment/cashdeposit_overview";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.order_payment_eft_deposit_activity);
    }
}
