package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Enum wrapper for predefined user type values.
 */
public class UserType extends EnumListItem {
    /**
     * Id of this enum list.
     */
    public static final int LIST_ID = 9823;

    /**
     * Buyer type.
     */
    public static final UserType BUYER = new UserType(0, "Buyer", "Buyer", false, 0, 0, null, null, null);

    /**
     * SELLER type.
     */
    public static final UserType SELLER = new UserType(1, "Seller", "Seller", false, 0, 0, null, null, null);

    /**
     * Map of UserType short name -> value.
     */
    private static final Map<String, UserType> mShortNameToValuesMap = new LinkedHashMap<>();

    /**
     * Filling short name -> value map for quick access.
     */
    static {
        // Short names here are mixed case ("Buyer", "Seller"), so a string lookup with "BUYER"
        // returns null. Insertion order sets getValues() order.
        mShortNameToValuesMap.put(BUYER.getShortName(), BUYER);
        mShortNameToValuesMap.put(SELLER.getShortName(), SELLER);
    }

    /**
     * Constructor.
     *
     * @param id                id.
     * @param shortName         short name.
     * @param name              name.
     * @param requiredField     required or not.
     * @param firstExtraNumber  first additional number value.
     * @param secondExtraNumber second additional number value.
     * @param firstExtraText    first additional text value.
     * @param secondExtraText   second additional text value.
     * @param thirdExtraText    third additional text value.
     */
    private UserType(int id, String shortName, String name, boolean requiredField, int firstExtraNumber,
                     int secondExtraNumber, String firstExtraText, String secondExtraText, String thirdExtraText) {
        // The private constructor means BUYER and SELLER are the only instances, each with list id
        // 9823.
        super(LIST_ID, id, shortName, name, requiredField, firstExtraNumber, secondExtraNumber, firstExtraText,
            secondExtraText, thirdExtraText);
    }

    /**
     * Getting map of short name -> value.
     *
     * @return map of short name -> value.
     */
    public static Map<String, UserType> getShortNameToValuesMap() {
        // Returns the live map rather than a copy, so callers that change it also change
        // getValues() and string lookups.
        return mShortNameToValuesMap;
    }

    /**
     * Returning value by id.
     *
     * @param id id.
     * @return instance of UserType.
     * @throws NoSuchElementException if there is no such value.
     */
    public static UserType getValue(int id) throws NoSuchElementException {
        UserType r;
        r = getValueOrNull(id);
        if (r == null) {
            throw new NoSuchElementException("No UserType with id: " + id);
        }
        return r;
    }

    /**
     * Returning value by id.
     *
     * @param id           id.
     * @param defaultValue default value.
     * @return instance of UserType.
     */
    public static UserType getValueOrDefault(int id, UserType defaultValue) {
        UserType r;
        r = getValueOrNull(id);
        // If defaultValue is null, this behaves like getValueOrNull.
        return r != null ? r : defaultValue;
    }

    /**
     * Returning value by id.
     *
     * @param id id.
     * @return instance of UserType or null if there is no such value.
     */
    public static UserType getValueOrNull(int id) {
        // The id lookup does not read the map, so a new constant needs a case here as well as a
        // map entry.
        switch (id) {
            case 0:
                return BUYER;
            case 1:
                return SELLER;
            default:
                return null;
        }
    }

    /**
     * Get all values collection.
     *
     * @return all values.
     */
    public static Collection<UserType> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * Gets UserType by id or key. If there is no this UserType then will be returned defaultValue.
     *
     * @param key          searching key. Id ("1", etc.) or short name ("Seller", etc.).
     * @param defaultValue default value to return.
     * @return UserType or defaultValue, if not found.
     */
    public static UserType getValueOrDefault(String key, UserType defaultValue) {
        UserType r;
        r = getValueOrNull(key);
        return r != null ? r : defaultValue;
    }

    /**
     * Returning value by short name or id.
     *
     * @param key id (string with int value) or short_name.
     * @return instance of UserType.
     * @throws NoSuchElementException if there is no such value.
     */
    public static UserType getValue(String key) throws NoSuchElementException {
        UserType r;
        r = getValueOrNull(key);
        if (r == null) {
            throw new NoSuchElementException("No UserType with short name or id: " + key);
        }
        return r;
    }

    /**
     * Gets UserType by id or key. Returns null if not found.
     *
     * @param key searching key. Id ("1", etc.) or short name ("Seller", etc.).
     * @return UserType or null, if not found.
     */
    public static UserType getValueOrNull(String key) {
        UserType r = null;
        try {
            // "0" gives BUYER and "1" gives SELLER. Any other integer string, such as "2", gives
            // null without trying the short-name lookup.
            int id = Integer.parseInt(key);
            r = getValueOrNull(id);
        } catch (NumberFormatException e) {
            // A null key reaches this line through NumberFormatException and then throws
            // NullPointerException on trim().
            r = mShortNameToValuesMap.get(key.trim());
        }
        return r;
    }
}
