package com.dallanor.app.v3.util;

import com.dallanor.app.v3.enums.TradeType;

/** Money amounts and the colour of a listing's trade type. */
public final class MoneyFormatter {

    private MoneyFormatter() {
    }

    public static String format(double amount) {
        return AmountFormatter.format(amount);
    }

    /** The bar colour of a trade type id: buy now blue, auction green, classified dark green. */
    public static int tradeTypeColor(int tradeTypeId) {
        if (tradeTypeId == TradeType.ENGLISH_AUCTION.getItemId()) {
            return 0xFF4CAF50;
        }
        if (tradeTypeId == TradeType.CLASSIFIED_CONTACT.getItemId()) {
            return 0xFF2E5E3A;
        }
        return 0xFF1E88E5;
    }
}
