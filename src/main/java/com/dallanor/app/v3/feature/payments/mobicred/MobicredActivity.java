/*
 * Hosts the payment screen: it inflates the data-bound layout, unwraps the OrderDetail from the
 * intent's order-detail extra and passes it to the base class's showOrderAmount for the amount
 * summary, while reporting its own class and tracking path to the base class.
 */
package com.dallanor.app.v3.feature.payments.mobicred;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentIncludeBinding;
import com.dallanor.app.databinding.OrderPaymentMobicredActivityBinding;

import org.parceler.Parcels;

public class MobicredActivity extends BasePaymentActivity {
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false for every item leaves menu selections unhandled here, so the framework
        // goes on to offer them to attached fragments.
        return false;
    }

    @Nullable
    @Override
    public Class getActivityClass() {
        return MobicredActivity.class;
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/order/payment/mobicred";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        OrderPaymentMobicredActivityBinding binding = DataBindingUtil.setContentView(
                this, R.layout.order_payment_mobicred_activity);

        // The extra holds a Parcels-wrapped OrderDetail under the same key
        // MobicredOtpActivity.createIntent writes, so unwrap restores the model before its amount
        // is shown.
        OrderDetail orderDetail = Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

        OrderPaymentIncludeBinding contentBinding = binding.content;
        showOrderAmount(orderDetail, contentBinding.amountGroup, contentBinding.amountText);
    }
}
