/*
 * Defines eight past-period filter values, ids 0 to 7, and resolves them from an int id, a numeric
 * string or a short name. The constants are created first, then the static block registers them in
 * a LinkedHashMap keyed by short name, while the int path is a switch. Each constant also carries
 * a distinct string in the xAncestorIds position passed to EnumListItem, which no code here reads.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class SellerSalesPastFilterType extends EnumListItem {
    public static final int LIST_ID = 12091;
    /**
     * The field is YESTERDAY but its short name is "DAY", so string lookup needs "DAY" or "0";
     * "YESTERDAY" returns null.
     */
    public static final SellerSalesPastFilterType YESTERDAY = new SellerSalesPastFilterType(0, "DAY", "Day", false, 0, 0, "Yesterday", null, null);
    public static final SellerSalesPastFilterType PAST_TWO_DAYS = new SellerSalesPastFilterType(1, "PAST_TWO_DAYS", "Two Days", false, 0, 0, "PastTwoDays", null, null);
    public static final SellerSalesPastFilterType PAST_WEEK = new SellerSalesPastFilterType(2, "PAST_WEEK", "Week", false, 0, 0, "PastWeek", null, null);
    public static final SellerSalesPastFilterType PAST_MONTH = new SellerSalesPastFilterType(3, "PAST_MONTH", "Month", false, 0, 0, "PastMonth", null, null);
    public static final SellerSalesPastFilterType PAST_TWO_MONTHS = new SellerSalesPastFilterType(4, "PAST_TWO_MONTHS", "Two Months", false, 0, 0, "PastTwoMonths", null, null);
    public static final SellerSalesPastFilterType PAST_THREE_MONTHS = new SellerSalesPastFilterType(5, "PAST_THREE_MONTHS", "Three Months", false, 0, 0, "PastThreeMonths", null, null);
    public static final SellerSalesPastFilterType PAST_YEAR = new SellerSalesPastFilterType(6, "PAST_YEAR", "Year", false, 0, 0, "PastYear", null, null);
    public static final SellerSalesPastFilterType PAST_TWO_YEARS = new SellerSalesPastFilterType(7, "PAST_TWO_YEARS", "Two Years", false, 0, 0, "PastTwoYears", null, null);
    /**
     * Key order follows the static block, which matches id order 0 to 7, and getValues exposes the
     * values in that order.
     */
    private static final Map<String, SellerSalesPastFilterType> mShortNameToValuesMap = new LinkedHashMap<String, SellerSalesPastFilterType>();

    private SellerSalesPastFilterType(int xId, String xShortName, String xFullName, boolean xShowInNameLists, int xSortWeight, int xParentId, String xAncestorIds, String xDataAndroid, String xMetaData) {
        super(LIST_ID, xId, xShortName, xFullName, xShowInNameLists, xSortWeight, xParentId, xAncestorIds, xDataAndroid, xMetaData);
    }

    static {
        mShortNameToValuesMap.put(YESTERDAY.getShortName(), YESTERDAY);
        mShortNameToValuesMap.put(PAST_TWO_DAYS.getShortName(), PAST_TWO_DAYS);
        mShortNameToValuesMap.put(PAST_WEEK.getShortName(), PAST_WEEK);
        mShortNameToValuesMap.put(PAST_MONTH.getShortName(), PAST_MONTH);
        mShortNameToValuesMap.put(PAST_TWO_MONTHS.getShortName(), PAST_TWO_MONTHS);
        mShortNameToValuesMap.put(PAST_THREE_MONTHS.getShortName(), PAST_THREE_MONTHS);
        mShortNameToValuesMap.put(PAST_YEAR.getShortName(), PAST_YEAR);
        mShortNameToValuesMap.put(PAST_TWO_YEARS.getShortName(), PAST_TWO_YEARS);
    }

    /**
     * Returns the backing map itself, so string lookups and getValues see any entries a caller
     * puts or removes.
     */
    public static Map<String, SellerSalesPastFilterType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }
    
    /**
     * Throws NoSuchElementException for an id with no case, such as 8.
     */
    public static SellerSalesPastFilterType getValue(int id) throws NoSuchElementException {
        SellerSalesPastFilterType valueOrNull = getValueOrNull(id);
        if (valueOrNull == null) throw new NoSuchElementException("No SellerSalesPastFilterType with id: " + id);
        return valueOrNull;
    }

    public static SellerSalesPastFilterType getValueOrDefault(int id, SellerSalesPastFilterType defValue) {
        SellerSalesPastFilterType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    /**
     * The switch cases mirror the constructor ids. A new constant needs a case here and a put in
     * the static block to be found by both lookups.
     */
    public static SellerSalesPastFilterType getValueOrNull(int id) {
        switch(id) {
                case 0: return YESTERDAY;
                case 1: return PAST_TWO_DAYS;
                case 2: return PAST_WEEK;
                case 3: return PAST_MONTH;
                case 4: return PAST_TWO_MONTHS;
                case 5: return PAST_THREE_MONTHS;
                case 6: return PAST_YEAR;
                case 7: return PAST_TWO_YEARS;
            default:
                return null;
        }
    }

    public static Collection<SellerSalesPastFilterType> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * Returns defValue when the key is unmatched. The key goes through the same id-then-short-name
     * resolution as getValueOrNull(String).
     */
    public static SellerSalesPastFilterType getValueOrDefault(String key, SellerSalesPastFilterType defValue) {
        SellerSalesPastFilterType valueOrNull = getValueOrNull(key);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    public static SellerSalesPastFilterType getValue(String shortNameOrId) throws NoSuchElementException {
        SellerSalesPastFilterType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull == null) throw new NoSuchElementException("No SellerSalesPastFilterType with short name or id: " + shortNameOrId);
        return valueOrNull;
    }
    
    /**
     * For example, "6" parses to PAST_YEAR, and "PAST_WEEK " fails parsing, trims and matches.
     * "-1" parses but hits the default case, giving null without checking the map. Null input
     * fails parseInt and then throws NullPointerException at trim.
     */
    public static SellerSalesPastFilterType getValueOrNull(String shortNameOrId) {
        SellerSalesPastFilterType result;
        try {
            int valueId = Integer.parseInt(shortNameOrId);
            result = getValueOrNull(valueId);
        } catch (NumberFormatException e) {
            result = mShortNameToValuesMap.get(shortNameOrId.trim());
        }
        return result;
    }
}
