package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Only UNSPECIFIED is public. The other types are reached through the id and name lookups or
 * through getShortNameFromDisplayName.
 */
public class BankAccountType extends EnumListItem {

    public static final int LIST_ID = 1089;

    /**
     * Id -1 is a real entry, so getValue(-1) and getValue("-1") return UNSPECIFIED instead of
     * throwing.
     */
    public static final BankAccountType UNSPECIFIED = new BankAccountType(-1, "UNSPECIFIED", "unspecified", true, 0, 1, null, null, null);
    private static final BankAccountType CURRENT = new BankAccountType(0, "CURRENT", "Current Account", false, 1, 0, null, null, null);
    private static final BankAccountType TRANSMISSION = new BankAccountType(1, "TRANSMISSION", "Transmission Account", false, 2, 0, null, null, null);
    private static final BankAccountType SAVING = new BankAccountType(2, "SAVING", "Saving Account", false, 3, 0, null, null, null);
    private static final BankAccountType OTHER = new BankAccountType(3, "OTHER", "Other Account", false, 4, 0, null, null, null);

    /**
     * Declared after the constants because the static block below reads them, and fields
     * initialise in text order.
     */
    private static final Map<String, BankAccountType> mShortNameToValuesMap =
            new LinkedHashMap<String, BankAccountType>();

    static {
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(CURRENT.getShortName(), CURRENT);
        mShortNameToValuesMap.put(TRANSMISSION.getShortName(), TRANSMISSION);
        mShortNameToValuesMap.put(SAVING.getShortName(), SAVING);
        mShortNameToValuesMap.put(OTHER.getShortName(), OTHER);
    }

    private BankAccountType(int itemId, String name, String description, boolean isCurrent, int ordering, int groupId, String shortName, String itemURL, String translation) {
        super(LIST_ID, itemId, name, description, isCurrent, ordering, groupId, shortName, itemURL, translation);
    }

    /**
     * Matches only the exact, case-sensitive strings in the cases below. Any other text gives
     * UNSPECIFIED, never null. A null argument throws NullPointerException from the string switch.
     */
    public static BankAccountType getShortNameFromDisplayName(String displayName) {
        switch(displayName){
            case "Current Account":
                return CURRENT;
            case "Transmission Account":
                return TRANSMISSION;
            case "Saving Account":
                return SAVING;
            case "Other Account":
                return OTHER;
            default:
                return UNSPECIFIED;
        }
    }

    /** Get the value map from shortname to enum value. */
    public static Map<String, BankAccountType> getShortNameToValuesMap() {
        // Returns the shared map itself. Callers must not modify it, because every name lookup
        // reads it.
        return mShortNameToValuesMap;
    }

    /**
     * Gets the element with the specified id (or null if it does not exist).
     *
     * @param elementId The id to look for.
     * @return The element with that id or null if not found.
     */
    public static BankAccountType getValueOrNull(int elementId) {
        // Keep these cases in step with the constructor ids. Unlike most lists, -1 is a valid id
        // here.
        switch(elementId) {
            case -1:
                return BankAccountType.UNSPECIFIED;
            case 0:
                return BankAccountType.CURRENT;
            case 1:
                return BankAccountType.TRANSMISSION;
            case 2:
                return BankAccountType.SAVING;
            case 3:
                return BankAccountType.OTHER;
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
    public static BankAccountType getValueOrDefault(int elementId, BankAccountType defaultValue) {
        BankAccountType result = getValueOrNull(elementId);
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
    public static BankAccountType getValue(int elementId) throws NoSuchElementException {
        BankAccountType result = getValueOrNull(elementId);
        if (result == null) {
            throw new NoSuchElementException("No " + BankAccountType.class.getSimpleName() + " with id: " + elementId);
        }
        return result;
    }

    /**
     * Gets the element with the specified name (or null if it does not exist).
     *
     * @param shortNameOrDisplayName The element name or id encoded as a string.
     * @return The element with that name (or null if not found).
     */
    public static BankAccountType getValueOrNull(String shortNameOrDisplayName) {
        // A numeric string is only treated as an id: "-1" gives UNSPECIFIED and "7" gives null,
        // with no name lookup. Surrounding spaces make parseInt fail, so the trimmed text is then
        // used as a map key. A null argument throws NullPointerException at trim().
        try {
            // Be forgiving and try as int too.
            int intValue = Integer.parseInt(shortNameOrDisplayName);
            return getValueOrNull(intValue);
        } catch (NumberFormatException e) {
            // Exact, case-sensitive match on the keys taken from getShortName().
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
    public static BankAccountType getValueOrDefault(String shortNameOrDisplayName, BankAccountType defaultValue) {
        BankAccountType result = getValueOrNull(shortNameOrDisplayName);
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
    public static BankAccountType getValue(String shortNameOrDisplayName) throws NoSuchElementException {
        BankAccountType result = getValueOrNull(shortNameOrDisplayName);
        if (result == null) {
            throw new NoSuchElementException("No " + BankAccountType.class.getSimpleName() + " with short name or id: " + shortNameOrDisplayName);
        }
        return result;
    }

    /** Return static collection of static values. */
    public static Collection<BankAccountType> getValues() {
        // A live view in insertion order, with UNSPECIFIED first.
        return mShortNameToValuesMap.values();
    }

}
