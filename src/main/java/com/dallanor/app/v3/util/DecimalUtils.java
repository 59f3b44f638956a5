package com.dallanor.app.v3.util;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats decimal numbers for display with at most two decimals and no trailing zeros, e.g. 2.0
 * gives "2", 3.456 gives "3.46". Null gives "0".
 */
public final class DecimalUtils {

    private DecimalUtils() {
    }

    public static String format(@Nullable Double value) {
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return format.format(value == null ? 0.0 : value);
    }
}
