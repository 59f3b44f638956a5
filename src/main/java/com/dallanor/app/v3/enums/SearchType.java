/*
 * Defines twelve search-type values with ids 0 to 11 under LIST_ID, and resolves a value from an
 * int id, a numeric string or a short name. Static fields initialize in textual order, so all
 * constants exist before the static block registers them in a LinkedHashMap keyed by short name.
 * The int switch and that map are the two sources of truth, and the string, default and throwing
 * lookups all route through them.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class SearchType extends EnumListItem {
    public static final int LIST_ID = 2055;
    public static final SearchType SELLER_SEARCH = new SearchType(0, "SELLER_SEARCH", "Seller search", false, 0, 0, null, "", null);
    public static final SearchType CATEGORY_BROWSE = new SearchType(1, "CATEGORY_BROWSE", "Category browse", false, 0, 0, null, null, null);
    public static final SearchType TRADE_SEARCH = new SearchType(2, "TRADE_SEARCH", "Trade Search", false, 0, 0, null, null, null);
    /**
     * Its short name is SEARCH_WITHIN_CATEGORY, not the field name. String lookup by
     * "SEARCH_WITHIN_RESULTS" therefore returns null, while "SEARCH_WITHIN_CATEGORY" or "3"
     * returns this constant.
     */
    public static final SearchType SEARCH_WITHIN_RESULTS = new SearchType(3, "SEARCH_WITHIN_CATEGORY", "Search within results", false, 0, 0, null, null, null);
    public static final SearchType SEARCH_FROM_SUGGESTION_IN_CATEGORY = new SearchType(4, "SEARCH_FROM_SUGGESTION_IN_CATEGORY", "Search from suggestion within category", false, 0, 0, null, null, null);
    public static final SearchType PROMO_SEARCH = new SearchType(5, "PROMO_SEARCH", "Promotional search", false, 0, 0, null, "", null);
    public static final SearchType SELLER_LISTINGS_SEARCH = new SearchType(6, "SELLER_LISTINGS_SEARCH", "Seller listing search", false, 0, 0, null, "", null);
    public static final SearchType SAVED_SEARCH = new SearchType(7, "SAVED_SEARCH", "Saved search", false, 0, 0, null, "", null);
    public static final SearchType RECENT_SEARCH = new SearchType(8, "RECENT_SEARCH", "Recent search", false, 0, 0, null, "", null);
    public static final SearchType SUGGESTED_SEARCH = new SearchType(9, "SUGGESTED_SEARCH", "Suggested search", false, 0, 0, null, "", null);
    public static final SearchType SELLER_STORE = new SearchType(10, "SELLER_STORE", "Store", false, 0, 0, null, "", null);
    public static final SearchType USER_PROFILE = new SearchType(11, "USER_PROFILE", "User Profile", false, 0, 0, null, "", null);
    /**
     * The reference is final, but the map itself stays modifiable and is returned as-is by
     * getShortNameToValuesMap. Entries put there would be seen by the string lookup and by
     * getValues, though not by the int switch.
     */
    private static final Map<String, SearchType> mShortNameToValuesMap = new LinkedHashMap<String, SearchType>();

    /**
     * Private, so no code outside this class can create further values; each instance is tagged
     * with this class's LIST_ID.
     */
    private SearchType(int xId, String xShortName, String xFullName, boolean xShowInNameLists, int xSortWeight, int xParentId, String xAncestorIds, String xDataAndroid, String xMetaData) {
        super(LIST_ID, xId, xShortName, xFullName, xShowInNameLists, xSortWeight, xParentId, xAncestorIds, xDataAndroid, xMetaData);
    }

    static {
        mShortNameToValuesMap.put(SELLER_SEARCH.getShortName(), SELLER_SEARCH);
        mShortNameToValuesMap.put(CATEGORY_BROWSE.getShortName(), CATEGORY_BROWSE);
        mShortNameToValuesMap.put(TRADE_SEARCH.getShortName(), TRADE_SEARCH);
        mShortNameToValuesMap.put(SEARCH_WITHIN_RESULTS.getShortName(), SEARCH_WITHIN_RESULTS);
        mShortNameToValuesMap.put(SEARCH_FROM_SUGGESTION_IN_CATEGORY.getShortName(), SEARCH_FROM_SUGGESTION_IN_CATEGORY);
        mShortNameToValuesMap.put(PROMO_SEARCH.getShortName(), PROMO_SEARCH);
        mShortNameToValuesMap.put(SELLER_LISTINGS_SEARCH.getShortName(), SELLER_LISTINGS_SEARCH);
        mShortNameToValuesMap.put(SAVED_SEARCH.getShortName(), SAVED_SEARCH);
        mShortNameToValuesMap.put(RECENT_SEARCH.getShortName(), RECENT_SEARCH);
        mShortNameToValuesMap.put(SUGGESTED_SEARCH.getShortName(), SUGGESTED_SEARCH);
        mShortNameToValuesMap.put(SELLER_STORE.getShortName(), SELLER_STORE);
        mShortNameToValuesMap.put(USER_PROFILE.getShortName(), USER_PROFILE);
    }

    public static Map<String, SearchType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }
    
    /**
     * Same lookup as getValueOrNull(int), but an id outside 0 to 11 raises NoSuchElementException
     * naming the id.
     */
    public static SearchType getValue(int id) throws NoSuchElementException {
        SearchType valueOrNull = getValueOrNull(id);
        if (valueOrNull == null) throw new NoSuchElementException("No SearchType with id: " + id);
        return valueOrNull;
    }

    /**
     * Returns defValue, which may itself be null, only when the id is unmatched; for example, id
     * 12 with CATEGORY_BROWSE gives CATEGORY_BROWSE.
     */
    public static SearchType getValueOrDefault(int id, SearchType defValue) {
        SearchType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    /**
     * A switch rather than a map scan. The cases must stay aligned with the constant ids, since
     * nothing checks that a case returns the constant carrying that id.
     */
    public static SearchType getValueOrNull(int id) {
        switch(id) {
                case 0: return SELLER_SEARCH;
                case 1: return CATEGORY_BROWSE;
                case 2: return TRADE_SEARCH;
                case 3: return SEARCH_WITHIN_RESULTS;
                case 4: return SEARCH_FROM_SUGGESTION_IN_CATEGORY;
                case 5: return PROMO_SEARCH;
                case 6: return SELLER_LISTINGS_SEARCH;
                case 7: return SAVED_SEARCH;
                case 8: return RECENT_SEARCH;
                case 9: return SUGGESTED_SEARCH;
                case 10: return SELLER_STORE;
                case 11: return USER_PROFILE;
            default:
                return null;
        }
    }

    /**
     * A live values view of the map, ordered by the puts in the static block, which here matches
     * id order.
     */
    public static Collection<SearchType> getValues() {
        return mShortNameToValuesMap.values();
    }

    public static SearchType getValueOrDefault(String key, SearchType defValue) {
        SearchType valueOrNull = getValueOrNull(key);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    public static SearchType getValue(String shortNameOrId) throws NoSuchElementException {
        SearchType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull == null) throw new NoSuchElementException("No SearchType with short name or id: " + shortNameOrId);
        return valueOrNull;
    }
    
    /**
     * Numeric strings win: "10" parses and returns SELLER_STORE without consulting the map.
     * Anything parseInt rejects, including "", " 10" and values beyond int range, is trimmed and
     * looked up as a short name, so " PROMO_SEARCH " still matches. A null argument reaches trim
     * in the catch and throws NullPointerException.
     */
    public static SearchType getValueOrNull(String shortNameOrId) {
        SearchType result;
        try {
            int valueId = Integer.parseInt(shortNameOrId);
            result = getValueOrNull(valueId);
        } catch (NumberFormatException e) {
            result = mShortNameToValuesMap.get(shortNameOrId.trim());
        }
        return result;
    }
}
