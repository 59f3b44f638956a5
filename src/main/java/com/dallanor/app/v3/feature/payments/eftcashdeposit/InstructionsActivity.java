/*
 * Hosts the payment instructions screen shown after a bank is chosen. createIntent packs the bank,
 * the order and the EFT flag into extras that the screen's fragment reads back, and the same flag
 * picks the confirmation tracking path.
 */
package com.dallanor.app.v3.feature.payments.eftcashdeposit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.Bank;
import com.dallanor.app.v3.model.OrderDetail;

import org.parceler.Parcels;

public class InstructionsActivity extends BasePaymentActivity {

    public static Intent createIntent(@NonNull Context context, @NonNull Bank selectedBank,
                                      @NonNull OrderDetail orderDetail, boolean isEft) {
        Intent intent = new Intent(context, InstructionsActivity.class);

        // These keys must match the ones the fragment reads; the order and flag keys are the same
        // ones the bank choice screen uses.
        intent.putExtra("com.dallanor.app.BANK", Parcels.wrap(selectedBank));
        intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
        intent.putExtra("com.dallanor.app.v3.feature.payments.eft.cash.deposit.IS_EFT", isEft);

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
        // Without the flag, the default false reports the cash deposit confirmation path.
        return getIntent().getBooleanExtra("com.dallanor.app.v3.feature.payments.eft.cash.deposit.IS_EFT", false) ? "/order/payment/bobpayeft_confirmation" : "/order/payment/cashdeposit_confirmation";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.order_payment_eft_and_deposit_instructions_activity);
    }
}
