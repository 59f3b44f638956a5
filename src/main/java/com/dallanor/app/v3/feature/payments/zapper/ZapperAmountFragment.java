/*
 * Collects the Zapper payment amount for an order and hands off to the payment app. onViewCreated
 * builds the amount ViewModel from viewModelFactory, unwraps the order from the host activity's
 * intent and then fills the views. The pay button goes to onOptionsItemSelected, which calls the
 * overridden hideKeyboard. When the ViewModel reports no error, that hides the keyboard, launches
 * the payment with the entered amount and finishes the activity.
 */
package com.dallanor.app.v3.feature.payments.zapper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.feature.payments.PaymentAmountViewModel;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentZapperAmountFragmentBinding;
import com.dallanor.app.v3.feature.payments.OrderAmountCalculator;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.util.AmountFormatter;

import org.parceler.Parcels;

public class ZapperAmountFragment extends BasePaymentFragment {

  public static final String TAG = ZapperAmountFragment.class.getName();

  public PaymentAmountViewModel viewModel;

  public OrderPaymentZapperAmountFragmentBinding binding;

  /**
   * Read in onViewCreated to create viewModel; nothing in this class assigns it, so it must be set
   * before the view is created.
   */
  public ViewModelProvider.Factory viewModelFactory;
  public OrderDetail orderDetail;

  private void onPayClicked(MenuItem item, View view) {
    onOptionsItemSelected(item);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // The button is an action view, so taps on it do not reach onOptionsItemSelected by
    // themselves; the listener below forwards them together with the menu item.
    menu = setupMenuButton(menu, menuInflater, getContext().getString(R.string.action_pay));
    MenuItem menuItem = menu.findItem(R.id.action_button);
    menu.findItem(R.id.action_button)
        .getActionView()
        .setOnClickListener(view -> onPayClicked(menuItem, view));
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.order_payment_zapper_amount_fragment, container, false);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == R.id.action_button) {
      hideKeyboard();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel =
        new ViewModelProvider(this, (ViewModelProvider.Factory) viewModelFactory)
            .get(PaymentAmountViewModel.class);
    binding.content.setViewModel(viewModel);
    orderDetail =
        Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
    setupViews();
  }

  @Override
  public void hideKeyboard() {
    // An error state in the amount ViewModel blocks everything here: the keyboard stays up, no
    // payment is launched and the activity stays open.
    if (!viewModel.getHasError().get()) {
      super.hideKeyboard();
      // Null once the fragment is detached; then the keyboard is hidden but no payment is
      // launched.
      if (getActivity() != null) {
        PaymentAppLauncher.launchPayment(getActivity(), orderDetail, viewModel.getAmount().get());
        getActivity().finish();
      }
    }
  }

  public final void setupViews() {
    binding.content.amountInput.requestFocus();
    binding.content.header.setIcon(R.drawable.zapper);
    binding.content.header.setDescription(getString(R.string.order_payment_zapper_header_description));
    setupToolbar((Toolbar) binding.getRoot().findViewById(R.id.toolBar), R.string.title_activity_zapper);
    setupEditorAction(binding.content.amountInput);
    // The shown total is computed from the order itself, not from the typed amount. updateAmount
    // then gives the ViewModel the same order, so viewModel and orderDetail must both exist before
    // this runs, as onViewCreated ensures.
    binding.content.amountLayout.amountText.setText(
        AmountFormatter.format(OrderAmountCalculator.getAmount(orderDetail)));
    viewModel.updateAmount(orderDetail);
  }
}
