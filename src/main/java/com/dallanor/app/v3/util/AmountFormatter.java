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

    /** The amount a {@link #format} text shows, e.g. "R 1 234.50" gives 1234.5; 0 for no number. */
    public static double parse(final String aText) {
        final String digits = aText.replaceAll("[^0-9.\\-]", "");
        return digits.isEmpty() ? 0 : Double.parseDouble(digits);
    }

    /** The amount of one unit of a bid, formatted; throws NumberFormatException for text that is no amount. */
    public static String calculateBidAmount(final String aAmount, final String aQuantity) {
        Integer.parseInt(aQuantity);
        return format(Double.parseDouble(aAmount));
    }

    /** The amount times the quantity, formatted; throws NumberFormatException for text that is no number. */
    public static String calculateTotal(final String aAmount, final String aQuantity) {
        return format(Double.parseDouble(aAmount) * Integer.parseInt(aQuantity));
    }

    public static String calculateBidTotal(final String aAmount, final String aQuantity) {
        return calculateTotal(aAmount, aQuantity);
    }

    public static String formatTotalAmount(final String aAmount, final String aQuantity) {
        return calculateTotal(aAmount, aQuantity);
    }

    /** The amount as an input field takes it, e.g. 1234.5 as "1234.50". */
    public static String toAmount(final double aAmount) {
        return String.format(Locale.ROOT, "%.2f", aAmount);
    }

    /** The same as {@link #format}, e.g. "R 1 234.50". */
    public static String formatCurrency(final double aAmount) {
        return format(aAmount);
    }

    /** The same as {@link #toAmount}, e.g. 1234.5 as "1234.50". */
    public static String formatAmount(final double aAmount) {
        return toAmount(aAmount);
    }
}
