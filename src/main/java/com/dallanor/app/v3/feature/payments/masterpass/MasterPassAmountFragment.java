/*
 * Fragment where the user confirms the amount for a Masterpass payment. onViewCreated gets a
 * PaymentAmountViewModel through viewModelFactory, binds it, reads the order from the hosting
 * activity's intent and calls setupViews, which shows the order's computed amount and gives the
 * order to the view model. A tap on the toolbar action goes through onOptionsItemSelected to
 * hideKeyboard. While the view model reports no error, hideKeyboard launches the payment with the
 * entered amount and closes the activity.
 */
package com.dallanor.app.v3.feature.payments.masterpass;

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

import com.dallanor.app.databinding.OrderPaymentMasterpassAmountFragmentBinding;
import com.dallanor.app.v3.feature.payments.OrderAmountCalculator;
import com.dallanor.app.v3.feature.payments.PaymentAppLauncher;
import com.dallanor.app.v3.util.AmountFormatter;

import org.parceler.Parcels;

public class MasterPassAmountFragment extends BasePaymentFragment {
    public static final String TAG = MasterPassAmountFragment.class.getName();

    public OrderPaymentMasterpassAmountFragmentBinding binding;
    public OrderDetail orderDetail;
    public PaymentAmountViewModel viewModel;
    /**
     * Read in onViewCreated as the factory for PaymentAmountViewModel; nothing in this class
     * assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu = setupMenuButton(menu, inflater, getContext().getString(R.string.action_pay));

        MenuItem doneItem = menu.findItem(R.id.action_button);
        // Clicks on the item's action view are routed into onOptionsItemSelected with the same
        // MenuItem, so a tap on the view takes the same path as selecting the item.
        menu.findItem(R.id.action_button).getActionView()
            .setOnClickListener(view -> onActionButtonClick(doneItem, view));

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void onActionButtonClick(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = (OrderPaymentMasterpassAmountFragmentBinding) DataBindingUtil.inflate(inflater,
                R.layout.order_payment_masterpass_amount_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The pay action is consumed here, and hideKeyboard below also starts the payment; every
        // other item goes to the base class.
        if (item.getItemId() == R.id.action_button) {
            hideKeyboard();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PaymentAmountViewModel.class);
        binding.content.setViewModel(viewModel);

        // Read from the host activity's intent rather than from fragment arguments, then unwrapped
        // from its Parceler wrapper.
        orderDetail = (OrderDetail) Parcels.unwrap(
                getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

        setupViews();
    }

    @Override
    public void hideKeyboard() {
        // The override doubles as the submit step. While getHasError is true nothing happens and
        // the screen stays as it is. Otherwise the keyboard is hidden, the payment is launched
        // with the view model's amount string, and the activity is finished.
        if (!viewModel.getHasError().get()) {
            super.hideKeyboard();

            // getActivity() returns null once the fragment is detached; in that case the launch
            // and the finish are both skipped.
            if (getActivity() != null) {
                PaymentAppLauncher.startPayment(getActivity(), orderDetail, viewModel.getAmount().get());
                getActivity().finish();
            }
        }
    }

    public final void setupViews() {
        binding.content.amountInput.requestFocus();

        binding.content.header.setIcon(R.drawable.masterpass);
        binding.content.header.setDescription(getString(R.string.order_payment_masterpass_header_description));
        setupToolbar((Toolbar) binding.getRoot().findViewById(R.id.toolBar), R.string.title_activity_masterpass);
        setupEditorAction(binding.content.amountInput);

        // The shown total comes from OrderAmountCalculator formatted by AmountFormatter.
        // updateAmount then hands the same order to the view model, whose getAmount is the value
        // hideKeyboard later launches with.
        binding.content.amountLayout.amountText.setText(AmountFormatter.format(OrderAmountCalculator.getAmount(orderDetail)));

        viewModel.updateAmount(orderDetail);
    }
}
