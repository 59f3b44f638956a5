package com.dallanor.app.v3.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money as the app shows it, e.g. 1234.5 as "R 1 234.50".
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    public static String format(final double aAmount) {
        final DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.ROOT);
        symbols.setGroupingSeparator(' ');
        return "R " + new DecimalFormat("#,##0.00", symbols).format(aAmount);
    }

    /** The same as {@link #format}, e.g. "R 1 234.50". */
    public static String formatCurrency(final double aAmount) {
        return format(aAmount);
    }

    /** The amount as a form field takes it, e.g. 1234.5 as "1234.50". */
    public static String formatAmount(final double aAmount) {
        return new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(aAmount);
    }
}
