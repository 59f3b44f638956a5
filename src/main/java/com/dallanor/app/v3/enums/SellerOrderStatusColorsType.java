/*
 * Defines eleven order-status colour values, ids 0 to 10, whose short names embed a two-digit
 * index and a colour, and resolves them from an int id, a numeric string or a short name. After
 * the constants are built, the static block registers each one in a LinkedHashMap keyed by short
 * name, and the int lookup is a switch. Unlike the sibling types, the string lookup first rejects
 * null or empty input through Android's TextUtils, returning null for both.
 */
package com.dallanor.app.v3.enums;

import android.text.TextUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class SellerOrderStatusColorsType extends EnumListItem {
    public static final int LIST_ID = 5671;
    /**
     * String lookup keys on these short names, such as "orderStatus00White", not on the full
     * names, so "White" does not resolve.
     */
    public static final SellerOrderStatusColorsType WHITE = new SellerOrderStatusColorsType(0, "orderStatus00White", "White", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType BLUE = new SellerOrderStatusColorsType(1, "orderStatus01Blue", "Blue", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType BROWN = new SellerOrderStatusColorsType(2, "orderStatus02Brown", "Brown", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType YELLOW = new SellerOrderStatusColorsType(3, "orderStatus03Yellow", "Yellow", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType RED = new SellerOrderStatusColorsType(4, "orderStatus04Red", "Red", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType GREEN = new SellerOrderStatusColorsType(5, "orderStatus05Green", "Green", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType LIGHT_BLUE = new SellerOrderStatusColorsType(6, "orderStatus06LightBlue", "Light blue", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType PURPLE = new SellerOrderStatusColorsType(7, "orderStatus07Purple", "Purple", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType KHAKI = new SellerOrderStatusColorsType(8, "orderStatus08Khaki", "Khaki", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType PLUM = new SellerOrderStatusColorsType(9, "orderStatus09Plum", "Plum", false, 0, 0, null, null, null);
    public static final SellerOrderStatusColorsType GREY = new SellerOrderStatusColorsType(10, "orderStatus10Grey", "Grey", false, 0, 0, null, null, null);
    /**
     * Populated once by the static block and returned directly by getShortNameToValuesMap, so
     * every caller shares its contents and order.
     */
    private static final Map<String, SellerOrderStatusColorsType> mShortNameToValuesMap = new LinkedHashMap<String, SellerOrderStatusColorsType>();

    private SellerOrderStatusColorsType(int xId, String xShortName, String xFullName, boolean xShowInNameLists, int xSortWeight, int xParentId, String xAncestorIds, String xDataAndroid, String xMetaData) {
        super(LIST_ID, xId, xShortName, xFullName, xShowInNameLists, xSortWeight, xParentId, xAncestorIds, xDataAndroid, xMetaData);
    }

    static {
        mShortNameToValuesMap.put(WHITE.getShortName(), WHITE);
        mShortNameToValuesMap.put(BLUE.getShortName(), BLUE);
        mShortNameToValuesMap.put(BROWN.getShortName(), BROWN);
        mShortNameToValuesMap.put(YELLOW.getShortName(), YELLOW);
        mShortNameToValuesMap.put(RED.getShortName(), RED);
        mShortNameToValuesMap.put(GREEN.getShortName(), GREEN);
        mShortNameToValuesMap.put(LIGHT_BLUE.getShortName(), LIGHT_BLUE);
        mShortNameToValuesMap.put(PURPLE.getShortName(), PURPLE);
        mShortNameToValuesMap.put(KHAKI.getShortName(), KHAKI);
        mShortNameToValuesMap.put(PLUM.getShortName(), PLUM);
        mShortNameToValuesMap.put(GREY.getShortName(), GREY);
    }

    public static Map<String, SellerOrderStatusColorsType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }
    
    /**
     * Throws NoSuchElementException for ids outside 0 to 10, such as 11 or -1.
     */
    public static SellerOrderStatusColorsType getValue(int id) throws NoSuchElementException {
        SellerOrderStatusColorsType valueOrNull = getValueOrNull(id);
        if (valueOrNull == null) throw new NoSuchElementException("No SellerOrderStatusColorsType with id: " + id);
        return valueOrNull;
    }

    /**
     * Falls back to defValue only on an unmatched id; a matched id ignores it.
     */
    public static SellerOrderStatusColorsType getValueOrDefault(int id, SellerOrderStatusColorsType defValue) {
        SellerOrderStatusColorsType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    /**
     * Each case must return the constant built with that id. Adding a colour needs a new constant,
     * a case here and a put in the static block.
     */
    public static SellerOrderStatusColorsType getValueOrNull(int id) {
        switch(id) {
                case 0: return WHITE;
                case 1: return BLUE;
                case 2: return BROWN;
                case 3: return YELLOW;
                case 4: return RED;
                case 5: return GREEN;
                case 6: return LIGHT_BLUE;
                case 7: return PURPLE;
                case 8: return KHAKI;
                case 9: return PLUM;
                case 10: return GREY;
            default:
                return null;
        }
    }

    /**
     * A values view in registration order, WHITE through GREY, which reflects any later changes to
     * the map.
     */
    public static Collection<SellerOrderStatusColorsType> getValues() {
        return mShortNameToValuesMap.values();
    }

    public static SellerOrderStatusColorsType getValueOrDefault(String key, SellerOrderStatusColorsType defValue) {
        SellerOrderStatusColorsType valueOrNull = getValueOrNull(key);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    /**
     * Unlike the int overload, the message reports the raw input, which may be either a short name
     * or an id.
     */
    public static SellerOrderStatusColorsType getValue(String shortNameOrId) throws NoSuchElementException {
        SellerOrderStatusColorsType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull == null) throw new NoSuchElementException("No SellerOrderStatusColorsType with short name or id: " + shortNameOrId);
        return valueOrNull;
    }
    
    /**
     * Trace: null or "" returns null at once; "4" parses to RED; "orderStatus04Red" fails parsing
     * and matches the trimmed key. "   " is not empty, so it fails parsing, trims to "" and finds
     * no key, which also gives null.
     */
    public static SellerOrderStatusColorsType getValueOrNull(String shortNameOrId) {
        SellerOrderStatusColorsType result;
        // TextUtils.isEmpty is true for null and for zero length, so neither reaches parseInt or
        // trim, and a null argument does not throw here.
        if (TextUtils.isEmpty(shortNameOrId)) {
            return null;
        }
        try {
            int valueId = Integer.parseInt(shortNameOrId);
            result = getValueOrNull(valueId);
        } catch (NumberFormatException e) {
            result = mShortNameToValuesMap.get(shortNameOrId.trim());
        }
        return result;
    }
}
