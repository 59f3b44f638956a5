package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Fixed set of layout items in list 4099. The constructor is private, so the constants below are
 * the only instances. Item ids run from 0 to 4 without gaps.
 */
public class LayoutType extends EnumListItem {

    /** List ID **/

    public static final int LIST_ID = 4099;


    public static final LayoutType LINEAR = new LayoutType(
            0,
            "LINEAR",
            "List",
            false,
            0,
            0,
            null,
            null,
            null);

    /**
     * Custom2 is "" here and for LINEAR_LANDSCAPE_TABLET and ITEM_PAGE_RIGHT, but null for LINEAR
     * and CARD. getCustom2AsBoolean, getCustom2AsDouble and getCustom2AsInt treat both alike
     * (false, 0, -1); only getCustom2 tells them apart.
     */
    public static final LayoutType GRID = new LayoutType(
            1,
            "GRID",
            "Grid",
            false,
            0,
            0,
            null,
            "",
            null);

    public static final LayoutType CARD = new LayoutType(
            2,
            "CARD",
            "Card",
            false,
            0,
            0,
            null,
            null,
            null);

    public static final LayoutType LINEAR_LANDSCAPE_TABLET = new LayoutType(
            3,
            "LINEAR_LANDSCAPE_TABLET",
            "Linear Landscape Tablet",
            false,
            0,
            0,
            null,
            "",
            null);

    public static final LayoutType ITEM_PAGE_RIGHT = new LayoutType(
            4,
            "ITEM_PAGE_RIGHT",
            "Item Page Right",
            false,
            0,
            0,
            null,
            "",
            null);


    /** Maps short names to values. */
    private static final Map<String, LayoutType> mShortNameToValuesMap =
            new LinkedHashMap<String, LayoutType>();


    static {
        // GRID is inserted before LINEAR, so getValues returns GRID first rather than in id order,
        // and reordering these lines changes that order. The block must stay below the constants,
        // which are still null before their declarations run.
        mShortNameToValuesMap.put(LayoutType.GRID.getShortName(), LayoutType.GRID);
        mShortNameToValuesMap.put(LayoutType.LINEAR.getShortName(), LayoutType.LINEAR);
        mShortNameToValuesMap.put(LayoutType.CARD.getShortName(), LayoutType.CARD);
        mShortNameToValuesMap.put(LayoutType.LINEAR_LANDSCAPE_TABLET.getShortName(), LayoutType.LINEAR_LANDSCAPE_TABLET);
        mShortNameToValuesMap.put(LayoutType.ITEM_PAGE_RIGHT.getShortName(), LayoutType.ITEM_PAGE_RIGHT);
    }


    /**
     * Constructor. Creates a new instance of the LayoutType class.
     */
    private LayoutType(final int itemId,
                          final String shortName,
                          final String displayName,
                          final boolean isSelected,
                          final int displayOrder,
                          final int defaultSelection,
                          final String custom1,
                          final String custom2,
                          final String custom3) {
        super(LIST_ID,
                itemId,
                shortName,
                displayName,
                isSelected,
                displayOrder,
                defaultSelection,
                custom1,
                custom2,
                custom3);
    }

    /**
     * Returns the map itself, not a copy, so any change made through it also changes getValues and
     * short-name lookups.
     */
    public static Map<String, LayoutType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Returns the specified list item for the given item ID.
     *
     * @param id the ID of the list item
     * @return list item for the given ID
     * @throws java.util.NoSuchElementException if no list item exists for the given ID
     * @see LayoutType#getItemId()
     */
    public static LayoutType getValue(final int id) throws NoSuchElementException {
        LayoutType result = getValueOrNull(id);

        if (result == null) {
            throw new NoSuchElementException("No LayoutType with id: " + id);
        }

        return result;
    }

    /**
     * Returns the specified list item for the given item ID.
     *
     * @param id           the ID of the list item
     * @param defaultValue the value to return if no list item exist for the given id
     * @return list item for the given id or the default value if no list item exists for the given id
     * @see LayoutType#getItemId()
     */
    public static LayoutType getValueOrDefault(final int id, final LayoutType defaultValue) {
        LayoutType result = getValueOrNull(id);

        return result != null ? result : defaultValue;
    }

    /**
     * Returns the specified list item for the given item ID, or
     * <code>null</code> if no list item exists for the given id.
     *
     * @param id the ID of the list item
     * @return list item for the given id or <code>null</code> if no list item
     * exists for the given id
     */
    public static LayoutType getValueOrNull(final int id) {

        LayoutType result = null;

        // Must list every constant's id. Any other id returns null.
        switch (id) {
            case 0:
                result = LINEAR;
                break;

            case 1:
                result = GRID;
                break;
            case 2:
                result = CARD;
                break;
            case 3:
                result = LINEAR_LANDSCAPE_TABLET;
                break;

            case 4:
                result = ITEM_PAGE_RIGHT;
                break;
        }

        return result;
    }

    /**
     * Returns a collection of all values.
     *
     * @return all values
     */
    public static Collection<LayoutType> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * Returns the specified list item for the given short name or id.
     *
     * @param text         short name or id
     * @param defaultValue value to return if no list item exists for the
     *                     given text
     * @return list item for the given text or the default value if no
     * list item exists for the given text
     */
    public static LayoutType getValueOrDefault(final String text,
                                                  final LayoutType defaultValue) {

        LayoutType result = getValueOrNull(text);

        return result != null ? result : defaultValue;
    }

    /**
     * Returns the specified list item for the given short name or id.
     *
     * @param text short name or id
     * @return list item for the given text
     * @throws java.util.NoSuchElementException if no list item exists for the given
     *                                          text
     */
    public static LayoutType getValue(final String text) throws NoSuchElementException {
        LayoutType result = getValueOrNull(text);

        if (result == null) {
            throw new NoSuchElementException("No LayoutType with short name or id: " + text);
        }

        return result;
    }

    /**
     * Returns the specified list item for the given short name or id, or
     * <code>null</code> if no list item exists for the given text.
     *
     * @param text short name or id
     * @return list item for the given text or <code>null</code> if
     * no list item exists for the given text
     */
    public static LayoutType getValueOrNull(final String text) {
        LayoutType result;

        try {
            // Numeric text is resolved only by id: "1" gives GRID, and "9" gives null without a
            // short-name lookup. Null text ends in NullPointerException at trim.
            int i = Integer.parseInt(text);
            return getValueOrNull(i);
        } catch (NumberFormatException ex) {
            // Text passed is not a number
        }

        // The match is exact and case sensitive after trimming, and only against short names, so
        // "LINEAR" matches but the display name "List" does not.
        result = mShortNameToValuesMap.get(text.trim());

        return result;
    }

}
