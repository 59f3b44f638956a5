package com.dallanor.app.v3.feature.payments.eftcashdeposit;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.payments.BasePaymentFragment;
import com.dallanor.app.v3.model.Bank;
import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.model.PaymentBanksResponse;
import com.dallanor.app.v3.model.Resource;

import java.util.ArrayList;

import javax.inject.Inject;

import com.dallanor.app.databinding.BankItemBinding;
import com.dallanor.app.databinding.OrderPaymentEftDepositFragmentBinding;
import com.dallanor.app.v3.util.ListUtils;

import org.parceler.Parcels;

public class BankSelectFragment extends BasePaymentFragment {
    public static final String TAG = BankSelectFragment.class.getSimpleName();
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public BankSelectViewModel viewModel;

    public OrderPaymentEftDepositFragmentBinding binding;
    public OrderDetail orderDetail;
    public boolean isEft;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_payment_eft_deposit_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model comes first because readArguments writes the order into it, and reload
        // needs that order id.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(BankSelectViewModel.class);

        readArguments();
        observeBanks();
        bindHeader();
        setupToolbar();

        // Load from the server on a fresh start, otherwise reuse the banks kept by the view model
        if (isFirstCreate(savedInstanceState)) {
            viewModel.reload();
        } else {
            addBankButtons(viewModel.getBanks2());
        }
    }

    public final void observeBanks() {
        viewModel.getBanksResult().observe(getViewLifecycleOwner(), this::handleBanksResponse);
    }

    /**
     * setResource receives every state, including null; buttons are only rebuilt once a response
     * body exists.
     */
    private void handleBanksResponse(Resource<PaymentBanksResponse> response) {
        binding.content.setResource(response);
        if (response != null && response.getResponse() != null) {
            addBankButtons(response.getResponse().getBanks());
        }
    }

    /**
     * Finishing keeps the picker out of the back stack behind the instructions; a click arriving
     * while detached does nothing.
     */
    private void onBankSelected(Bank bank, View view) {
        if (getActivity() != null) {
            InstructionsLauncher.start(getActivity(), bank, orderDetail, isEft);
            getActivity().finish();
        }
    }

    public final void setupToolbar() {
        Toolbar toolbar = binding.getRoot().findViewById(R.id.toolBar);
        if (toolbar != null && getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            // Set again once the toolbar is the action bar, since bindHeader ran before it was
            // attached.
            updateTitle();
        }
    }

    public final void bindHeader() {
        updateTitle();
        binding.content.header.setDescription(getString(isEft ? R.string.bank_select_eft_description :
                R.string.bank_select_bank_title_deposit));
        binding.content.header.setIcon(isEft ? R.drawable.bobpay_eft : R.drawable.cash_deposit);
    }

    /**
     * Values come from the host activity's intent, not fragment arguments, so this fragment needs
     * an activity built by BankSelectActivity.createIntent.
     */
    public final void readArguments() {
        orderDetail = (OrderDetail) Parcels.unwrap(getActivity().getIntent().getParcelableExtra("com.dallanor.app.ORDER_DETAIL"));

        isEft = getActivity().getIntent().getBooleanExtra("com.dallanor.app.v3.feature.payments.eft.cash.deposit.IS_EFT", false);

        viewModel.setOrderDetail(orderDetail);
        binding.content.setIsEft(isEft);
    }

    /**
     * Buttons follow the server's order, not the case order. An empty list leaves the current
     * buttons and visibility untouched. Each case reuses a fixed item view from the layout; keep
     * the ids in step with InstructionsViewModel.getBankLogoRes.
     */
    public final void addBankButtons(@NonNull ArrayList<Bank> banks) {
        if (ListUtils.isNotEmpty(banks)) {
            // Cleared first because the item views are added again each time a response or cached
            // list arrives.
            binding.content.bankList.removeAllViews();

            // Banks with an unknown id get no button
            for (Bank bank : banks) {
                switch (bank.getId()) {
                    case 1:
                        addBankView(binding.content.absaItem, bank);
                        break;

                    case 11:
                        addBankView(binding.content.capitecItem, bank);
                        break;

                    case 2:
                        addBankView(binding.content.fnbItem, bank);
                        break;

                    case 4:
                        addBankView(binding.content.nedbankItem, bank);
                        break;

                    case 3:
                        addBankView(binding.content.standardItem, bank);
                        break;
                    case 27:
                        addBankView(binding.content.rmbItem, bank);
                        break;

                    case 0:
                        addBankView(binding.content.bobPayEftItem, bank);
                        break;

                    case 16:
                        addBankView(binding.content.investecItem, bank);
                        break;
                }
            }

            binding.content.bankList.setVisibility(View.VISIBLE);
        }
    }

    public final void updateTitle() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(isEft ? R.string.title_activity_eftdetail : R.string.title_activity_cash_deposit);
        }
    }

    /**
     * The click handler is replaced on each call, so it carries the latest Bank object for that
     * item.
     */
    public final void addBankView(@NonNull BankItemBinding bankBinding, @NonNull Bank bank) {
        binding.content.bankList.addView(bankBinding.bankView);
        bankBinding.setOnClick(view -> onBankSelected(bank, view));
    }
}
