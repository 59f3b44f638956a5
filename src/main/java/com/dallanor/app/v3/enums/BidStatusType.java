package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Every constant has ordering 0 and groupId 0, so insertion order in the map below is the only
 * order getValues() gives.
 */
public class BidStatusType extends EnumListItem {
    public static final int LIST_ID = 9293;

    /**
     * Keep the constants above the map and the static block. Initialisers run in text order, and a
     * later constant would be null when put into the map.
     */
    public static final BidStatusType WINNING = new BidStatusType(0, "WINNING", "Winning", false, 0, 0, "winning", null, null);
    /**
     * The name argument here is "LOSE". Code matching on the name must use that value, not the
     * field name.
     */
    public static final BidStatusType LOSING = new BidStatusType(1, "LOSE", "Losing", false, 0, 0, "losing", null, null);
    public static final BidStatusType LOST = new BidStatusType(2, "LOST", "Lost", false, 0, 0, "lost", null, null);
    public static final BidStatusType WON = new BidStatusType(3, "WON", "Won", false, 0, 0, "won", null, null);
    /**
     * ALL has id 4 and resolves by id and name like any real status.
     */
    public static final BidStatusType ALL = new BidStatusType(4, "ALL", "All", false, 0, 0, "all", null, null);

    /************ Static calls start here *************/

    private static final Map<String, BidStatusType> mShortNameToValuesMap =
            new LinkedHashMap<>();

    static {
        mShortNameToValuesMap.put(WINNING.getShortName(), WINNING);
        mShortNameToValuesMap.put(LOSING.getShortName(), LOSING);
        mShortNameToValuesMap.put(LOST.getShortName(), LOST);
        mShortNameToValuesMap.put(WON.getShortName(), WON);
        mShortNameToValuesMap.put(ALL.getShortName(), ALL);
    }

    private BidStatusType(int itemId, String name, String description, boolean isCurrent, int ordering, int groupId, String shortName, String itemURL, String translation) {
        super(LIST_ID, itemId, name, description, isCurrent, ordering, groupId, shortName, itemURL, translation);
    }

    /** Get the value map from shortname to enum value. */
    public static Map<String, BidStatusType> getShortNameToValuesMap() {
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
    public static BidStatusType getValueOrNull(int elementId) {
        // Keep these cases in step with the constructor ids. Any other id yields null.
        switch(elementId) {
            case 0:
                return BidStatusType.WINNING;
            case 1:
                return BidStatusType.LOSING;
            case 2:
                return BidStatusType.LOST;
            case 3:
                return BidStatusType.WON;
            case 4:
                return BidStatusType.ALL;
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
    public static BidStatusType getValueOrDefault(int elementId, BidStatusType defaultValue) {
        BidStatusType result = getValueOrNull(elementId);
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
    public static BidStatusType getValue(int elementId) throws NoSuchElementException {
        BidStatusType result = getValueOrNull(elementId);
        if (result == null) {
            throw new NoSuchElementException("No " + BidStatusType.class.getSimpleName() + " with id: " + elementId);
        }
        return result;
    }

    /**
     * Gets the element with the specified id (or null if it does not exist).
     *
     * @param shortNameOrDisplayName The element name or id encoded as a string.
     * @return The element with that name (or null if not found).
     */
    public static BidStatusType getValueOrNull(String shortNameOrDisplayName) {
        // A numeric string is only treated as an id and never reaches the name map. Padded numbers
        // such as " 1" fail parseInt and are looked up as names instead. A null argument throws
        // NullPointerException at trim().
        try {
            // Be forgiving and try as int too.
            int intValue = Integer.parseInt(shortNameOrDisplayName);
            return getValueOrNull(intValue);
        } catch (NumberFormatException e) {
            // Exact, case-sensitive match.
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
    public static BidStatusType getValueOrDefault(String shortNameOrDisplayName, BidStatusType defaultValue) {
        BidStatusType result = getValueOrNull(shortNameOrDisplayName);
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
    public static BidStatusType getValue(String shortNameOrDisplayName) throws NoSuchElementException {
        BidStatusType result = getValueOrNull(shortNameOrDisplayName);
        if (result == null) {
            throw new NoSuchElementException("No " + BidStatusType.class.getSimpleName() + " with short name or id: " + shortNameOrDisplayName);
        }
        return result;
    }

    /** Return static collection of static values. */
    public static Collection<BidStatusType> getValues() {
        // A live view of the values, in insertion order.
        return mShortNameToValuesMap.values();
    }
}
