/*
 * Defines three seller-type filter values, ids 0 to 2, and resolves them from an int id, a numeric
 * string or a short name. Ids go through a switch and names through a short-name LinkedHashMap.
 * The static block registers VERIFIED_USER, USER_STORE and then ANY, so the map and getValues
 * order differ from id order.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class SellerType extends EnumListItem {
    public static final int LIST_ID = 2055;
    public static final SellerType ANY = new SellerType(0, "ANY", "Any", false, 0, 0, null, null, null);
    public static final SellerType VERIFIED_USER = new SellerType(1, "VERIFIED_USER", "Verified Sellers", false, 0, 0, null, "", null);
    public static final SellerType USER_STORE = new SellerType(2, "USER_STORE", "Stores", false, 0, 0, null, null, null);
    /**
     * Filled only by the static block, after all three constants exist.
     */
    private static final Map<String, SellerType> mShortNameToValuesMap = new LinkedHashMap<String, SellerType>();

    private SellerType(int xId, String xShortName, String xFullName, boolean xShowInNameLists, int xSortWeight, int xParentId, String xAncestorIds, String xDataAndroid, String xMetaData) {
        super(LIST_ID, xId, xShortName, xFullName, xShowInNameLists, xSortWeight, xParentId, xAncestorIds, xDataAndroid, xMetaData);
    }

    static {
        mShortNameToValuesMap.put(VERIFIED_USER.getShortName(), VERIFIED_USER);
        mShortNameToValuesMap.put(USER_STORE.getShortName(), USER_STORE);
        mShortNameToValuesMap.put(ANY.getShortName(), ANY);
    }

    public static Map<String, SellerType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }
    
    public static SellerType getValue(int id) throws NoSuchElementException {
        SellerType valueOrNull = getValueOrNull(id);
        if (valueOrNull == null) throw new NoSuchElementException("No SellerType with id: " + id);
        return valueOrNull;
    }

    public static SellerType getValueOrDefault(int id, SellerType defValue) {
        SellerType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    /**
     * Id 0 gives ANY, and any id other than 0, 1 or 2 gives null, which getValue turns into
     * NoSuchElementException.
     */
    public static SellerType getValueOrNull(int id) {
        switch(id) {
                case 0: return ANY;
                case 1: return VERIFIED_USER;
                case 2: return USER_STORE;
            default:
                return null;
        }
    }

    /**
     * Iterates VERIFIED_USER, USER_STORE, ANY, following insertion order rather than ids, so
     * callers needing id order must sort.
     */
    public static Collection<SellerType> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * defValue comes back only when the key resolves to nothing, for example "3" or "Stores".
     */
    public static SellerType getValueOrDefault(String key, SellerType defValue) {
        SellerType valueOrNull = getValueOrNull(key);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    public static SellerType getValue(String shortNameOrId) throws NoSuchElementException {
        SellerType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull == null) throw new NoSuchElementException("No SellerType with short name or id: " + shortNameOrId);
        return valueOrNull;
    }
    
    /**
     * "2" parses to USER_STORE; "ANY" fails parsing and matches the trimmed key; "" and unknown
     * names give null. Null input throws NullPointerException from trim after parseInt rejects it.
     */
    public static SellerType getValueOrNull(String shortNameOrId) {
        SellerType result;
        try {
            int valueId = Integer.parseInt(shortNameOrId);
            result = getValueOrNull(valueId);
        } catch (NumberFormatException e) {
            result = mShortNameToValuesMap.get(shortNameOrId.trim());
        }
        return result;
    }
}
