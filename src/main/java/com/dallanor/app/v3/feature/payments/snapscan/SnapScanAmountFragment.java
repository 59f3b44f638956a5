/*
 * Lets the user confirm the amount to pay for an order before moving on to the detail step.
 * onViewCreated builds a PaymentAmountViewModel from the injected factory, binds it to the layout
 * and reads the order from the host activity's intent, and setupViews then fills the header,
 * toolbar, input and amount text and passes the order to the view model. The pay action goes
 * through onOptionsItemSelected to hideKeyboard, which opens the detail step with the view model's
 * amount and closes the host activity when the view model reports no error.
 */
package com.dallanor.app.v3.feature.payments.snapscan;

import android.os.Bundle;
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
import com.dallanor.app.v3.feature.payments.PaymentAmountViewModel;
import com.dallanor.app.v3.model.OrderDetail;

import com.dallanor.app.databinding.OrderPaymentSnapScanAmountFragmentBinding;
import com.dallanor.app.v3.feature.payments.OrderAmountCalculator;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.util.AmountFormatter;

import org.parceler.Parcels;

public class SnapScanAmountFragment extends BasePaymentFragment {

    public OrderPaymentSnapScanAmountFragmentBinding binding;

    public OrderDetail orderDetail;
    public PaymentAmountViewModel viewModel;

    /**
     * Assigned from outside this class, and it must be non-null by onViewCreated, where the
     * provider is built from it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreateOptionsMenu(
            final Menu menu, final MenuInflater inflater) {

        final String payString =
                getContext().getString(R.string.action_pay);

        final Menu newMenu = setupMenuButton(menu,
                inflater, payString);

        final MenuItem item = newMenu.findItem(R.id.action_button);

        // An item with an action view receives clicks on that view itself, so this listener
        // forwards them to onOptionsItemSelected to reuse its handling.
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
                R.layout.order_payment_snap_scan_amount_fragment,
                container, false);

        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.action_button) {
            hideKeyboard();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel and orderDetail must both be set before setupViews, which reads both.
        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(PaymentAmountViewModel.class);
        binding.amountContent.setViewModel(viewModel);
        orderDetail = Parcels.unwrap(
                getActivity().getIntent()
                        .getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        setupViews();
    }

    @Override
    public void hideKeyboard() {
        // Only continue to the payment details when the entered amount is valid
        if (!viewModel.getHasError().get()) {
            super.hideKeyboard();
            if (getActivity() != null) {
                PaymentAppLauncher
                        .startSnapScanDetail(getActivity(), orderDetail, viewModel.getAmount().get());
                // Finishing the host removes the amount screen from the back stack, so Back from
                // the detail screen does not come here.
                getActivity().finish();
            }
        }
    }

    public final void setupViews() {
        binding.amountContent.amountInput.requestFocus();

        binding.amountContent.header.setIcon(R.drawable.snapscan);
        binding.amountContent.header.setDescription(getString(R.string.order_payment_snap_scan_header_description));

        setupToolbar(binding.getRoot().findViewById(R.id.toolBar),
                R.string.title_activity_snap_scan);

        setupEditorAction(binding.amountContent.amountInput);

        // The order total is formatted and shown next to the input, and the same order is then
        // passed to the view model through updateAmount.
        binding.amountContent.amountLayout.amountText
                .setText(AmountFormatter.format(OrderAmountCalculator.getAmount(this.orderDetail)));

        viewModel.updateAmount(this.orderDetail);
    }

    private void onMenuItemClicked(final MenuItem item, final View v) {
        onOptionsItemSelected(item);
    }

}
