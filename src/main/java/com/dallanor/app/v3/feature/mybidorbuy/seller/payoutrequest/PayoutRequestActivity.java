/*
 * Shows the seller's payout request form, fills it from the loaded payout data, and submits the
 * form through PayoutRequestViewModel. onCreate binds the layout, wires the view model and starts
 * the load. Each load result passes through onPayoutLoaded into bindResponse, which fills the text
 * fields and rebuilds both spinners. Submitting goes from the menu item to onSubmitClicked, then
 * to an optional replace dialog, then to submitRequest. submitRequest copies the spinner choices
 * into the view model before calling submit. After a successful submit or a withdrawal, the screen
 * reloads so it shows the new server state.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.TaskStackBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.deeplink.WebDeepLink;
import com.dallanor.app.v3.enums.BankAccountType;
import com.dallanor.app.v3.feature.common.BaseUserActivity;
import com.dallanor.app.v3.model.Bank;
import com.dallanor.app.v3.model.PayoutRequestResponse;
import com.dallanor.app.v3.model.Resource;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.databinding.PayoutRequestActivityBinding;
import com.dallanor.app.v3.feature.common.SpinnerTextAdapter;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.ResourceUtils;

public class PayoutRequestActivity extends BaseUserActivity {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public PayoutRequestViewModel viewModel;
    public PayoutRequestActivityBinding binding;

    public static Intent createIntent(@NonNull Context from) {
        return new Intent(from, PayoutRequestActivity.class);
    }

    @WebDeepLink("/jsp/fee/PayoutRequest.jsp")
    public static TaskStackBuilder deepLinkPayoutRequest(Context from) {
        return TaskStackBuilder.create(from)
                .addNextIntentWithParentStack(PayoutRequestActivity.createIntent(from));
    }

    /**
     * Closing this screen only finishes the activity.
     */
    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Resetting means fetching the payout data again, which rebinds every field through
     * onPayoutLoaded.
     */
    @Override
    public void resetReportFilters() {
        viewModel.load();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDefaultMenuEnabled(false);

        binding = DataBindingUtil.setContentView(this, R.layout.payout_request_activity);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(PayoutRequestViewModel.class);

        binding.content.setViewModel(viewModel);

        observeViewModel();

        // The load runs only on the first creation, so a recreated activity relies on the retained
        // view model's LiveData instead of fetching again.
        if (isFirstCreate(savedInstanceState)) {
            viewModel.load();
        }
    }

    /**
     * Observing with this activity as owner stops delivery when the activity is destroyed; both
     * handlers also pass the resource to the layout for its loading and error state.
     */
    public final void observeViewModel() {
        viewModel.getSubmitResult().observe(this, this::onSubmitResult);

        viewModel.getPayoutResponse().observe(this, this::onPayoutLoaded);
    }

    private void onSubmitResult(Resource resource) {
        binding.content.setResource(resource);

        // After a success the user gets a message with a View action that opens the pending
        // request. The reload fetches the new pending state so that later submits ask before
        // replacing it.
        if (ResourceUtils.isSuccess(resource)) {
            getDialogHandler().showWithAction(binding.coordinator,
                    getString(R.string.payout_request_submit_success),
                    getString(R.string.view_action),
                    () -> {
                        onViewActionClick(binding.coordinator);
                        return kotlin.Unit.INSTANCE;
                    });

            viewModel.load();
        }
    }

    private void onPayoutLoaded(Resource resource) {
        binding.content.setResource(resource);

        // Only a successful resource with a body is bound; errors and loading states just update
        // the layout resource.
        if (ResourceUtils.isSuccess(resource) && resource.getResponse() != null) {
            bindResponse(((PayoutRequestResponse) resource.getResponse()));
        }
    }

    public final void bindResponse(@NonNull PayoutRequestResponse response) {
        // Shows the pending amount when one exists, otherwise the full available amount. For
        // example, pending with 250 requested and 1000 available shows 250; not pending, or
        // pending with 0 requested, shows 1000.
        double amountDue = response.isPendingRequest() && response.getRequestedAmount() > 0
                ? response.getRequestedAmount()
                : response.getInitialAmount();

        binding.content.requestedAmount.setText(AmountFormatter
                .formatAmount(amountDue));

        binding.content.pendingRequestLabel.setVisibility(response.isPendingRequest()
                ? View.VISIBLE
                : View.GONE);

        binding.content.viewPendingRequest.setOnClickListener(this::onEditAccountClick);

        binding.summary.availableAmount.setText(AmountFormatter.formatCurrency(response.getInitialAmount()));

        binding.content.branchName.setText(response.getBankBranchName());

        binding.content.branchCode.setText(response.getBankBranchCode());

        binding.content.accountNumber.setText(response.getBankAccountNumber());

        binding.content.beneficiaryName.setText(response.getBeneficiaryName());

        // Both spinners must get their adapters before the setSelection calls below, because
        // findSpinnerPosition searches the spinner's current items.
        setupSpinner(binding.content.accountTypeSpinner,
                Arrays.asList(getResources().getStringArray(R.array.bank_account_types)));

        setupSpinner(binding.content.bankSpinner, StreamSupport.stream(response.getBanks())
                .map(Bank::getDisplayName)
                .collect(Collectors.toList())
        );

        // If the saved bank name matches no item, findSpinnerPosition returns 0, so the first
        // entry is selected.
        binding.content.bankSpinner.setSelection(viewModel.findSpinnerPosition(binding.content.bankSpinner, response.getBankName()));

        binding.content.accountTypeSpinner.setSelection(viewModel
                .findSpinnerPosition(binding.content.accountTypeSpinner,
                        BankAccountType.getValue(response.getBankAccountType()).getDisplayName()));
    }

    private void onViewActionClick(View v) {
        menuHandler.openPendingRequest(this);
    }

    /**
     * Installs the item list, selects the first item without animation, and makes the spinner
     * focusable so that clearFocus on selection has an effect.
     */
    public final void setupSpinner(@NonNull Spinner spinner, @NonNull List<String> supportData) {
        spinner.setAdapter(new SpinnerTextAdapter(this, R.layout.spinner_text_layout, supportData));
        spinner.setSelection(0, false);
        spinner.setFocusable(true);
        spinner.setFocusableInTouchMode(true);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinner.clearFocus();

                // The error text is cleared only when position 0 is selected; other selections
                // keep whatever error the view shows.
                if (position == 0) {
                    clearSpinnerError(spinner);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                clearSpinnerError(spinner);
            }
        });

        spinner.setOnTouchListener((v, event) -> onSpinnerTouched(spinner, v, event));
    }

    private void onEditAccountClick(View view) {
        menuHandler.openPendingRequest(this);
    }

    /**
     * Returning true consumes the touch, so the popup opens only through performClick, and the
     * keyboard is hidden first so it doesn't cover the list.
     */
    private boolean onSpinnerTouched(Spinner spinner, View v, MotionEvent event) {
        spinner.performClick();
        hideKeyboard(this);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A pending request was withdrawn
        if (resultCode == RESULT_OK && requestCode == 1039) {
            getDialogHandler().show(binding.coordinator, getString(R.string.payout_request_withdrawn_success));
            viewModel.load();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_submit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_submit_item_submit) {
            onSubmitClicked();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * canSubmit reads flags that setBankName and setAccountType only update inside submitRequest.
     * This first check therefore sees the spinner state from the previous attempt, and submit
     * checks again after the update.
     */
    public final void onSubmitClicked() {
        if (viewModel.canSubmit()) {
            hideKeyboard(this);

            // An existing pending request would be replaced, so the user must confirm first;
            // choosing No does nothing.
            if (viewModel.hasPendingRequest()) {
                showReplaceDialog();
            } else {
                submitRequest();
            }
        }
    }

    public final void showReplaceDialog() {
        getMessageHandler().showConfirmation(getString(R.string.payout_request_pending_replaced),
                getString(R.string.payout_request_yes),
                this::onReplaceConfirmed,
                getString(R.string.payout_request_no),
                (dialog, which) -> {});
    }

    private void onReplaceConfirmed(DialogInterface dialog, int which) {
        submitRequest();
    }

    public final void clearSpinnerError(@NonNull Spinner spinner) {
        if (spinner.getSelectedView() != null) {
            ((TextView) spinner.getSelectedView()).setError("");
        }
    }

    public final void submitRequest() {
        // A spinner with no selection sends an empty string, which setBankName and setAccountType
        // both treat as not selected.
        viewModel.setBankName(binding.content.bankSpinner.getSelectedItem() == null
                ? ""
                : binding.content.bankSpinner.getSelectedItem().toString());

        viewModel.setAccountType(binding.content.accountTypeSpinner.getSelectedItem() != null
                ? binding.content.accountTypeSpinner.getSelectedItem().toString()
                : "");

        viewModel.submit();
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/myaccount/payout/";
    }
}
