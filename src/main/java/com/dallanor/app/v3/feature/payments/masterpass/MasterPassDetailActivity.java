/*
 * Screen that shows the details of a Masterpass payment for one order. createIntent builds its
 * launching intent with the Parceler-wrapped order and the amount string as extras. onCreate
 * unwraps the order, requiring it to be present, and shows its amount through the base class's
 * showOrderAmount. The AMOUNT extra is not read here; MasterPassDetailFragment reads it from its
 * host activity's intent.
 */
package com.dallanor.app.v3.feature.payments.masterpass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import java.util.Objects;

import com.dallanor.app.databinding.OrderPaymentMasterpassDetailActivityBinding;

import org.parceler.Parcels;

public class MasterPassDetailActivity extends BasePaymentActivity {

    /**
     * These extra keys must match the ones read by onCreate and by
     * MasterPassDetailFragment.loadArguments, so a key change has to be made in all of those
     * places. The amount travels as a String, not as a number.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String amount,
            @NonNull OrderDetail orderDetail) {
        Intent intent = new Intent(context, MasterPassDetailActivity.class);
        intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
        intent.putExtra("com.dallanor.app.AMOUNT", amount);

        return intent;
    }

    @Override
    @Nullable
    public Class getActivityClass() {
        return MasterPassDetailActivity.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderPaymentMasterpassDetailActivityBinding binding =
                DataBindingUtil.setContentView(this, R.layout.order_payment_masterpass_detail_activity);
        Object unwrapped = Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        // Throws NullPointerException right here when the intent carries no order extra, before
        // any cast or use of it.
        Objects.requireNonNull(unwrapped);
        OrderDetail orderDetail = (OrderDetail) unwrapped;

        showOrderAmount(orderDetail, binding.content.amountGroup, binding.content.amountText);
    }

    @Override
    @Nullable
    public String getTrackingPath() {
        return "/order/payment/masterpass_detail";
    }
}
