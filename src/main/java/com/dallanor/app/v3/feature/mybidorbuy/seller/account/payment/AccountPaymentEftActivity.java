/*
 * Shows the seller account's EFT payment details: onCreate binds the layout, shows a warning when
 * the user is not logged in, gets an AccountPaymentViewModel, observes its payment result and asks
 * it to fetch only on first creation. Each result is pushed into the content binding, and on
 * success the closing balance and response details are filled in. The done menu item just finishes
 * the activity.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.EftAccountPaymentResponse;
import com.dallanor.app.v3.model.Resource;

import com.dallanor.app.databinding.AccountPaymentEftActivityBinding;
import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.ResourceUtils;

public class AccountPaymentEftActivity extends BaseActivity
{
    public AccountPaymentEftActivityBinding binding;

    public ViewModelProvider.Factory viewModelFactory;

    public static Intent createIntent(@NonNull Context context)
    {
        return new Intent(context, AccountPaymentEftActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setDefaultMenuEnabled(false);

        binding = DataBindingUtil.setContentView(this, R.layout.account_payment_eft_activity);
        // INVISIBLE rather than GONE keeps the warning's space in the layout when logged in.
        binding.content.warning.setVisibility(isLoggedIn() ? View.INVISIBLE : View.VISIBLE);

        AccountPaymentViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(AccountPaymentViewModel.class);
        viewModel.getPaymentResult().observe(this, this::onAccountResourceChanged);

        // A recreated activity gets the same retained view model, whose LiveData hands its last
        // result to the new observer, so no new fetch is started.
        if (isFirstCreate(savedInstanceState))
            viewModel.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_done)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onAccountResourceChanged(Resource<EftAccountPaymentResponse> resources)
    {
        // The resource is bound on every update, whatever its status, before the success branch.
        binding.content.setResource(resources);

        // Balance and response fields are written only on success with a non-null response, so
        // they keep their previous values otherwise.
        if (ResourceUtils.isSuccess(resources) && resources.getResponse() != null)
        {
            binding.balance.closingBalance.setText(AmountFormatter.format(resources.getResponse().getClosingBalance()));
            binding.content.setResponse(resources.getResponse());
        }
    }

    @Nullable
    @Override
    public String getTrackingPath()
    {
        return "/mybidorbuy/seller/myaccount/pay/eft";
    }
}
