/*
 * Defines the fixed set of listing trade types as constants of list 1010 and resolves them from an
 * int id or from text. Each constant goes through the private constructor, which passes LIST_ID,
 * its id, short name and display name to EnumListItem, with false, zeros and nulls for the rest. A
 * static block fills an insertion-ordered map keyed by short name, which backs getValues() and
 * text lookups. Id lookups go through a switch instead. The throwing and defaulting variants of
 * getValue all delegate to getValueOrNull, so a new constant needs both a switch case and a map
 * entry.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * How a listing is sold. UNSPECIFIED (-1) stands for "any type" in searches and filters; the
 * search filter sheet maps the -1 option value back to it.
 */
public class TradeType extends EnumListItem {

    /**
     * Passed to the superclass by the constructor, so every TradeType constant carries this same
     * list id.
     */
    public static final int LIST_ID = 1010;

    public static final TradeType UNSPECIFIED =
            new TradeType(-1, "UNSPECIFIED", "Any", false, 0, 0, null, null, null);
    public static final TradeType ENGLISH_AUCTION =
            new TradeType(1, "ENGLISH_AUCTION", "Auction", false, 0, 0, null, null, null);
    public static final TradeType FIXED_PRICE =
            new TradeType(2, "FIXED_PRICE", "Fixed Price", false, 0, 0, null, null, null);
    public static final TradeType CLASSIFIED_CONTACT =
            new TradeType(3, "CLASSIFIED_CONTACT", "Classified", false, 0, 0, null, null, null);
    public static final TradeType PERSONAL_OFFER =
            new TradeType(4, "PERSONAL_OFFER", "Personal Offer", false, 0, 0, null, null, null);

    /**
     * Keyed by short name and filled by the static block below. That block must stay after the
     * constants, because static initialisers run in text order and a constant still null there
     * would throw at getShortName().
     */
    private static final Map<String, TradeType> mShortNameToValuesMap = new LinkedHashMap<>();

    static {
        // Insertion order is the order getValues() returns.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(ENGLISH_AUCTION.getShortName(), ENGLISH_AUCTION);
        mShortNameToValuesMap.put(FIXED_PRICE.getShortName(), FIXED_PRICE);
        mShortNameToValuesMap.put(CLASSIFIED_CONTACT.getShortName(), CLASSIFIED_CONTACT);
        mShortNameToValuesMap.put(PERSONAL_OFFER.getShortName(), PERSONAL_OFFER);
    }

    private TradeType(int id, String shortName, String displayName, boolean isSelected, int displayOrder,
            int defaultSelection, String custom1, String custom2, String custom3) {
        super(LIST_ID, id, shortName, displayName, isSelected, displayOrder, defaultSelection, custom1, custom2, custom3);
    }

    /**
     * Returns the map itself, not a copy.
     */
    public static Map<String, TradeType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    public static Collection<TradeType> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * Throws instead of returning null. For example, getValue(0) throws NoSuchElementException
     * because 0 has no case in the switch.
     */
    public static TradeType getValue(int id) throws NoSuchElementException {
        TradeType result = getValueOrNull(id);
        if (result == null) {
            throw new NoSuchElementException("No TradeType with id: " + id);
        }
        return result;
    }

    /**
     * Example: getValueOrDefault(7, FIXED_PRICE) returns FIXED_PRICE, while getValueOrDefault(-1,
     * FIXED_PRICE) returns UNSPECIFIED, since -1 is a real id here.
     */
    public static TradeType getValueOrDefault(int id, TradeType defaultValue) {
        TradeType result = getValueOrNull(id);
        return result != null ? result : defaultValue;
    }

    /**
     * Any id without a constant gives null.
     */
    public static TradeType getValueOrNull(int id) {
        // Ids are matched here and not through the map, so a constant put in the map but left out
        // of this switch is found by short name only.
        switch (id) {
            case -1:
                return UNSPECIFIED;
            case 1:
                return ENGLISH_AUCTION;
            case 2:
                return FIXED_PRICE;
            case 3:
                return CLASSIFIED_CONTACT;
            case 4:
                return PERSONAL_OFFER;
        }
        return null;
    }

    public static TradeType getValue(String shortNameOrId) throws NoSuchElementException {
        TradeType result = getValueOrNull(shortNameOrId);
        if (result == null) {
            throw new NoSuchElementException("No TradeType with short name or id: " + shortNameOrId);
        }
        return result;
    }

    public static TradeType getValueOrDefault(String shortNameOrId, TradeType defaultValue) {
        TradeType result = getValueOrNull(shortNameOrId);
        return result != null ? result : defaultValue;
    }

    /**
     * Numeric text is resolved by id only. Other text is trimmed and matched case-sensitively
     * against the short names. Null text throws NullPointerException at trim().
     */
    public static TradeType getValueOrNull(String shortNameOrId) {
        try {
            // Integer.parseInt does not trim, so " 2" throws and falls to the map lookup, where
            // the trimmed "2" matches no short name and gives null. "-1" parses and gives
            // UNSPECIFIED. A number without a constant, such as "9", gives null without trying the
            // map.
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
