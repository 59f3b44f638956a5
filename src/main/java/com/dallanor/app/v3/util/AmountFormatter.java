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
}
