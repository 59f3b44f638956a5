package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Store types in list LIST_ID; each short name equals its constant's name.
 */
public class StoreType extends EnumListItem {

    public static final int LIST_ID = 9998;
    public static final StoreType BASIC =
            new StoreType(0, "BASIC", "Basic", false, 0, 0, null, null, null);
    public static final StoreType PREMIUM =
            new StoreType(1, "PREMIUM", "Premium", false, 0, 0, null, null, null);
    public static final StoreType ADVANCED =
            new StoreType(3, "ADVANCED", "Advanced", false, 0, 0, null, null, null);
    private static Map<String, StoreType> mShortNameToValuesMap = new LinkedHashMap<String, StoreType>();

    static {
        // Insertion order gives getValues() the order BASIC, PREMIUM, ADVANCED.
        mShortNameToValuesMap.put(BASIC.getShortName(), BASIC);
        mShortNameToValuesMap.put(PREMIUM.getShortName(), PREMIUM);
        mShortNameToValuesMap.put(ADVANCED.getShortName(), ADVANCED);
    }

    private StoreType(int id, String shortName, String shortDescription, boolean isEditable, int listOrder, int defaultIndicator, String typeOfAmount1, String typeOfAmount2, String encapsulationType) {
        super(LIST_ID, id, shortName, shortDescription, isEditable, listOrder, defaultIndicator, typeOfAmount1, typeOfAmount2, encapsulationType);
    }

    /**
     * This returns the shared map, not a copy. Entries added or removed through it change name
     * lookups and getValues(), but not getValueOrNull(int).
     */
    public static Map<String, StoreType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Gets the value for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @return the value for the specified id if one is found
     * @throws java.util.NoSuchElementException if no value for the specified id is found
     */
    public static StoreType getValue(int id) throws NoSuchElementException {
        StoreType valueOrNull = getValueOrNull(id);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No StoreType with id: " + id);
    }

    /**
     * Gets the value for the specified id, or returns the default value if no value is mapped for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @param defaultValue the default value to return
     * @return the value for the specified id, or the default value if no value is mapped for the specified id
     */
    public static StoreType getValueOrDefault(int id, StoreType defaultValue) {
        StoreType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defaultValue;
    }

    /**
     * Only ids 0, 1 and 3 return a value; any other id gives null.
     */
    public static StoreType getValueOrNull(int id) {
        switch (id) {
            case 0 : {
                return BASIC;
            }
            case 1 : {
                return PREMIUM;
            }
            case 3 : {
                return ADVANCED;
            }
        }
        return null;
    }

    public static Collection<StoreType> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * Gets the value for the specified enum short name or enum id, or returns the default value if no value is mapped
     * for the specified enum short name or enum id.
     *
     * @param shortNameOrId the enum short name or enum id of the value to retrieve
     * @param defaultValue the default value to return
     * @return the value for the specified enum short name or enum id, or the default value if no value is mapped for
     * the specified enum id or enum short name
     */
    public static StoreType getValueOrDefault(String shortNameOrId, StoreType defaultValue) {
        StoreType valueOrNull = getValueOrNull(shortNameOrId);
        return valueOrNull != null ? valueOrNull : defaultValue;
    }

    /**
     * Gets the value for the specified enum short name or enum id, or throws an exception if no value is mapped for the
     * specified enum short name or enum id.
     *
     * @param shortNameOrId the enum short name or enum id of the value to retrieve
     * @return the value for the specified enum short name or enum id if one is found
     * @throws java.util.NoSuchElementException if no value is mapped for the specified enum short name or enum id is
     * not found
     */
    public static StoreType getValue(String shortNameOrId) throws NoSuchElementException {
        StoreType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No StoreType with short name or id: " + shortNameOrId);
    }

    /**
     * Numeric text goes only to the id switch, so a digit string is never matched against short
     * names. Non-numeric text is trimmed and matched case-sensitively: " PREMIUM " works,
     * "premium" does not. Digits too large for an int fail to parse, find no name, and give null.
     * Null input throws NullPointerException from trim().
     */
    public static StoreType getValueOrNull(String shortNameOrId) {
        try {
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
