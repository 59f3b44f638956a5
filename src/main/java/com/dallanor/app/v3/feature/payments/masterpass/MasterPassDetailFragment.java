/*
 * Fragment that requests Masterpass payment data for an order and lets the user open the
 * Masterpass app with it. onViewCreated obtains MasterPassDetailViewModel, copies the order and
 * amount from the host activity's intent into it, and sets up the header. It then subscribes to
 * the response and, on a first creation only, triggers the fetch. Each response is bound to the
 * layout. On a success with a body, an open button appears that follows the response's deep link
 * and offers an install dialog when starting it throws. The done action closes the flow with a
 * pending payment for the order.
 */
package com.dallanor.app.v3.feature.payments.masterpass;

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
import com.dallanor.app.v3.model.MasterpassResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.OrderPaymentMasterpassDetailFragmentBinding;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.util.ResourceUtils;

import org.parceler.Parcels;

public class MasterPassDetailFragment extends BasePaymentFragment {
    public static final String TAG = MasterPassDetailFragment.class.getName();

    public OrderPaymentMasterpassDetailFragmentBinding binding;

    /**
     * Read in onViewCreated as the factory for MasterPassDetailViewModel; nothing in this class
     * assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public MasterPassDetailViewModel viewModel;
    public OrderDetail orderDetail;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu = setupMenuButton(menu, inflater, getContext().getString(R.string.menu_done_done_action));

        MenuItem doneItem = menu.findItem(R.id.action_button);
        // Clicks on the action view are forwarded to onOptionsItemSelected with the done item, so
        // both take the same path.
        menu.findItem(R.id.action_button).getActionView()
            .setOnClickListener(view -> MasterPassDetailFragment.this.onActionButtonClick(doneItem, view));

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void onActionButtonClick(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = (OrderPaymentMasterpassDetailFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.order_payment_masterpass_detail_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_button) {
            // Done finishes with a newly built PENDING payment for the order, whether or not the
            // deep link was followed.
            finishWithPayment(orderDetail.getOrderId(), viewModel.createPendingPayment());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(MasterPassDetailViewModel.class);
        binding.content.setViewModel(viewModel);

        // loadArguments must run before the fetch, because the view model's request reads the
        // order id and amount that are set here.
        loadArguments();
        setupHeader();

        // Observing first means the result of the fetch below reaches onResourceChanged. The
        // request is made on the first creation only; a recreated screen shows the kept result.
        observeResponse();
        if (isFirstCreate(savedInstanceState)) {
            viewModel.fetchResponse();
        }
    }

    public final void setupHeader() {
        setupToolbar((Toolbar) binding.getRoot().findViewById(R.id.toolBar), R.string.title_activity_masterpass);
        binding.content.header.setIcon(R.drawable.masterpass);
        binding.content.header.setDescription(getString(R.string.order_payment_masterpass_header_description));
    }

    public final void loadArguments() {
        orderDetail = (OrderDetail) Parcels.unwrap(
                getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        // The amount string is passed through unchanged; fetchResponse later pushes this value
        // into the request trigger.
        viewModel.setAmount(getActivity().getIntent().getStringExtra("com.dallanor.app.AMOUNT"));
        viewModel.setOrderDetail(orderDetail);
    }

    public final void observeResponse() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. A
        // new view subscribes again, and LiveData then delivers the latest result to it.
        viewModel.getResponse().observe(getViewLifecycleOwner(), this::onResourceChanged);
    }

    private void onResourceChanged(Resource<MasterpassResponse> resource) {
        // Every resource state is handed to the layout; only the success branch below changes the
        // open button.
        binding.content.setResource(resource);

        if (ResourceUtils.isSuccess(resource)) {
            // A success without a body leaves the button's visibility unchanged and sets no click
            // listener.
            if (resource.getResponse() != null) {
                binding.content.openAppButton.setVisibility(View.VISIBLE);
                binding.content.setOnOpenClickListener(view -> onOpenAppClick(resource, view));
            }

        }
    }

    private void onOpenAppClick(Resource resource, View view) {
        // The raw Resource is cast back to MasterpassResponse; the listener is only set in the
        // success branch, where the body was non-null.
        String url = ((MasterpassResponse) resource.getResponse()).getMasterPassAppDeepLinkUrl();
        openDeepLink(url);
    }

    public final void openDeepLink(String url) {
        // A null or empty deep link does nothing, so no dialog is shown either.
        if (!TextUtils.isEmpty(url)) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // The Masterpass app is not available: offer to install it
                getMessageHandler().showConfirmationDialog(getString(R.string.order_payment_masterpass_not_installed),
                        getString(R.string.order_payment_masterpass_install),
                        this::onInstallConfirmed, getString(R.string.order_payment_masterpass_cancel));
            }
        }
    }

    private void onInstallConfirmed(DialogInterface dialogInterface, int i) {
        // Only confirming the dialog reaches here. Its arguments are unused, and the launcher gets
        // the fixed key "masterpass" and the context.
        PaymentAppLauncher.launchInstaller("masterpass", getContext());
    }
}
