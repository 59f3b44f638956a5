/*
 * Defines the listing promotion values as shared constants and resolves them from an int id, or
 * from a string holding either an id or a short name. An insertion-ordered map keyed by short name
 * backs getValues and the name lookup, while a switch backs the id lookup, so a new value needs
 * both a put and a case. The throwing and defaulting forms only wrap the null-returning lookups.
 * Unlike the other lists, an unknown int id yields NONE, not null.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ListingPromotion extends EnumListItem {

    public final static int LIST_ID = 1171;

    public final static ListingPromotion NONE = new ListingPromotion(0, "NONE", "None", true, 0, 1, null, null, null);
    public final static ListingPromotion CRAZY_WEDNESDAY = new ListingPromotion(2, "CRAZY_WEDNESDAY", "Crazy Wednesday", true, 1, -1, null, null, null);
    public final static ListingPromotion SNAP_FRIDAY = new ListingPromotion(3, "SNAP_FRIDAY", "Snap Friday", true, 2, -1, null, null, null);
    public final static ListingPromotion WEEKEND_SPECIAL = new ListingPromotion(4, "WEEKEND_SPECIAL", "Weekend Special", true, 3, -1, null, null, null);

    /**
     * Filled in put order, so getValues returns NONE, CRAZY_WEDNESDAY, SNAP_FRIDAY,
     * WEEKEND_SPECIAL; a repeated short name would replace the earlier entry.
     */
    private static final Map<String, ListingPromotion> mShortNameToValuesMap = new LinkedHashMap<>();

    static {
        mShortNameToValuesMap.put(NONE.getShortName(), NONE);
        mShortNameToValuesMap.put(CRAZY_WEDNESDAY.getShortName(), CRAZY_WEDNESDAY);
        mShortNameToValuesMap.put(SNAP_FRIDAY.getShortName(), SNAP_FRIDAY);
        mShortNameToValuesMap.put(WEEKEND_SPECIAL.getShortName(), WEEKEND_SPECIAL);
    }

    public static Map<String, ListingPromotion> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    public static Collection<ListingPromotion> getValues() {
        return mShortNameToValuesMap.values();
    }

    public ListingPromotion(int id, String shortName, String description, boolean visible, int colorResId, int iconResId, String extra1, String extra2, String extra3) {
        super(LIST_ID, id, shortName, description, visible, colorResId, iconResId, extra1, extra2, extra3);
    }

    /**
     * Cannot throw for any int, because getValueOrNull(int) falls back to NONE.
     */
    public static ListingPromotion getValue(int id) throws NoSuchElementException {
        ListingPromotion result = getValueOrNull(id);
        if (result == null) {
            throw new NoSuchElementException("No ListingPromotion with id: " + id);
        }
        return result;
    }

    @SuppressWarnings("WeakerAccess")
    public static ListingPromotion getValueOrDefault(int id, ListingPromotion defaultValue) {
        ListingPromotion result = getValueOrNull(id);
        return result != null ? result : defaultValue;
    }

    @SuppressWarnings("WeakerAccess")
    public static ListingPromotion getValueOrNull(int id) {
        switch (id) {
            case 0:
                return NONE;
            case 2:
                return CRAZY_WEDNESDAY;
            case 3:
                return SNAP_FRIDAY;
            case 4:
                return WEEKEND_SPECIAL;
            // Ids with no case, such as 1 or -5, give NONE, so getValueOrDefault(int) always
            // returns a constant and never its default.
            default:
                return NONE;
        }
    }

    public static ListingPromotion getValue(String key) throws NoSuchElementException {
        ListingPromotion result = getValueOrNull(key);
        if (result == null) {
            throw new NoSuchElementException("No ListingPromotion with short name or id: " + key);
        }
        return result;
    }

    @SuppressWarnings("WeakerAccess")
    public static ListingPromotion getValueOrDefault(String key, ListingPromotion defaultValue) {
        ListingPromotion result = getValueOrNull(key);
        return result != null ? result : defaultValue;
    }

    @SuppressWarnings("WeakerAccess")
    public static ListingPromotion getValueOrNull(String key) {
        try {
            // Numeric text takes the int path, so "1" gives NONE; other text is trimmed and
            // matched by exact short name, so " SNAP_FRIDAY " gives SNAP_FRIDAY but "snap_friday"
            // gives null, which getValue(String) turns into NoSuchElementException.
            int id = Integer.parseInt(key);
            return getValueOrNull(id);

        } catch (NumberFormatException ex) {
            // Just lookup short name
            return mShortNameToValuesMap.get(key.trim());
        }
    }

}
