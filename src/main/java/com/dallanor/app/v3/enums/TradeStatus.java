/*
 * Defines the four life-cycle values of a listing, each made once and registered by short name in
 * a map that keeps insertion order. Int lookups go through a switch over the ids -1 to 2. Text
 * lookups try an int parse first and fall back to the trimmed short name. getValueOrNull in each
 * form does the lookup: getValue wraps it to throw NoSuchElementException, and getValueOrDefault
 * wraps it to return a fallback.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Life cycle of a listing: LOADED (scheduled, not yet open), OPEN and CLOSED. UNSPECIFIED is
 * used when a trade carries no status.
 */
public class TradeStatus extends EnumListItem {

    /**
     * Handed to the superclass for every constant, so all TradeStatus values share this list id.
     */
    public static final int LIST_ID = 1011;

    public static final TradeStatus UNSPECIFIED =
            new TradeStatus(-1, "UNSPECIFIED", "Unspecified", false, 0, 0, null, null, null);
    public static final TradeStatus LOADED =
            new TradeStatus(0, "LOADED", "Loaded", false, 0, 0, null, null, null);
    public static final TradeStatus OPEN =
            new TradeStatus(1, "OPEN", "Open", false, 0, 0, null, null, null);
    public static final TradeStatus CLOSED =
            new TradeStatus(2, "CLOSED", "Closed", false, 0, 0, null, null, null);

    /**
     * Declared after the constants so that the static block below sees them already built;
     * swapping that order would call getShortName() on a null constant.
     */
    private static final Map<String, TradeStatus> mShortNameToValuesMap = new LinkedHashMap<>();

    static {
        // Insertion order is the order getValues() returns.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(LOADED.getShortName(), LOADED);
        mShortNameToValuesMap.put(OPEN.getShortName(), OPEN);
        mShortNameToValuesMap.put(CLOSED.getShortName(), CLOSED);
    }

    private TradeStatus(int id, String shortName, String displayName, boolean isSelected, int displayOrder,
            int defaultSelection, String custom1, String custom2, String custom3) {
        super(LIST_ID, id, shortName, displayName, isSelected, displayOrder, defaultSelection, custom1, custom2, custom3);
    }

    /**
     * Returns the map itself, not a copy.
     */
    public static Map<String, TradeStatus> getShortNameToValuesMap() {
        // Any change made through the returned map also changes what getValues() returns and what
        // the text lookups find.
        return mShortNameToValuesMap;
    }

    public static Collection<TradeStatus> getValues() {
        // Returns a live view in insertion order (UNSPECIFIED, LOADED, OPEN, CLOSED); removing an
        // element through it also removes it from the map.
        return mShortNameToValuesMap.values();
    }

    /**
     * Example: getValue(3) throws with the message "No TradeStatus with id: 3".
     */
    public static TradeStatus getValue(int id) throws NoSuchElementException {
        TradeStatus result = getValueOrNull(id);
        if (result == null) {
            throw new NoSuchElementException("No TradeStatus with id: " + id);
        }
        return result;
    }

    public static TradeStatus getValueOrDefault(int id, TradeStatus defaultValue) {
        TradeStatus result = getValueOrNull(id);
        return result != null ? result : defaultValue;
    }

    /**
     * Any id without a constant gives null.
     */
    public static TradeStatus getValueOrNull(int id) {
        // The ids are contiguous from -1 to 2; any other value, such as 3 or Integer.MIN_VALUE,
        // gives null.
        switch (id) {
            case -1:
                return UNSPECIFIED;
            case 0:
                return LOADED;
            case 1:
                return OPEN;
            case 2:
                return CLOSED;
        }
        return null;
    }

    /**
     * "1", "OPEN" and " OPEN " all give OPEN, while "open" throws, because the name match is
     * case-sensitive.
     */
    public static TradeStatus getValue(String shortNameOrId) throws NoSuchElementException {
        TradeStatus result = getValueOrNull(shortNameOrId);
        if (result == null) {
            throw new NoSuchElementException("No TradeStatus with short name or id: " + shortNameOrId);
        }
        return result;
    }

    /**
     * A null defaultValue makes this behave like getValueOrNull(String).
     */
    public static TradeStatus getValueOrDefault(String shortNameOrId, TradeStatus defaultValue) {
        TradeStatus result = getValueOrNull(shortNameOrId);
        return result != null ? result : defaultValue;
    }

    /**
     * Numeric text is resolved by id only. Other text is trimmed and matched case-sensitively
     * against the short names. Null text throws NullPointerException at trim().
     */
    public static TradeStatus getValueOrNull(String shortNameOrId) {
        try {
            // Digit-only text that parses but matches no id, such as "7", returns null from here
            // and is never tried as a short name.
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
