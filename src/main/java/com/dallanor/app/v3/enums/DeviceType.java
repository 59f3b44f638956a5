package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Only two device types, with ids 1 and 2. Id 0 is not a valid value and yields null.
 */
public class DeviceType extends EnumListItem {

    public static final int LIST_ID = 1;

    /**
     * Keep the constants above the map and the static block. Initialisers run in text order, and a
     * later constant would still be null there.
     */
    public static final DeviceType MOBILE = new DeviceType(1, "MOBILE", "Mobile", false, 0, 0, null, null, null);
    public static final DeviceType TABLET = new DeviceType(2, "TABLET", "Tablet", false, 0, 0, null, null, null);

    /**
     * One shared instance. getShortNameToValuesMap() hands out this same map, so it must not be
     * modified by callers.
     */
    private static Map<String, DeviceType> mShortNameToValuesMap = new LinkedHashMap<String, DeviceType>();

    static {
        mShortNameToValuesMap.put(MOBILE.getShortName(), MOBILE);
        mShortNameToValuesMap.put(TABLET.getShortName(), TABLET);
    }

    private DeviceType(int itemId, String name, String description, boolean isCurrent, int ordering, int groupId, String shortName, String itemURL, String translation) {
        super(LIST_ID, itemId, name, description, isCurrent, ordering, groupId, shortName, itemURL, translation);
    }

    /** Get the value map from shortname to enum value. */
    public static Map<String, DeviceType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Gets the element with the specified id (or null if it does not exist).
     *
     * @param elementId The id to look for.
     * @return The element with that id or null if not found.
     */
    public static DeviceType getValueOrNull(int elementId) {
        // Keep these cases in step with the constructor ids. Any other id yields null.
        switch(elementId) {
            case 1:
                return DeviceType.MOBILE;
            case 2:
                return DeviceType.TABLET;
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
    public static DeviceType getValueOrDefault(int elementId, DeviceType defaultValue) {
        DeviceType result = getValueOrNull(elementId);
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
    public static DeviceType getValue(int elementId) throws NoSuchElementException {
        DeviceType result = getValueOrNull(elementId);
        if (result == null) {
            throw new NoSuchElementException("No " + DeviceType.class.getSimpleName() + " with id: " + elementId);
        }
        return result;
    }

    /**
     * Gets the element with the specified id (or null if it does not exist).
     *
     * @param shortNameOrDisplayName The element name or id encoded as a string.
     * @return The element with that name (or null if not found).
     */
    public static DeviceType getValueOrNull(String shortNameOrDisplayName) {
        // A numeric string is only treated as an id and never reaches the name map. Padded numbers
        // fail parseInt and are then looked up as trimmed names. A null argument throws
        // NullPointerException at trim().
        try {
            // Be forgiving and try as int too.
            int intValue = Integer.parseInt(shortNameOrDisplayName);
            return getValueOrNull(intValue);
        } catch (NumberFormatException e) {
            // Exact, case-sensitive match on the keys from getShortName().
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
    public static DeviceType getValueOrDefault(String shortNameOrDisplayName, DeviceType defaultValue) {
        DeviceType result = getValueOrNull(shortNameOrDisplayName);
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
    public static DeviceType getValue(String shortNameOrDisplayName) throws NoSuchElementException {
        DeviceType result = getValueOrNull(shortNameOrDisplayName);
        if (result == null) {
            throw new NoSuchElementException("No " + DeviceType.class.getSimpleName() + " with short name or id: " + shortNameOrDisplayName);
        }
        return result;
    }

    /** Return static collection of static values. */
    public static Collection<DeviceType> getValues() {
        // A live view of the values in insertion order: MOBILE, then TABLET.
        return mShortNameToValuesMap.values();
    }
}
