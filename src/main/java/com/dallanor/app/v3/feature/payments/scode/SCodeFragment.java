/*
 * Shows the first S-code step, where the user confirms or edits the amount to pay for an order.
 * onViewCreated gets PaymentAmountViewModel, reads the order from the host intent, then sets up
 * the views, which shows the order's computed amount and seeds the view model with it. The Pay
 * menu action goes through hideKeyboard. When the amount has no error, hideKeyboard passes the
 * order and entered amount to PaymentAppLauncher and finishes the activity.
 */
package com.dallanor.app.v3.feature.payments.scode;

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
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.feature.payments.PaymentAmountViewModel;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentSCodeFragmentBinding;
import com.dallanor.app.v3.feature.payments.OrderAmountCalculator;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.util.AmountFormatter;

import org.parceler.Parcels;

public class SCodeFragment extends BasePaymentFragment {

    /**
     * Must be set before onViewCreated, where it is used to build the view model.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public PaymentAmountViewModel paymentViewModel;
    public OrderPaymentSCodeFragmentBinding binding;
    public OrderDetail orderDetail;

    private void onPayMenuClick(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    public final void setupViews() {
        binding.content.amountInput.requestFocus();
        binding.content.header.setIcon(R.drawable.scode);
        binding.content.header.setDescription(getString(R.string.order_payment_s_code_header_description));

        Toolbar toolbar = binding.getRoot().findViewById(R.id.toolBar);
        setupToolbar(toolbar, R.string.title_activity_s_code);

        setupEditorAction(binding.content.amountInput);

        // setupViews reads both orderDetail and paymentViewModel, so it must run after
        // onViewCreated has set them.
        binding.content.amountLayout.amountText.setText(AmountFormatter.format(OrderAmountCalculator.getAmount(orderDetail)));
        paymentViewModel.updateAmount(orderDetail);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu = setupMenuButton(menu, inflater, getContext().getString(R.string.action_pay));
        MenuItem item = menu.findItem(R.id.action_button);
        // Clicks on the custom action view are forwarded to onOptionsItemSelected, because such
        // views do not trigger it by themselves.
        menu.findItem(R.id.action_button).getActionView().setOnClickListener(v -> onPayMenuClick(item, v));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.order_payment_s_code_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_button) {
            // Returns true even when an amount error stops the launch, so the click is consumed
            // either way.
            hideKeyboard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.paymentViewModel = new ViewModelProvider(this, viewModelFactory).get(PaymentAmountViewModel.class);
        binding.content.setViewModel(paymentViewModel);
        orderDetail = (OrderDetail) Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        setupViews();
    }

    @Override
    public void hideKeyboard() {
        if (!paymentViewModel.getHasError().get()) {
            BaseFragment.hideKeyboard(getView());
            if (getActivity() != null) {
                PaymentAppLauncher.launch(getActivity(), orderDetail, paymentViewModel.getAmount().get());
                getActivity().finish();
            }
        }
    }
}
