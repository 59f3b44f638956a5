/*
 * Defines a fixed set of seller listing statuses as typed constants built on EnumListItem, each
 * with a numeric id and names, all sharing LIST_ID. Strings from the server are resolved by
 * getValueOrNull(String). A key that parses as an integer is matched by id through a switch, and
 * any other key is trimmed and matched against a map keyed by each constant's short name. getValue
 * and getValueOrDefault wrap these lookups to throw NoSuchElementException or return the caller's
 * default on a miss.
 */
package com.dallanor.app.v3.model;

import com.dallanor.app.v3.enums.EnumListItem;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class SellerListingStatusType extends EnumListItem {
    public final static int LIST_ID = 5610;
    /**
     * The constructor is private, so code outside this class cannot create further instances
     * beyond these constants.
     */
    public final static SellerListingStatusType UNSPECIFIED = new SellerListingStatusType(-1, "UNSPECIFIED", "", null);
    public final static SellerListingStatusType OPEN = new SellerListingStatusType(0, "OPEN", "Open", "Open");
    public final static SellerListingStatusType CLOSED = new SellerListingStatusType(1, "CLOSED", "Closed", "Closed");
    public final static SellerListingStatusType LOADED = new SellerListingStatusType(2, "LOADED", "Loaded", "Loaded");
    public final static SellerListingStatusType CLOSING_SOON = new SellerListingStatusType(3, "CLOSING SOON", "Closing soon", "ClosingSoon");
    public final static SellerListingStatusType UNSOLD = new SellerListingStatusType(4, "UNSOLD", "Unsold", "Unsold");
    public final static SellerListingStatusType UNCONFIRMED = new SellerListingStatusType(5, "UNCONFIRMED", "Unconfirmed", "Pending");
    public final static SellerListingStatusType DELETED = new SellerListingStatusType(6, "DELETED", "Deleted", "Deleted");
    public final static SellerListingStatusType PENDING = new SellerListingStatusType(7, "PENDING", "Pending", "Pending");

    /**
     * Declared after the constants, so every constant already exists when the static block runs.
     * The LinkedHashMap keeps the order of the puts below, with UNSPECIFIED fourth, and getValues
     * returns values in that order.
     */
    private final static Map<String, SellerListingStatusType> mShortNameToValuesMap = new LinkedHashMap<>();

    static {
        mShortNameToValuesMap.put(OPEN.getShortName(), OPEN);
        mShortNameToValuesMap.put(CLOSED.getShortName(), CLOSED);
        mShortNameToValuesMap.put(LOADED.getShortName(), LOADED);
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(CLOSING_SOON.getShortName(), CLOSING_SOON);
        mShortNameToValuesMap.put(UNSOLD.getShortName(), UNSOLD);
        mShortNameToValuesMap.put(UNCONFIRMED.getShortName(), UNCONFIRMED);
        mShortNameToValuesMap.put(DELETED.getShortName(), DELETED);
        mShortNameToValuesMap.put(PENDING.getShortName(), PENDING);
    }

    private SellerListingStatusType(int pId, String pName, String pDisplayName, String pAlternateName) {
        super(LIST_ID, pId, pName, pDisplayName, false, 0, 0, pAlternateName, null, null);
    }

    /**
     * Returns the map itself rather than a copy, so a caller that changes it alters every later
     * short-name lookup and getValues.
     */
    public static Map<String, SellerListingStatusType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    public static SellerListingStatusType getValue(int pId)
            throws NoSuchElementException {
        SellerListingStatusType orNull = getValueOrNull(pId);
        if (orNull == null) {
            throw new NoSuchElementException("No SellerListingStatusType with id: " + pId);
        }
        return orNull;
    }

    public static SellerListingStatusType getValueOrDefault(int pId,
                                                            SellerListingStatusType pDefault) {
        SellerListingStatusType orNull = getValueOrNull(pId);
        return (orNull != null) ? orNull : pDefault;
    }

    /**
     * Only ids 0 to 7 and -1 are matched; any other id, such as 8, gives null.
     */
    public static SellerListingStatusType getValueOrNull(int pId) {
        switch (pId) {
            case 0:
                return OPEN;
            case 1:
                return CLOSED;
            case 2:
                return LOADED;
            case 3:
                return CLOSING_SOON;
            case 4:
                return UNSOLD;
            case 5:
                return UNCONFIRMED;
            case 6:
                return DELETED;
            case 7:
                return PENDING;
            case -1:
                return UNSPECIFIED;
            default:
                return null;
        }
    }

    public static Collection<SellerListingStatusType> getValues() {
        return mShortNameToValuesMap.values();
    }

    public static SellerListingStatusType getValueOrDefault(String pKey,
                                                            SellerListingStatusType pDefault) {
        SellerListingStatusType orNull = getValueOrNull(pKey);
        return (orNull != null) ? orNull : pDefault;
    }

    public static SellerListingStatusType getValue(String pKey)
            throws NoSuchElementException {
        SellerListingStatusType orNull = getValueOrNull(pKey);
        if (orNull == null) {
            throw new NoSuchElementException(
                    "No SellerListingStatusType with short name or id: " + pKey);
        }
        return orNull;
    }

    /**
     * A key that parses as a number never falls back to the map: "-1" gives UNSPECIFIED, but "9"
     * parses and returns null. A key with spaces such as " 3 " fails Integer.parseInt, so it is
     * trimmed to "3" and searched among short names instead of ids. This path needs a non-null key
     * for the trim.
     */
    public static SellerListingStatusType getValueOrNull(String pKey) {
        try {
            int id = Integer.parseInt(pKey);
            return getValueOrNull(id);
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(pKey.trim());
        }
    }

}
