/*
 * Shows how to pay for an order by EFT or cash deposit at one chosen bank and lets the user copy
 * the payment reference. onViewCreated reads the order, bank and flag from the intent into the
 * view model, observes the instructions result, draws the header and toolbar, and requests
 * instructions only on a fresh start. Each response is stored in the view model and drawn as the
 * reference text plus a list of detail rows. The done action opens the order detail screen with a
 * pending payment and closes this one.
 */
package com.dallanor.app.v3.feature.payments.eftcashdeposit;

import android.app.Activity;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.mybidorbuy.buyer.orderdetail.OrderDetailActivity;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.model.Bank;
import com.dallanor.app.v3.model.EftCashDepositInstructionDetail;
import com.dallanor.app.v3.model.EftCashDepositInstructionsResponse;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.Resource;

import java8.util.stream.StreamSupport;

import javax.inject.Inject;

import com.dallanor.app.databinding.OrderPaymentEftAndDepositInstructionsFragmentBinding;
import com.dallanor.app.databinding.OrderPaymentEftInstructionBinding;
import com.dallanor.app.v3.util.ClipboardHelper;
import com.dallanor.app.v3.util.ListUtils;

import org.parceler.Parcels;

public class InstructionsFragment extends BasePaymentFragment {
    public static final String TAG = InstructionsFragment.class.getName();
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    @Inject
    public ClipboardHelper clipboardHelper;

    public InstructionsViewModel viewModel;
    public OrderPaymentEftAndDepositInstructionsFragmentBinding binding;

    public OrderDetail orderDetail;
    public Bank bank;
    public boolean isEft;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_payment_eft_and_deposit_instructions_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Scoped to the fragment, so after recreation no new request is sent and the newly
        // registered observer receives the result LiveData still holds.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(InstructionsViewModel.class);

        // Must run first: the header needs bank and isEft, and the request fired by reload reads
        // order, bank and flag from the view model.
        readArguments();
        observeInstructions();
        bindHeader();
        setupToolbar();

        if (isFirstCreate(savedInstanceState)) {
            viewModel.reload();
        }
    }

    public final void observeInstructions() {
        viewModel.getInstructionsResult().observe(getViewLifecycleOwner(), this::handleInstructionsResponse);
    }

    private void handleInstructionsResponse(Resource<EftCashDepositInstructionsResponse> response) {
        binding.content.setResource(response);

        if (response != null && response.getResponse() != null) {
            // Kept in the view model because bindDetails and copyReference read it from there, not
            // from this resource.
            viewModel.setInstructionsResponse(response.getResponse());

            bindDetails();
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = binding.getRoot().findViewById(R.id.toolBar);
        if (toolbar != null && getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            updateTitle();
        }
    }

    public final void bindHeader() {
        updateTitle();

        // The description template receives the bank's display name through String.format, and an
        // id without its own logo falls back to getBankLogoRes's default.
        binding.content.bankHeader.setIcon(viewModel.getBankLogoRes(bank.getId()));
        binding.content.bankHeader.setDescription(String.format(isEft ? getString(R.string.order_eft_payment_instructions_bank_description_text) :
                getString(R.string.order_cash_deposit_payment_instructions_bank_description_text), bank.getDisplayName()));
    }

    /**
     * The copy listeners are set here, after a response is stored, so copying only becomes
     * possible once a reference exists; the container is cleared so each response replaces the
     * rows.
     */
    public final void bindDetails() {
        binding.content.copyButton.setOnClickListener(view -> lambdaOnReferenceCopyClicked(view));
        binding.content.referenceText.setOnClickListener(view -> lambdaOnReferenceTextClicked(view));

        binding.content.detailsContainer.removeAllViews();

        binding.content.referenceText.setText(viewModel.getInstructionsResponse().getReference());

        // The reference is already shown on its own, so its rows are left out of the list
        if (ListUtils.isNotEmpty(viewModel.getInstructionsResponse().getDetails())) {
            // Example: a detail with an empty value, or labelled "BENEFICIARY REFERENCE" in any
            // letter case, is dropped; the remaining rows keep the response's order.
            StreamSupport.stream(viewModel.getInstructionsResponse().getDetails())
                    .filter(d -> !TextUtils.isEmpty(d.getValue()))
                    .filter(d -> !d.getLabel().equalsIgnoreCase("beneficiary reference"))
                    .filter(d -> !d.getLabel().equalsIgnoreCase("recipient reference"))
                    .forEach(InstructionsFragment.this::addDetailRow);
        }
    }

    private void lambdaOnReferenceCopyClicked(View view) {
        copyReference();
    }

    private void lambdaOnReferenceTextClicked(View view) {
        copyReference();
    }

    /**
     * Skipped without a context; otherwise the reference is copied under a fixed label and a
     * confirmation message is shown over the root view.
     */
    public final void copyReference() {
        if (getContext() != null) {
            clipboardHelper.copy(getContext().getString(R.string.clipboard_label), viewModel.getInstructionsResponse().getReference());
            getDialogHandler().show(binding.getRoot(), getContext().getString(R.string.clipboard_message));
        }
    }

    public final void readArguments() {
        orderDetail = (OrderDetail) Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));
        bank = (Bank) Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.BANK"));
        isEft = getActivity().getIntent().getBooleanExtra("com.dallanor.app.v3.feature.payments.eft.cash.deposit.IS_EFT", false);

        viewModel.setOrderDetail(orderDetail);
        viewModel.setBank(bank);
        viewModel.setEft(isEft);

        binding.content.setIsEft(isEft);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Menu doneMenu = setupMenuButton(menu, inflater, getContext().getString(R.string.menu_done_done_action));

        // The item's action view takes its own clicks, which Android does not route to
        // onOptionsItemSelected, so its listener forwards the item there and both paths share one
        // handler.
        MenuItem doneItem = doneMenu.findItem(R.id.action_button);
        doneMenu.findItem(R.id.action_button).getActionView().setOnClickListener(view -> lambdaOnMenuDoneClicked(doneItem, view));

        super.onCreateOptionsMenu(doneMenu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_button) {
            openOrderDetail();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void lambdaOnMenuDoneClicked(MenuItem doneItem, View data) {
        this.onOptionsItemSelected(doneItem);
    }

    public final void openOrderDetail() {
        Activity activity = getActivity();
        if (activity != null) {
            // Passes a pending payment built in the view model, not one loaded from the server,
            // and finishes so back does not reopen the instructions.
            startActivity(OrderDetailActivity.newPaymentReturnIntent(activity, orderDetail.getOrderId(), viewModel.createPendingPayment()));
            activity.finish();
        }
    }

    public final void addDetailRow(EftCashDepositInstructionDetail instructionDetail) {
        // The container only supplies layout params here; the row is attached by the addView
        // below.
        OrderPaymentEftInstructionBinding detailRowBinding = OrderPaymentEftInstructionBinding.inflate(LayoutInflater.from(getContext()),
                binding.content.detailsContainer, false);
        detailRowBinding.setDetail(instructionDetail);
        binding.content.detailsContainer.addView(detailRowBinding.getRoot());
    }

    public final void updateTitle() {
        if (getActivity() != null) {
            getActivity().setTitle(isEft ? R.string.title_activity_eftdetail : R.string.title_activity_cash_deposit);
        }
    }
}
