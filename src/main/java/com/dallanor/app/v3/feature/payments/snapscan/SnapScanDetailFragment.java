/*
 * Shows the payment request made for an order and lets the user open its link in another app.
 * onViewCreated creates SnapScanDetailViewModel from the injected factory and binds it;
 * loadOrderDetail copies the order and amount from the host intent into it, setupToolbar fills the
 * header, and observeResource subscribes to the result. requestSnapScan runs only when
 * isFirstCreate is true, so a recreated fragment observes the view model's retained result instead
 * of asking again. Each result is bound to the layout, and a successful one with a response
 * reveals the open button. The done action finishes with a pending payment built locally.
 */
package com.dallanor.app.v3.feature.payments.snapscan;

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
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SnapScanResponse;

import com.dallanor.app.databinding.OrderPaymentSnapScanDetailFragmentBinding;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.util.ResourceUtils;

import org.parceler.Parcels;

public class SnapScanDetailFragment extends BasePaymentFragment {

    public static final String TAG = SnapScanDetailFragment.class.getName();

    /**
     * Set from outside, and it must be non-null by onViewCreated.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public SnapScanDetailViewModel viewModel;

    public OrderDetail orderDetail;

    public OrderPaymentSnapScanDetailFragmentBinding binding;

    @Override
    public void onCreateOptionsMenu(
            final Menu menu, final MenuInflater inflater) {

        final String doneString =
                getContext().getString(R.string.menu_done_done_action);

        final Menu newMenu = setupMenuButton(menu,
                inflater, doneString);

        final MenuItem item = newMenu.findItem(R.id.action_button);

        newMenu.findItem(R.id.action_button)
                .getActionView().setOnClickListener(v -> onMenuItemClicked(item, v));

        super.onCreateOptionsMenu(newMenu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.order_payment_snap_scan_detail_fragment,
                container, false);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_button) {
            // The payment passed here is built by the view model with a PENDING status and does
            // not depend on whether a request result has arrived.
            finishWithPayment(orderDetail.getOrderId(),
                    viewModel.createPendingPayment());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(SnapScanDetailViewModel.class);
        binding.detailContent
                .setViewModel(viewModel);

        // This must come before requestSnapScan, whose fetch reads the order id and amount stored
        // here.
        loadOrderDetail();
        setupToolbar();
        observeResource();

        if (isFirstCreate(savedInstanceState)) {
            viewModel.requestSnapScan();
        }
    }

    public final void setupToolbar() {
        setupToolbar(binding.getRoot().findViewById(R.id.toolBar),
                R.string.title_activity_snap_scan);

        binding.detailContent.header.setIcon(R.drawable.snapscan);
        binding.detailContent.header.setDescription(getString(R.string.order_payment_snap_scan_header_description));
    }

    public final void observeResource() {
        viewModel.getSnapScanResult()
                .observe(getViewLifecycleOwner(), this::handleResource);
    }

    private void handleResource(final Resource resource) {

        // The resource is bound for every state, not only success; only the open button depends on
        // the checks below.
        binding.detailContent.setResource(resource);

        if (ResourceUtils.isSuccess(resource)) {
            if (resource.getResponse() != null) {
                binding.detailContent.openAppButton.setVisibility(View.VISIBLE);
                // The listener captures this resource, so a click opens the link from the response
                // that revealed the button.
                binding.detailContent.setOnOpenClickListener(v -> onLinkClicked(resource, v));
            }
        }
    }

    public final void loadOrderDetail() {

        this.orderDetail = Parcels.unwrap(
                getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

        viewModel.setAmount(getActivity().getIntent().getStringExtra("com.dallanor.app.AMOUNT"));
        viewModel.setOrderDetail(this.orderDetail);
    }

    private void onLinkClicked(final Resource resource, final View v) {
        final SnapScanResponse response;
        // The cast holds because the resource comes from the view model's
        // Resource<SnapScanResponse> result.
        response = (SnapScanResponse) resource.getResponse();
        openSnapScanApp(response.getSnapScanLinkUrl());
    }

    public final void openSnapScanApp(final String scode) {
        // A null or empty link does nothing and shows no message.
        if (!TextUtils.isEmpty(scode)) {
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scode));

                startActivity(intent);

            } catch (Exception ex) {
                // No app handles the link: offer to install SnapScan
                getMessageHandler().showConfirmationDialog(
                        getString(R.string.order_payment_snap_scan_not_installed),
                        getString(R.string.order_payment_snap_scan_install),
                        (dialog, which) -> onInstallClicked(dialog, which),
                        getString(R.string.order_payment_snap_scan_cancel));
            }
        }
    }

    private void onInstallClicked(final DialogInterface dialog, final int which) {
        // Both dialog arguments are ignored, and the store page opens for a fixed package id.
        PaymentAppLauncher.openStorePage("com.fireid.snapscan", getContext());
    }

    private void onMenuItemClicked(final MenuItem item, final View v) {
        onOptionsItemSelected(item);
    }

}
