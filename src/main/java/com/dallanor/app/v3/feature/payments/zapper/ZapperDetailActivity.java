/*
 * Hosts the Zapper detail step of an order payment. createIntent packs the order, wrapped with
 * Parcels, and the amount string into extras that the detail fragment later reads from this
 * activity's intent. onCreate inflates the layout and shows the order amount in the shared payment
 * include, and getTrackingPath names this screen for tracking.
 */
package com.dallanor.app.v3.feature.payments.zapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentIncludeBinding;
import com.dallanor.app.databinding.OrderPaymentZapperDetailActivityBinding;

import org.parceler.Parcels;

/**
 * Zapper detail activity of order payment
 */
public class ZapperDetailActivity extends BasePaymentActivity {

  public static Intent createIntent(
      @NonNull Context context, @NonNull String amount, @NonNull OrderDetail orderDetail) {
    Intent intent = new Intent(context, ZapperDetailActivity.class);
    // The order must stay wrapped because its readers call Parcels.unwrap on this extra; the
    // amount is plain text and reaches the Zapper request unchanged.
    intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
    intent.putExtra("com.dallanor.app.AMOUNT", amount);
    return intent;
  }

  @Nullable
  @Override
  public Class getActivityClass() {
    return ZapperDetailActivity.class;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OrderPaymentZapperDetailActivityBinding binding =
        DataBindingUtil.setContentView(this, R.layout.order_payment_zapper_detail_activity);
    OrderDetail orderDetail =
        Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
    OrderPaymentIncludeBinding paymentContentBinding = binding.content;
    showOrderAmount(
        orderDetail, paymentContentBinding.amountGroup, paymentContentBinding.amountText);
  }

  @Nullable
  @Override
  public String getTrackingPath() {
    return "/order/payment/zapper_detail";
  }
}
