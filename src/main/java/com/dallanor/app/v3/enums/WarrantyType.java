package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Enum wrapper for predefined WarrantyType values.
 */
public class WarrantyType extends EnumListItem {
    /**
     * Id of this enum list.
     */
    public static final int LIST_ID = 6;

    /**
     * Unspecified warranty type value.
     */
    public static final WarrantyType UNSPECIFIED = new WarrantyType(-1, "UNSPECIFIED", "Unspecified", false);

    /**
     * No warranty.
     */
    public static final WarrantyType NOT_OFFERED = new WarrantyType(0, "NOT_OFFERED", "Not offered", false);

    /**
     * Replacement warranty.
     */
    public static final WarrantyType REPLACEMENT = new WarrantyType(1, "REPLACEMENT", "Replacement", false);

    /**
     * Dealer warranty.
     */
    public static final WarrantyType DEALER = new WarrantyType(2, "DEALER", "Dealer", false);

    /**
     * Manufacturer warranty.
     */
    public static final WarrantyType MANUFACTURER = new WarrantyType(3, "MANUFACTURER", "Manufacturer", false);

    /**
     * Map of WarrantyType short name -> value.
     */
    private static final Map<String, WarrantyType> mShortNameToValuesMap = new LinkedHashMap<>();

    /**
     * Filling short name -> value map for quick access.
     */
    static {
        // UNSPECIFIED goes in last, so the collection and index list it after MANUFACTURER even
        // though its id is -1.
        mShortNameToValuesMap.put(NOT_OFFERED.getShortName(), NOT_OFFERED);
        mShortNameToValuesMap.put(REPLACEMENT.getShortName(), REPLACEMENT);
        mShortNameToValuesMap.put(DEALER.getShortName(), DEALER);
        mShortNameToValuesMap.put(MANUFACTURER.getShortName(), MANUFACTURER);
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
    }

    /**
     * Constructor.
     *
     * @param id            id.
     * @param shortName     shortName.
     * @param name          name.
     * @param requiredField required or not.
     */
    private WarrantyType(int id, String shortName, String name, boolean requiredField) {
        // Uses the shorter parent constructor, so no extra number or text values are set.
        super(LIST_ID, id, shortName, name, requiredField);
    }

    /**
     * Returning values collection.
     *
     * @return collection with values.
     */
    public static Collection getEnumListItemCollection() {
        // Raw Collection, but every element is a WarrantyType, in map insertion order.
        return mShortNameToValuesMap.values();
    }

    /**
     * Getting map of short name -> value.
     *
     * @return map of short name -> value.
     */
    public static Map<String, WarrantyType> getNameIndex() {
        return mShortNameToValuesMap;
    }

    /**
     * Returning value by id.
     *
     * @param id id.
     * @return instance of WarrantyType.
     * @throws NoSuchElementException if there is no such value.
     */
    public static WarrantyType getValue(int id) throws NoSuchElementException {
        // There is no null-returning variant, so callers must catch NoSuchElementException for
        // unknown ids.
        switch (id) {
            case -1:
                return UNSPECIFIED;
            case 0:
                return NOT_OFFERED;
            case 1:
                return REPLACEMENT;
            case 2:
                return DEALER;
            case 3:
                return MANUFACTURER;
            default:
                throw new NoSuchElementException("No WarrantyType with id: " + id);
        }
    }

    /**
     * Returning value by short name or id.
     *
     * @param key id (string with int value) or short_name.
     * @return instance of WarrantyType.
     * @throws NoSuchElementException if there is no such value.
     */
    public static WarrantyType getValue(String key) throws NoSuchElementException {
        WarrantyType r = null;
        try {
            // An integer string with an unknown id, such as "7", throws NoSuchElementException
            // from getValue(int). That exception is not a NumberFormatException, so it propagates
            // and the short-name lookup is never tried.
            int id = Integer.parseInt(key);
            r = getValue(id);
        } catch (NumberFormatException e) {
            // The match is exact and case-sensitive after trimming. A null key throws
            // NullPointerException here instead of NoSuchElementException.
            r = mShortNameToValuesMap.get(key.trim());
            if (r == null) {
                throw new NoSuchElementException(
                    "No WarrantyType with name: " + key);
            }
        }
        return r;
    }

}
