/*
 * Lets the seller choose how to pay an account amount: the amount passed to createIntent is shown
 * formatted, the credit card button forwards that same amount to the credit card payment screen,
 * and the EFT button opens the EFT screen without it. A warning is shown when the user is not
 * logged in.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;

import com.dallanor.app.databinding.AccountPaymentSelectionActivityBinding;
import com.dallanor.app.v3.util.AmountFormatter;

public class AccountPaymentSelectionActivity extends BaseActivity
{
    public static Intent createIntent(@NonNull Context context, double amount)
    {
        Intent result = new Intent(context, AccountPaymentSelectionActivity.class);
        result.putExtra("com.dallanor.app.AMOUNT", amount);
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AccountPaymentSelectionActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.account_payment_selection_activity);


        binding.section.creditCardButton.setOnClickListener(this::onCreditCardClick);
        binding.section.eftButton.setOnClickListener(this::onEftClick);

        binding.section.amountText.setText(AmountFormatter.format(getIntent().getDoubleExtra("com.dallanor.app.AMOUNT", 0)));

        binding.section.warning.setVisibility(isLoggedIn() ? View.INVISIBLE : View.VISIBLE);
    }

    private void onCreditCardClick(View v)
    {
        // Re-reads the extra, defaulting to 0 if absent, so the credit card screen receives the
        // same amount this screen showed.
        menuHandler.openCreditCardPayment(this, getIntent().getDoubleExtra("com.dallanor.app.AMOUNT", 0));
    }

    private void onEftClick(View v)
    {
        menuHandler.openEftPayment(this);
    }

    @Nullable
    @Override
    public String getTrackingPath()
    {
        return "/mybidorbuy/seller/myaccount/pay/";
    }
}
