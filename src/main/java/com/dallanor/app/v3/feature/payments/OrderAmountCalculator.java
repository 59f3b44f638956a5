package com.dallanor.app.v3.feature.payments;

import androidx.annotation.Nullable;

import com.dallanor.app.v3.model.OrderDetail;
import com.dallanor.app.v3.util.AmountFormatter;

/**
 * What is still to pay on an order: its total less what was paid, never below zero.
 */
public final class OrderAmountCalculator {

    private OrderAmountCalculator() {
    }

    public static double getAmount(@Nullable OrderDetail orderDetail) {
        return orderDetail == null ? 0 : Math.max(0, orderDetail.getTotalAmount() - orderDetail.getTotalPaidAmount());
    }

    /** The amount as a payment form's field takes it, e.g. "799.00". */
    public static String getAmountText(@Nullable OrderDetail orderDetail) {
        return AmountFormatter.toAmount(getAmount(orderDetail));
    }

    public static boolean hasNoAmount(@Nullable OrderDetail orderDetail) {
        return getAmount(orderDetail) <= 0;
    }

    public static boolean shouldShowAmount(@Nullable OrderDetail orderDetail) {
        return !hasNoAmount(orderDetail);
    }
}
