/*
 * Hosts the seller sales screen. After onCreate creates the shared SalesViewModel with the
 * activity's factory, showSalesFragment shows SalesFragment and asks the view model to refresh, or
 * sends the user to login when not logged in. The web deep link opens either the seller order
 * detail for a given order id or this screen. Orders picked in the list open the seller order
 * detail through the menu handler, and a successful result from certain started screens restarts
 * the view model.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.enums.UserType;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity;
import com.dallanor.app.v3.feature.mybidorbuy.common.MyDallanorBaseActivityKt;
import com.dallanor.app.v3.model.OrderDetail;


public class SalesActivity extends MyDallanorBaseActivityKt implements OnOrderSelectedListener {

  /**
   * Created in onCreate with the activity's factory; the fragments fetch it with a plain
   * ViewModelProvider(activity), so they rely on this instance already existing in the activity's
   * store.
   */
  public SalesViewModel viewModel;

  public static Intent createIntent(Context context) {
    return new Intent(context, SalesActivity.class);
  }

  // Builds the back stack for the deep link; with an order id the seller order detail is opened
  @WebDeepLink("/jsp/seller/sales/Sales.jsp")
  public static TaskStackBuilder intentForTaskStackBuilderMethods(Context context, Bundle extras) {
    // Requires non-null extras; a missing or non-numeric orderId makes Integer.parseInt throw
    // NumberFormatException.
    if (extras.containsKey("orderId")) {
      return TaskStackBuilder.create(context)
          .addNextIntentWithParentStack(OrderDetailActivity.newIntentWithUserType(context,
              Integer.parseInt(extras.getString("orderId")), UserType.SELLER));
    } else {
      return TaskStackBuilder.create(context)
          .addNextIntentWithParentStack(createIntent(context));
    }
  }

  @Override
  public void onSessionReady() {
    // Repeats the login check once the session is ready, so the list is shown or login is opened
    // at that point.
    showSalesFragment();
  }

  public final void showSalesFragment() {
    if (isLoggedIn()) {
      showFragment(new SalesFragment(), SalesFragment.TAG);
      // Pushes fresh request params, which starts a page-1 sales fetch with the current sort and
      // filters.
      viewModel.refresh();
    } else {
      navigateToLogin();
    }
  }

  @Override
  public void onOrderSelected(OrderDetail order) {
    // A null order is ignored, so no detail screen opens.
    if (order != null) {
      getMenuHandler().openSellerOrderDetail(this, order.getOrderId());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Reload the sales after a successful result from one of the started screens
    if ((requestCode == 473 || requestCode == 175) && resultCode == Activity.RESULT_OK) {
      // restart fetches the statuses again and clears and reloads the orders from page 1.
      viewModel.restart();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(this, getFactory()).get(SalesViewModel.class);
    // Skipped when isFirstCreate reports a restored state, so the fragment is not shown again on
    // recreation.
    if (isFirstCreate(savedInstanceState)) {
      showSalesFragment();
    }
  }

  @Nullable
  @Override
  public String getRoutePath() {
    return "/mybidorbuy/seller/sales";
  }
}
