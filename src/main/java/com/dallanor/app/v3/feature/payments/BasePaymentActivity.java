/*
 * Base for payment screens: it calls setDefaultMenuEnabled(false) on creation, shows the order
 * amount when the calculator says it should, and builds launch intents aimed at whatever class
 * each subclass returns from getActivityClass. The credit card screens read back the extras
 * written here under the ORDER_DETAIL, SAVED_CARD and SAVED_CARD_AMOUNT keys, so those key strings
 * must stay in step on both sides.
 */
package com.dallanor.app.v3.feature.payments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.SavedCard;

import com.dallanor.app.v3.util.AmountFormatter;

import org.parceler.Parcels;

public abstract class BasePaymentActivity extends BaseActivity {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setDefaultMenuEnabled(false);
  }

  public void showOrderAmount(@NonNull OrderDetail orderDetail, @NonNull Group group,
      @NonNull TextView textView) {
    // This only ever makes the group visible. When no amount should show, the group keeps whatever
    // visibility the layout gave it.
    if (OrderAmountCalculator.shouldShowAmount(orderDetail)) {
      group.setVisibility(View.VISIBLE);
      textView.setText(AmountFormatter.format(OrderAmountCalculator.getAmount(orderDetail)));
    }
  }

  @NonNull
  public Intent createIntent(@NonNull Context context, @NonNull OrderDetail orderDetail) {
    Intent intent = new Intent(context, getActivityClass());
    intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
    return intent;
  }

  @NonNull
  public Intent createCardIntent(@NonNull Context context, @NonNull OrderDetail orderDetail,
      @Nullable SavedCard savedCard, double amount) {
    Intent intent = new Intent(context, getActivityClass());
    intent.putExtra("com.dallanor.app.ORDER_DETAIL", Parcels.wrap(orderDetail));
    intent.putExtra("com.dallanor.app.SAVED_CARD", Parcels.wrap(savedCard));
    // A plain double extra, so a reader that finds no such extra falls back to its own default.
    intent.putExtra("com.dallanor.app.SAVED_CARD_AMOUNT", amount);
    return intent;
  }

  @Nullable
  public abstract Class getActivityClass();

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returning false without calling super passes every item on to the attached fragments, which
    // is where the pay button is handled.
    return false;
  }
}
