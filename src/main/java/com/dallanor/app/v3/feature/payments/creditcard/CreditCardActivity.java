package com.dallanor.app.v3.feature.payments.creditcard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import unnamed.OrderPaymentCreditCardActivityBinding;
import unnamed.ParcelWrapper;
import unnamed.PaymentContentBinding;

public class CreditCardActivity extends BasePaymentActivity {

  @Override
  @NonNull
  public Class getActivityClass() {
    return CreditCardActivity.class;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The layout is bound before the order detail is read so the amount views exist.
    super.onCreate(savedInstanceState);
    OrderPaymentCreditCardActivityBinding binding =
        DataBindingUtil.setContentView(this, R.layout.order_payment_credit_card_activity);

    // Written by createIntent under the same key.
    OrderDetail orderDetail = ParcelWrapper.unwrap(getIntent()
        .getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

    PaymentContentBinding contentBinding = binding.paymentContent;
    showOrderAmount(orderDetail, contentBinding.amountGroup, contentBinding.amountText);
  }

  @Override
  @Nullable
  public String getTrackingPath() {
    return "/order/payment/creditcard_overview";
  }
}
