/*
 * Shows the credit card payment screen for a seller account payment: createIntent stores the
 * amount under the AMOUNT extra, and onCreate formats that amount into the amount text. The credit
 * card fragment's initAmount reads the same extra key from its host activity's intent, so the two
 * keys must stay identical.
 */
package com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;

import com.dallanor.app.databinding.AccountPaymentCreditCardActivityBinding;
import com.dallanor.app.v3.util.AmountFormatter;

public class AccountPaymentCreditCardActivity extends BaseActivity
{
    public AccountPaymentCreditCardActivityBinding binding;

    public static Intent createIntent(Context context, double amount)
    {
        Intent result = new Intent(context, AccountPaymentCreditCardActivity.class);
        result.putExtra("com.dallanor.app.AMOUNT", amount);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setDefaultMenuEnabled(false);

        binding = DataBindingUtil.setContentView(this, R.layout.account_payment_credit_card_activity);

        // A missing extra falls back to 0, so the screen shows a formatted zero rather than
        // failing.
        binding.amount.amountText.setText(AmountFormatter.format(getIntent().getDoubleExtra("com.dallanor.app.AMOUNT", 0)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returning false handles no menu item here, so item selections fall through to the
        // handlers of any attached fragments.
        return false;
    }

    @Nullable
    @Override
    public String getTrackingPath()
    {
        return "/mybidorbuy/seller/myaccount/pay/creditcard";
    }
}
