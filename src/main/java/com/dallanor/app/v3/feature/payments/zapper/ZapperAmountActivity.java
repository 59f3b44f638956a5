package com.dallanor.app.v3.feature.payments.zapper;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import unnamed.ParcelWrapper;
import unnamed.PaymentContentBinding;
import unnamed.ZapperAmountActivityBinding;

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
    ZapperAmountActivityBinding binding =
        DataBindingUtil.setContentView(this, R.layout.order_payment_zapper_amount_activity);
    // The order detail comes wrapped under the ORDER_DETAIL extra and must be unwrapped with
    // ParcelWrapper. The Zapper fragments read the same key from their activity's intent.
    OrderDetail orderDetail =
        ParcelWrapper.unwrap(getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
    PaymentContentBinding paymentContentBinding = binding.content;
    showOrderAmount(
        orderDetail, paymentContentBinding.amountLayout, paymentContentBinding.amountInput);
  }

  @Nullable
  @Override
  public String getTrackingPath() {
    // This is the amount screen's tracking path. The detail screen reports
    // "/order/payment/zapper_detail".
    return "/order/payment/zapper_overview";
  }
}
