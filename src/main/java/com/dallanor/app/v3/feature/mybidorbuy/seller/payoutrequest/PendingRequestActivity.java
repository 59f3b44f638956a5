/*
 * Shows the user's pending payout request and lets them withdraw it after a confirmation dialog.
 * It uses its own PayoutRequestViewModel, loads the payout data on first creation, and binds the
 * response straight into the layout. The dialogShowing flag is saved with the instance state so a
 * recreated activity shows the dialog again. A successful withdrawal sets RESULT_OK and finishes,
 * handing the outcome back to the caller.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.payoutrequest;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.PayoutRequestResponse;
import com.dallanor.app.v3.model.Resource;

import javax.inject.Inject;

import com.dallanor.app.databinding.PayoutRequestPendingActivityBinding;
import com.dallanor.app.v3.util.ResourceUtils;

public class PendingRequestActivity extends BaseActivity {

    public final String KEY_DIALOG_SHOWING = "KEY_DIALOG_SHOWING";

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public PayoutRequestViewModel viewModel;

    public PayoutRequestPendingActivityBinding binding;

    /**
     * True from the moment the withdraw dialog opens until the user presses either button;
     * onSaveInstanceState stores it.
     */
    public boolean dialogShowing;

    public static Intent createIntent(@NonNull Activity from) {
        return new Intent(from, PendingRequestActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.payout_request_pending_activity);

        viewModel = new ViewModelProvider(this, viewModelFactory)
                .get(PayoutRequestViewModel.class);


        bindViewState();

        observeViewModel();

        // On recreation no reload is started; instead the confirmation dialog is shown again if it
        // was open, because it does not survive recreation by itself.
        if (isFirstCreate(savedInstanceState)) {
            viewModel.load();
        } else if (savedInstanceState.getBoolean(KEY_DIALOG_SHOWING)) {
            showWithdrawDialog();
        }
    }

    @Nullable
    @Override
    public String getTrackingPath() {
        return "/mybidorbuy/seller/myaccount/payout/existing";
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(KEY_DIALOG_SHOWING, dialogShowing);
    }

    public final void observeViewModel() {
        viewModel.getWithdrawResult().observe(this, this::onWithdrawResult);

        viewModel.getPayoutResponse().observe(this, this::onPayoutLoaded);
    }

    private void onWithdrawResult(Resource resource) {
        binding.content.setResource(resource);

        if (ResourceUtils.isSuccess(resource)) {
            // The caller learns of the withdrawal only through this result code, so it must be set
            // before finish.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void onPayoutLoaded(Resource resource) {
        binding.content.setResource(resource);

        if (ResourceUtils.isSuccess(resource)) {
            binding.content.setResponse(((PayoutRequestResponse) resource.getResponse()));
        }
    }

    public final void bindViewState() {
        // INVISIBLE keeps the view's layout space when the user is logged in, and the view shows
        // only when the user is logged out.
        binding.content.loggedOutView.setVisibility(isLoggedIn() ? View.INVISIBLE : View.VISIBLE);

        binding.content.withdrawButton.setOnClickListener(this::onWithdrawClick);
    }

    private void onWithdrawClick(View v) {
        showWithdrawDialog();
    }

    public final void showWithdrawDialog() {
        dialogShowing = true;

        getMessageHandler().showConfirmation(getString(R.string.payout_request_withdraw_confirmation),
                getString(R.string.payout_request_withdraw),
                this::onWithdrawConfirmed,
                getString(R.string.payout_request_cancel),
                this::onWithdrawCancelled);
    }

    private void onWithdrawCancelled(DialogInterface dialog, int which) {
        dialogShowing = false;
    }

    /**
     * The flag is reset before the request so a recreation during the withdraw call does not show
     * the dialog again.
     */
    private void onWithdrawConfirmed(DialogInterface dialog, int which) {
        dialogShowing = false;
        viewModel.requestWithdraw();
    }
}
