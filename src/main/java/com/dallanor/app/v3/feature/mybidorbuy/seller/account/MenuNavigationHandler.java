package com.dallanor.app.v3.feature.mybidorbuy.seller.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.feature.mybidorbuy.seller.account.payment.AccountPaymentSelectionActivity;

/**
 * The account statement's ways on: paying the account, and its messages.
 */
public final class MenuNavigationHandler {

    private MenuNavigationHandler() {
    }

    /** Pays the overdue amount: the payment choice, without an amount of the statement's. */
    public static void openPayment(Context context) {
        context.startActivity(new Intent(context, AccountPaymentSelectionActivity.class));
    }

    /** Pays the closing balance shown on the statement. */
    public static void openBalancePayment(Context context, double amount) {
        context.startActivity(AccountPaymentSelectionActivity.createIntent(context, amount));
    }

    public static void showError(Activity activity, int messageResource) {
        ((BaseActivity) activity).getMessageHandler().showMessage(activity.getString(messageResource));
    }

    public static void showInfo(Activity activity, int messageResource) {
        ((BaseActivity) activity).getDialogHandler().show(activity.findViewById(android.R.id.content),
                activity.getString(messageResource));
    }
}
