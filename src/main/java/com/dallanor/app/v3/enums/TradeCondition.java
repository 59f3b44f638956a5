package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Condition of the item on sale. UNSPECIFIED (-1) stands for "any condition" in searches; a
 * new listing starts as NEW, whose id 0 is also the default of SellAnItemListing's int field.
 */
public class TradeCondition extends EnumListItem {

    public static final int LIST_ID = 1012;

    public static final TradeCondition UNSPECIFIED =
            new TradeCondition(-1, "UNSPECIFIED", "Any", false, 0, 0, null, null, null);
    public static final TradeCondition NEW =
            new TradeCondition(0, "NEW", "New", false, 0, 0, null, null, null);
    public static final TradeCondition SECOND_HAND =
            new TradeCondition(1, "SECOND_HAND", "Second Hand", false, 0, 0, null, null, null);
    public static final TradeCondition REFURBISHED =
            new TradeCondition(2, "REFURBISHED", "Refurbished", false, 0, 0, null, null, null);

    private static final Map<String, TradeCondition> mShortNameToValuesMap = new LinkedHashMap<>();

    static {
        // Insertion order is the order getValues() returns.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(NEW.getShortName(), NEW);
        mShortNameToValuesMap.put(SECOND_HAND.getShortName(), SECOND_HAND);
        mShortNameToValuesMap.put(REFURBISHED.getShortName(), REFURBISHED);
    }

    private TradeCondition(int id, String shortName, String displayName, boolean isSelected, int displayOrder,
            int defaultSelection, String custom1, String custom2, String custom3) {
        super(LIST_ID, id, shortName, displayName, isSelected, displayOrder, defaultSelection, custom1, custom2, custom3);
    }

    /**
     * Returns the map itself, not a copy.
     */
    public static Map<String, TradeCondition> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    public static Collection<TradeCondition> getValues() {
        return mShortNameToValuesMap.values();
    }

    public static TradeCondition getValue(int id) throws NoSuchElementException {
        TradeCondition result = getValueOrNull(id);
        if (result == null) {
            throw new NoSuchElementException("No TradeCondition with id: " + id);
        }
        return result;
    }

    public static TradeCondition getValueOrDefault(int id, TradeCondition defaultValue) {
        TradeCondition result = getValueOrNull(id);
        return result != null ? result : defaultValue;
    }

    /**
     * Any id without a constant gives null.
     */
    public static TradeCondition getValueOrNull(int id) {
        switch (id) {
            case -1:
                return UNSPECIFIED;
            case 0:
                return NEW;
            case 1:
                return SECOND_HAND;
            case 2:
                return REFURBISHED;
        }
        return null;
    }

    public static TradeCondition getValue(String shortNameOrId) throws NoSuchElementException {
        TradeCondition result = getValueOrNull(shortNameOrId);
        if (result == null) {
            throw new NoSuchElementException("No TradeCondition with short name or id: " + shortNameOrId);
        }
        return result;
    }

    public static TradeCondition getValueOrDefault(String shortNameOrId, TradeCondition defaultValue) {
        TradeCondition result = getValueOrNull(shortNameOrId);
        return result != null ? result : defaultValue;
    }

    /**
     * Numeric text is resolved by id only. Other text is trimmed and matched case-sensitively
     * against the short names. Null text throws NullPointerException at trim().
     */
    public static TradeCondition getValueOrNull(String shortNameOrId) {
        try {
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
