package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Fixed list of address types under list id 1171. Item ids are not in display order: PARGO has id
 * 1 but ordering 4, and is the only non-current type.
 */
public class AddressType extends EnumListItem {

    public static final int LIST_ID = 1171;

    /**
     * The constants must stay above the map and the static block. Static initialisers run in text
     * order, so a constant declared later would still be null when the block reads it.
     */
    public static final AddressType HOUSE = new AddressType(0, "HOUSE", "House", true, 0, 1, null, null, null);
    public static final AddressType COMPLEX = new AddressType(2, "COMPLEX", "Complex", true, 1, -1, null, null, null);
    public static final AddressType BUSINESS = new AddressType(3, "BUSINESS", "Business", true, 2, -1, null, null, null);
    public static final AddressType POSTAL = new AddressType(4, "POSTAL", "Postal", true, 3, -1, null, null, null);
    public static final AddressType PARGO = new AddressType(1, "PARGO", "Pargo Pickup Point", false, 4, 0, null, null, null);

    /**
     * Insertion order here is the order getValues() returns, and it currently follows the ordering
     * field.
     */
    private static final Map<String, AddressType> mShortNameToValuesMap =
            new LinkedHashMap<String, AddressType>();

    static {
        mShortNameToValuesMap.put(HOUSE.getShortName(), HOUSE);
        mShortNameToValuesMap.put(COMPLEX.getShortName(), COMPLEX);
        mShortNameToValuesMap.put(BUSINESS.getShortName(), BUSINESS);
        mShortNameToValuesMap.put(POSTAL.getShortName(), POSTAL);
        mShortNameToValuesMap.put(PARGO.getShortName(), PARGO);
    }

    public AddressType(int itemId, String name, String description, boolean isCurrent, int ordering, int groupId, String shortName, String itemURL, String translation) {
        super(LIST_ID, itemId, name, description, isCurrent, ordering, groupId, shortName, itemURL, translation);
    }

    /** Get the value map from shortname to enum value. */
    public static Map<String, AddressType> getShortNameToValuesMap() {
        // Returns the shared map itself, not a copy. Callers must not modify it, because every
        // name lookup reads it.
        return mShortNameToValuesMap;
    }

    /**
     * Gets the element with the specified id (or null if it does not exist).
     *
     * @param elementId The id to look for.
     * @return The element with that id or null if not found.
     */
    public static AddressType getValueOrNull(int elementId) {
        // Keep these cases in step with the ids passed to the constructors above. A constant
        // missing here cannot be found by id.
        switch(elementId) {
            case 0:
                return AddressType.HOUSE;
            case 2:
                return AddressType.COMPLEX;
            case 3:
                return AddressType.BUSINESS;
            case 4:
                return AddressType.POSTAL;
            case 1:
                return AddressType.PARGO;
            default:
                return null;
        }
    }

    /**
     * Gets the element with the specified id, or returns a default value
     * if that element does not exist.
     *
     * @param elementId The id to look for.
     * @param defaultValue The value to use when the element does not exist.
     * @return The element with that id or the default value if that does not exist.
     */
    public static AddressType getValueOrDefault(int elementId, AddressType defaultValue) {
        AddressType result = getValueOrNull(elementId);
        return result != null ? result : defaultValue;
    }

    /**
     * Gets the element with the specified id.
     * If the element does not exist this raises an error.
     *
     * @param elementId The id to look for.
     * @return The element with that id (throws if that doesn't exist).
     * @throws NoSuchElementException if the element was not found.
     */
    public static AddressType getValue(int elementId) throws NoSuchElementException {
        AddressType result = getValueOrNull(elementId);
        if (result == null) {
            throw new NoSuchElementException("No " + AddressType.class.getSimpleName() + " with id: " + elementId);
        }
        return result;
    }

    /**
     * Gets the element with the specified id (or null if it does not exist).
     *
     * @param shortNameOrDisplayName The element name or id encoded as a string.
     * @return The element with that name (or null if not found).
     */
    public static AddressType getValueOrNull(String shortNameOrDisplayName) {
        // A string that parses as an int is only ever treated as an id, never as a short name.
        // Integer.parseInt rejects surrounding spaces, so " 2 " falls through and is looked up as
        // the key "2". A null argument also fails parseInt and then throws NullPointerException at
        // trim().
        try {
            // Be forgiving and try as int too.
            int intValue = Integer.parseInt(shortNameOrDisplayName);
            return getValueOrNull(intValue);
        } catch (NumberFormatException e) {
            // Exact, case-sensitive match on whatever getShortName() returned for each constant
            // when the map was filled.
            return (mShortNameToValuesMap.get(shortNameOrDisplayName.trim()));
        }
    }

    /**
     * Gets the element with the specified string (or returns the default if it does not exist).
     * The string can be the DB id or a shortName or displayName.
     *
     * @param shortNameOrDisplayName The element name or id (as a string) to look for.
     * @param defaultValue What value to return if the element is not found.
     * @return The element with that name or defaultValue if not found.
     */
    public static AddressType getValueOrDefault(String shortNameOrDisplayName, AddressType defaultValue) {
        AddressType result = getValueOrNull(shortNameOrDisplayName);
        return result != null ? result : defaultValue;
    }

    /**
     * Gets the element with the specified string (or raises if it does not exist).
     * The string can be the DB id, or a shortName or displayName and is case-sensitive.
     *
     * @param shortNameOrDisplayName The element name or id (as a string) to look for.
     * @return The element with that name (throws if not found).
     * @throws NoSuchElementException if the element was not found.
     */
    public static AddressType getValue(String shortNameOrDisplayName) throws NoSuchElementException {
        AddressType result = getValueOrNull(shortNameOrDisplayName);
        if (result == null) {
            throw new NoSuchElementException("No " + AddressType.class.getSimpleName() + " with short name or id: " + shortNameOrDisplayName);
        }
        return result;
    }

    /** Return static collection of static values. */
    public static Collection<AddressType> getValues() {
        // A live view of the map's values, in insertion order.
        return mShortNameToValuesMap.values();
    }
}
