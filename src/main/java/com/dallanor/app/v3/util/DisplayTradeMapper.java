package com.dallanor.app.v3.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallanor.app.v3.model.DisplayTrade;
import com.dallanor.app.v3.model.Trade;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns trades into {@link DisplayTrade}s: a copy of every trade field plus the display texts the
 * lists show (prices as "R 1 234.00", the bid count).
 */
public final class DisplayTradeMapper {

    private DisplayTradeMapper() {
    }

    /**
     * @param aFixedPrice true when the trade is shown as a buy-now offer: its display price is the
     *                    buy-now amount, otherwise the current bid (either falls back to the
     *                    trade's amount when it is 0)
     */
    @NonNull
    public static DisplayTrade toDisplayTrade(@NonNull final Trade aTrade, final boolean aFixedPrice) {
        final DisplayTrade displayTrade = new DisplayTrade();
        copyTradeFields(aTrade, displayTrade);

        double price = aFixedPrice ? aTrade.getBuyNowAmount() : aTrade.getCurrentBidAmount();
        if (price <= 0) {
            price = aTrade.getAmount();
        }
        displayTrade.setFormattedAmount(AmountFormatter.format(price));
        displayTrade.setFormattedBuyNowAmount(AmountFormatter.format(aTrade.getBuyNowAmount()));
        displayTrade.setFormattedCurrentBidAmount(AmountFormatter.format(aTrade.getCurrentBidAmount()));
        displayTrade.setHasRecommendedRetailPrice(aTrade.getRecommendedRetailPrice() > 0);
        displayTrade.setFormattedRecommendedRetailPrice(AmountFormatter.format(aTrade.getRecommendedRetailPrice()));
        displayTrade.setFormattedBidsCount(aTrade.getBidCount() == 1 ? "1 bid" : aTrade.getBidCount() + " bids");
        return displayTrade;
    }

    /**
     * Maps each trade with {@link #toDisplayTrade}; null gives an empty list.
     */
    @NonNull
    public static List<DisplayTrade> toDisplayTrades(@Nullable final List<? extends Trade> aTrades,
                                                     final boolean aFixedPrice) {
        final List<DisplayTrade> displayTrades = new ArrayList<>();
        if (aTrades != null) {
            for (Trade trade : aTrades) {
                displayTrades.add(toDisplayTrade(trade, aFixedPrice));
            }
        }
        return displayTrades;
    }

    /**
     * Trade has no copy constructor, so its fields are copied one by one; a DisplayTrade is a
     * Trade and holds every one of them.
     */
    private static void copyTradeFields(final Trade aSource, final DisplayTrade aTarget) {
        for (Field field : Trade.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(aTarget, field.get(aSource));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot copy Trade." + field.getName(), e);
            }
        }
    }
}
