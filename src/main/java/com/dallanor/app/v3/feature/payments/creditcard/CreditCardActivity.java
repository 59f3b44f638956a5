/*
 * Hosts the credit card payment layout. It reads the order passed under the ORDER_DETAIL extra,
 * which either inherited intent builder writes, and shows its amount in the included payment
 * content when it should be shown.
 */
package com.dallanor.app.v3.feature.payments.creditcard;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentActivity;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentCreditCardActivityBinding;
import com.dallanor.app.databinding.OrderPaymentIncludeBinding;

import org.parceler.Parcels;

public class CreditCardActivity extends BasePaymentActivity {

  @Override
  @NonNull
  public Class getActivityClass() {
    // Points the inherited intent builders at this activity.
    return CreditCardActivity.class;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OrderPaymentCreditCardActivityBinding binding =
        DataBindingUtil.setContentView(this, R.layout.order_payment_credit_card_activity);

    OrderDetail orderDetail = Parcels.unwrap(getIntent()
        .getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

    OrderPaymentIncludeBinding contentBinding = binding.paymentContent;
    showOrderAmount(orderDetail, contentBinding.amountGroup, contentBinding.amountText);
  }

  @Override
  @Nullable
  public String getTrackingPath() {
    return "/order/payment/creditcard_overview";
  }
}
