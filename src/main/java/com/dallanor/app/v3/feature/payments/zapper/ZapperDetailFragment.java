/*
 * Requests Zapper payment details for an order and lets the user open the Zapper app or finish
 * with a pending payment. onViewCreated creates the ViewModel and copies the order and amount from
 * the host intent into it. It then sets up the header and toolbar, starts observing the Zapper
 * result and, on a first create, submits the amount to start the request. A successful result with
 * a response reveals an open button that follows the returned deep link. If starting that link
 * throws, a dialog offers to open the Zapper app through PaymentAppLauncher. Done finishes with a
 * pending payment for the order.
 */
package com.dallanor.app.v3.feature.payments.zapper;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.ZapperResponse;

import com.dallanor.app.databinding.OrderPaymentZapperDetailFragmentBinding;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.util.ResourceUtils;

import org.parceler.Parcels;

public class ZapperDetailFragment extends BasePaymentFragment {

  public static final String TAG = ZapperDetailFragment.class.getName();

  public ZapperDetailViewModel viewModel;

  public OrderPaymentZapperDetailFragmentBinding binding;

  public ViewModelProvider.Factory viewModelFactory;

  public OrderDetail orderDetail;

  private void bindZapperResponse(Resource resource) {
    binding.content.setResource(resource);
    // Every resource, loading or failed included, is handed to the layout. Only a success with a
    // response shows the open button and wires it, and nothing here hides the button again.
    if (ResourceUtils.isSuccess(resource) && resource.getResponse() != null) {
      binding.content.openButton.setVisibility(View.VISIBLE);
      binding.content.setOnOpenClickListener(
          view -> openZapperApp(resource, view));
    }
  }

  private void openZapperApp(Resource resource, View view) {
    // The cast relies on bindZapperResponse calling this only for successful resources that carry
    // a non-null response.
    String deepLink = ((ZapperResponse) resource.getResponse()).getZapperAppDeepLinkUrl();
    openDeepLink(deepLink);
  }

  private void onDoneClicked(MenuItem item, View view) {
    onOptionsItemSelected(item);
  }

  public final void setupToolbar() {
    setupToolbar((Toolbar) binding.getRoot().findViewById(R.id.toolBar), R.string.title_activity_zapper);
    binding.content.header.setIcon(R.drawable.zapper);
    binding.content.header.setDescription(getString(R.string.order_payment_zapper_header_description));
  }

  public final void loadArguments() {
    orderDetail =
        Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
    String amount = getActivity().getIntent().getStringExtra("com.dallanor.app.AMOUNT");
    viewModel.setAmount(amount);
    viewModel.setOrderDetail(orderDetail);
  }

  public final void openDeepLink(String deepLink) {
    // A null or empty link is ignored without any feedback to the user.
    if (!TextUtils.isEmpty(deepLink)) {
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
      } catch (Exception exception) {
        getMessageHandler().showConfirmationDialog(getString(R.string.order_payment_zapper_not_installed),
            getString(R.string.order_payment_zapper_install),
            (dialog, which) -> openZapperInstallPage(dialog, which),
            getString(R.string.order_payment_zapper_cancel));
      }
    }
  }

  private void openZapperInstallPage(DialogInterface dialog, int which) {
    PaymentAppLauncher.openApp("com.zapper.android", getContext());
  }

  public final void observeResources() {
    viewModel
        .getZapperResult()
        .observe(
            getViewLifecycleOwner(),
            (Resource<ZapperResponse> resource) -> bindZapperResponse(resource));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    menu = setupMenuButton(menu, menuInflater, getContext().getString(R.string.menu_done_done_action));
    MenuItem menuItem = menu.findItem(R.id.action_button);
    menu.findItem(R.id.action_button)
        .getActionView()
        .setOnClickListener(view -> onDoneClicked(menuItem, view));
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.order_payment_zapper_detail_fragment, container, false);
    return binding.getRoot();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_button) {
      // Does not wait for the Zapper result: the payment handed back is always a fresh pending one
      // built by the ViewModel.
      finishWithPayment(orderDetail.getOrderId(), viewModel.createPendingPayment());
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewModel =
        new ViewModelProvider(this, (ViewModelProvider.Factory) viewModelFactory)
            .get(ZapperDetailViewModel.class);
    binding.content.setViewModel(viewModel);
    // Must run before submitAmount, because the request reads the order id and amount from the
    // ViewModel fields set here.
    loadArguments();
    setupToolbar();
    observeResources();
    // On a recreated view the ViewModel retained by the provider still holds its result, so the
    // view only re-observes it instead of sending another request.
    if (isFirstCreate(savedInstanceState)) {
      viewModel.submitAmount();
    }
  }
}
