/*
 * Runs the S-code detail step: it fetches a barcode for the order, shows it, and lets the user
 * send an SMS code to a mobile number before confirming. onViewCreated works in a fixed order: it
 * gets the view model, loads the intent data into it, sets up the views, adds observers, and
 * requests the barcode only when isFirstCreate reports a first creation. A recreated view
 * therefore observes the retained view model instead of requesting again. LiveData from
 * SCodeDetailViewModel drives the display updates, and the Done menu action finishes with a
 * pending payment built by the view model.
 */
package com.dallanor.app.v3.feature.payments.scode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SCodePaymentResponse;

import com.dallanor.app.databinding.OrderPaymentSCodeDetailFragmentBinding;
import com.dallanor.app.v3.util.OptionLabelFormatter;

import org.parceler.Parcels;

public class SCodeDetailFragment extends BasePaymentFragment {

    /**
     * Must be assigned before onViewCreated runs, since it is passed to ViewModelProvider there;
     * nothing in this class sets it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public OrderPaymentSCodeDetailFragmentBinding binding;
    public SCodeDetailViewModel viewModel;
    /**
     * Unwrapped from the host intent in loadOrderDetail. Its order id is used later when the Done
     * action finishes the payment.
     */
    public OrderDetail orderDetail;

    /**
     * SMS and barcode results are both bound to the same content resource variable, so the layout
     * binds to whichever result arrived last.
     */
    private void showSmsResult(Resource result) {
        binding.content.setResource(result);
    }

    private void showMessage(String message) {
        getDialogHandler().show(binding.mobileLayout, message);
    }

    private void showError(String error) {
        getMessageHandler().showMessage(error);
    }

    /**
     * The send button is enabled only once a barcode response arrives, because sending the SMS
     * needs the transaction id from that response. A null result, or one without a response, only
     * updates the bound resource.
     */
    private void showBarcode(Resource result) {
        binding.content.setResource(result);
        if ((result != null) && (result.getResponse() != null)) {
            binding.content.sendButton.setEnabled(true);
            Bitmap image = viewModel.decodeBarcodeImage((SCodePaymentResponse) result.getResponse());
            binding.content.primaryView.setImageBitmap(image);
            binding.content.instructionsText.setVisibility(View.VISIBLE);
            binding.content.confirmationText.setVisibility(View.VISIBLE);
        }
    }

    private void onSendClick(View view) {
        requestSmsCode();
    }

    public final void setupViews() {
        Toolbar toolbar = binding.getRoot().findViewById(R.id.toolBar);
        setupToolbar(toolbar, R.string.title_activity_s_code);

        binding.content.header.setIcon(R.drawable.scode);
        binding.content.header.setDescription(getString(R.string.order_payment_scode_details_hint));
        binding.content.sendButton.setOnClickListener(this::onSendClick);
        binding.content.mobileInput.setOnEditorActionListener(this::onEditorAction);
        binding.content.instructionsText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.content.instructionsText.setText(OptionLabelFormatter.formatLabel(getContext(),
                getString(R.string.order_payment_scode_instruction_end), getString(R.string.order_payment_scode_instruction_start)));
        binding.content.confirmationText.setText(getString(R.string.order_payment_scode_confirmation_instruction));
    }

    /**
     * The keyboard's Done action sends the SMS just like the button. Other actions return false so
     * their default handling still runs.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            requestSmsCode();
            return true;
        }
        return false;
    }

    /**
     * Reads both extras written by SCodeDetailActivity.createIntent. The amount and order id go
     * into the view model's shared request, which must be filled before requestBarcode sends it.
     */
    public final void loadOrderDetail() {
        orderDetail = (OrderDetail) Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        viewModel.setAmount(getActivity().getIntent().getStringExtra("com.dallanor.app.AMOUNT"));
        viewModel.setOrder(orderDetail);
    }

    /**
     * The view model ignores this call when the mobile number is invalid or no barcode response
     * has arrived yet. The keyboard is hidden either way.
     */
    public final void requestSmsCode() {
        viewModel.sendSmsCode();
        BaseFragment.hideKeyboard(getView());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        menu = setupMenuButton(menu, inflater, getContext().getString(R.string.menu_done_done_action));
        MenuItem item = menu.findItem(R.id.action_button);
        // Clicks on a custom action view do not reach onOptionsItemSelected by themselves, so they
        // are forwarded there with the matching menu item.
        menu.findItem(R.id.action_button).getActionView().setOnClickListener(v -> onMenuActionClick(item, v));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater,
                R.layout.order_payment_s_code_detail_fragment, container, false);
        return binding.getRoot();
    }

    private void onMenuActionClick(MenuItem item, View view) {
        onOptionsItemSelected(item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_button) {
            // Finishes with a newly built PENDING payment for this order, whatever state the
            // barcode and SMS requests are in.
            finishWithPayment(orderDetail.getOrderId(), viewModel.createPendingPayment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(SCodeDetailViewModel.class);
        binding.content.setViewModel(viewModel);
        loadOrderDetail();
        setupViews();
        observeViewModel();
        if (isFirstCreate(savedInstanceState)) {
            viewModel.requestBarcode();
        }
    }

    public final void observeViewModel() {
        // Observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.getSmsResult().observe(getViewLifecycleOwner(), this::showSmsResult);
        viewModel.getMessageEvent().observe(getViewLifecycleOwner(), this::showMessage);
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), this::showError);
        viewModel.getBarcodeResult().observe(getViewLifecycleOwner(), this::showBarcode);
    }
}
