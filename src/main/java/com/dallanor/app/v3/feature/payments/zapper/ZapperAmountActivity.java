package com.dallanor.app.v3.feature.payments.zapper;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentIncludeBinding;
import com.dallanor.app.databinding.OrderPaymentZapperAmountActivityBinding;

import org.parceler.Parcels;

/***
 * Zapper amount activity of order payment
 */
public class ZapperAmountActivity extends BasePaymentActivity {

  @Nullable
  @Override
  public Class getActivityClass() {
    return ZapperAmountActivity.class;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OrderPaymentZapperAmountActivityBinding binding =
        DataBindingUtil.setContentView(this, R.layout.order_payment_zapper_amount_activity);
    // The order detail comes wrapped under the ORDER_DETAIL extra and must be unwrapped with
    // Parcels. The Zapper fragments read the same key from their activity's intent.
    OrderDetail orderDetail =
        Parcels.unwrap(getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
    OrderPaymentIncludeBinding paymentContentBinding = binding.content;
    showOrderAmount(
        orderDetail, paymentContentBinding.amountGroup, paymentContentBinding.amountText);
  }

  @Nullable
  @Override
  public String getTrackingPath() {
    // This is the amount screen's tracking path. The detail screen reports
    // "/order/payment/zapper_detail".
    return "/order/payment/zapper_overview";
  }
}
