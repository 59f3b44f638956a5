/*
 * Shows the balance and fee list for the report style currently selected in the shared,
 * activity-scoped AccountViewModel. After the activity is created it binds the view model to the
 * layout and installs a FeeListAdapter. On first creation only, it asks for style 1. observeData
 * then hooks three streams: the resource LiveData for the layout, the response subject for balance
 * text, colour and pay buttons, and the fees subject for the adapter. Rx subscriptions are cleared
 * with the view, and the container is disposed with the fragment.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseFragment;
import com.dallanor.app.v3.model.FeeDisplay;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.SellerAccountResponse;

import java.util.List;

import com.dallanor.app.databinding.AccountFragmentBinding;
import com.dallanor.app.v3.util.MoneyFormatter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Shows account information. View balance.
 *
 */
public class AccountFragment extends BaseFragment implements MessageListener {

    public AccountFragmentBinding binding;

    public ViewModelProvider.Factory viewModelFactory;
    public AccountViewModel viewModel;
    /**
     * Created in onActivityCreated before observeData subscribes, because submitFees writes into
     * it.
     */
    public FeeListAdapter feeAdapter;

    /**
     * Holds the SingleEvent subscriptions. They are cleared in onDestroyView, with the view.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public static AccountFragment newInstance() {
        return new AccountFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity(), viewModelFactory)
                    .get(AccountViewModel.class);
            binding.content.setViewModel(viewModel);

            // The adapter is given this fragment, whose MessageListener methods below route error
            // and info messages to MenuNavigationHandler.
            feeAdapter = new FeeListAdapter(getActivity(), this);
            binding.content.feesList.setAdapter(feeAdapter);

            // A fresh view model starts at style 0. changeReportStyle(1) therefore changes the
            // style, finds no cached fees and, with loadState 0, issues the default Summary
            // request for 25 results. On recreation the retained view model keeps its own style
            // and data instead.
            if (isFirstCreate(savedInstanceState)) {
                viewModel.changeReportStyle(1);
            }
        }

        observeData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.account_fragment, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear drops the subscriptions but leaves the container usable, so the next
        // onActivityCreated can subscribe again for a new view.
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // After dispose, the container disposes at once anything added to it.
        disposables.dispose(); //dispose subscriptions
    }

    public final void observeData() {
        // This observer is tied to the view lifecycle and removes itself with the view. The two
        // subscriptions below last until onDestroyView clears them.
        viewModel.getResourceLiveData().observe(getViewLifecycleOwner(), this::bindResource);
        // Both subjects replay their latest value on subscribe, so a recreated view is filled at
        // once from the last emission without a new request.
        disposables.add(
                viewModel.getResponseSubject()
                        .subscribe(this::bindAccount));
        disposables.add(
                viewModel.getFeesLiveData()
                        .subscribe(this::submitFees));
    }

    private void submitFees(List<FeeDisplay> fees) {
        feeAdapter.setFees(fees);
    }

    private void bindResource(Resource<SellerAccountResponse> resource) {
        binding.content.setResource(resource);
    }

    /**
     * Runs for each response the view model emits, which is the response for the style selected at
     * that moment. The colour comes from colorForBalance on the closing balance: -12.5 gives
     * sea_green, 0 gives black and 8 gives deep_pink.
     */
    public final void bindAccount(@NonNull SellerAccountResponse response) {
        binding.content.descriptionText.setText(response.getViewDescription());
        binding.content.balanceText.setText(MoneyFormatter.format(response.getClosingBalance()));
        if (getContext() != null) {
            binding.content.balanceText.setTextColor(
                    ContextCompat.getColor(getContext(), viewModel.colorForBalance(response.getClosingBalance())));
        }
        // Click handlers change only for a nonzero current balance. At
        // exactly 0.0 both buttons are hidden. INVISIBLE keeps their layout
        // space.
        if (response.getCurrentBalance() != 0.0) {
            // The pay-balance button shows when the response says payment is needed. The payment
            // button shows for an overdue account, which isOverdueAccount defines as no payment
            // needed and a current balance at or below -5, for example -7.5.
            binding.content.payBalanceButton.setVisibility(response.isPaymentNeeded() ? View.VISIBLE : View.INVISIBLE);
            binding.content.paymentButton.setVisibility(viewModel.isOverdueAccount() ? View.VISIBLE : View.INVISIBLE);
            binding.content.paymentButton.setOnClickListener(this::onPaymentClicked);
            binding.content.payBalanceButton.setOnClickListener(view -> onBalanceClicked(response, view));
        } else {
            binding.content.payBalanceButton.setVisibility(View.INVISIBLE);
            binding.content.paymentButton.setVisibility(View.INVISIBLE);
        }
    }

    private void onPaymentClicked(View view) {
        MenuNavigationHandler.openPayment(getContext());
    }

    private void onBalanceClicked(SellerAccountResponse seller, View view) {
        // Passes the closing balance, the same figure shown in balanceText, not the current
        // balance tested in bindAccount.
        MenuNavigationHandler.openBalancePayment(getContext(), seller.getClosingBalance());
    }

    @Override
    public void showErrorMessage(int codeResource) {
        // The guard skips messages that arrive while the fragment has no activity.
        if (getActivity() != null){
            MenuNavigationHandler.showError(getActivity(), codeResource);
        }
    }

    @Override
    public void showInfoMessage(int messageResource) {
        if (getActivity() != null){
            MenuNavigationHandler.showInfo(getActivity(), messageResource);
        }
    }
}
