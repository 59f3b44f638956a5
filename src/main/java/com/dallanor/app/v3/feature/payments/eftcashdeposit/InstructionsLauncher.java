package com.dallanor.app.v3.feature.payments.eftcashdeposit;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.model.Bank;
import com.dallanor.app.v3.model.OrderDetail;

/**
 * Opens the EFT or cash-deposit instructions of the bank picked for an order.
 */
public final class InstructionsLauncher {

    private InstructionsLauncher() {
    }

    public static void start(@NonNull Activity activity, @NonNull Bank bank, @NonNull OrderDetail orderDetail,
                             boolean isEft) {
        activity.startActivity(InstructionsActivity.createIntent(activity, bank, orderDetail, isEft));
    }
}
