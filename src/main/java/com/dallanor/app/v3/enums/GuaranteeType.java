package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Fixed set of guarantee items in list 2. Money-back item ids equal the number of days.
 * Replacement ids are 1000 plus the days, e.g. REPLACEMENT_15_DAYS is 1000 + 15 = 1015. Custom1 is
 * "0" only for NOT_OFFERED, "1" for every money-back item and "2" for every replacement item.
 * Custom2 is "0" for NOT_OFFERED and 1 to 4 for periods of 7, 10, 15 and 30 days.
 */
public class GuaranteeType extends EnumListItem
{

    /** List ID **/

    public static final int LIST_ID = 2;


    /**
     * The only item whose custom1 and custom2 are both "0", so getCustom1AsInt() == 0 picks it
     * out.
     */
    public static final GuaranteeType NOT_OFFERED = new GuaranteeType(
            0,
            "NOT_OFFERED",
            "Not Offered",
            false,
            0,
            0,
            "0",
            "0",
            null);

    public static final GuaranteeType MONEY_BACK_7_DAYS = new GuaranteeType(
            7,
            "MONEY_BACK_7_DAYS",
            "Money-Back 7 Days",
            false,
            0,
            0,
            "1",
            "1",
            null);

    public static final GuaranteeType MONEY_BACK_10_DAYS = new GuaranteeType(
            10,
            "MONEY_BACK_10_DAYS",
            "Money-Back 10 Days",
            false,
            0,
            0,
            "1",
            "2",
            null);

    public static final GuaranteeType MONEY_BACK_15_DAYS = new GuaranteeType(
            15,
            "MONEY_BACK_15_DAYS",
            "Money-Back 15 Days",
            false,
            0,
            0,
            "1",
            "3",
            null);

    public static final GuaranteeType MONEY_BACK_30_DAYS = new GuaranteeType(
            30,
            "MONEY_BACK_30_DAYS",
            "Money-Back 30 Days",
            false,
            0,
            0,
            "1",
            "4",
            null);

    /**
     * New periods must keep the 1000 offset so replacement ids stay apart from money-back ids,
     * which run 7 to 30. A repeated id would not compile as a duplicate case label in
     * getValueOrNull.
     */
    public static final GuaranteeType REPLACEMENT_7_DAYS = new GuaranteeType(
            1007,
            "REPLACEMENT_7_DAYS",
            "Replacement 7 Days",
            false,
            0,
            0,
            "2",
            "1",
            null);

    public static final GuaranteeType REPLACEMENT_10_DAYS = new GuaranteeType(
            1010,
            "REPLACEMENT_10_DAYS",
            "Replacement 10 Days",
            false,
            0,
            0,
            "2",
            "2",
            null);

    public static final GuaranteeType REPLACEMENT_15_DAYS = new GuaranteeType(
            1015,
            "REPLACEMENT_15_DAYS",
            "Replacement 15 Days",
            false,
            0,
            0,
            "2",
            "3",
            null);

    public static final GuaranteeType REPLACEMENT_30_DAYS = new GuaranteeType(
            1030,
            "REPLACEMENT_30_DAYS",
            "Replacement 30 Days",
            false,
            0,
            0,
            "2",
            "4",
            null);


    /** Maps short names to values. */
    private static Map<String, GuaranteeType> mShortNameToValuesMap = new LinkedHashMap<String, GuaranteeType>();


    /**
     * This block must stay below the constants, which are still null before their declarations
     * run. The insertion order here is the order getValues returns.
     */
    static
    {
        mShortNameToValuesMap.put(GuaranteeType.NOT_OFFERED.getShortName(), GuaranteeType.NOT_OFFERED);
        mShortNameToValuesMap.put(GuaranteeType.MONEY_BACK_7_DAYS.getShortName(), GuaranteeType.MONEY_BACK_7_DAYS);
        mShortNameToValuesMap.put(GuaranteeType.MONEY_BACK_10_DAYS.getShortName(), GuaranteeType.MONEY_BACK_10_DAYS);
        mShortNameToValuesMap.put(GuaranteeType.MONEY_BACK_15_DAYS.getShortName(), GuaranteeType.MONEY_BACK_15_DAYS);
        mShortNameToValuesMap.put(GuaranteeType.MONEY_BACK_30_DAYS.getShortName(), GuaranteeType.MONEY_BACK_30_DAYS);
        mShortNameToValuesMap.put(GuaranteeType.REPLACEMENT_7_DAYS.getShortName(), GuaranteeType.REPLACEMENT_7_DAYS);
        mShortNameToValuesMap.put(GuaranteeType.REPLACEMENT_10_DAYS.getShortName(), GuaranteeType.REPLACEMENT_10_DAYS);
        mShortNameToValuesMap.put(GuaranteeType.REPLACEMENT_15_DAYS.getShortName(), GuaranteeType.REPLACEMENT_15_DAYS);
        mShortNameToValuesMap.put(GuaranteeType.REPLACEMENT_30_DAYS.getShortName(), GuaranteeType.REPLACEMENT_30_DAYS);
    }


    /**
     * Constructor. Creates a new instance of the GuaranteeType class.
     */
    private GuaranteeType(final int itemId,
                          final String shortName,
                          final String displayName,
                          final boolean isSelected,
                          final int displayOrder,
                          final int defaultSelection,
                          final String custom1,
                          final String custom2,
                          final String custom3)
    {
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
    public static Map<String, GuaranteeType> getShortNameToValuesMap()
    {
        return mShortNameToValuesMap;
    }

    /**
     * Returns the specified list item for the given item ID.
     *
     * @param id the ID of the list item
     * @return list item for the given ID
     * @throws java.util.NoSuchElementException if no list item exists for the given ID
     * @see GuaranteeType#getItemId()
     */
    public static GuaranteeType getValue(final int id) throws NoSuchElementException
    {
        GuaranteeType result = getValueOrNull(id);

        if (result == null)
        {
            throw new NoSuchElementException("No GuaranteeType with id: " + id);
        }

        return result;
    }

    /**
     * Returns the specified list item for the given item ID.
     *
     * @param id           the ID of the list item
     * @param defaultValue the value to return if no list item exist for the given id
     * @return list item for the given id or the default value if no list item exists for the given id
     * @see GuaranteeType#getItemId()
     */
    public static GuaranteeType getValueOrDefault(final int id, final GuaranteeType defaultValue)
    {
        GuaranteeType result = getValueOrNull(id);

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
    public static GuaranteeType getValueOrNull(final int id)
    {

        GuaranteeType result = null;

        // Must list every constant's id. Any other number, such as 8 or 1000, returns null.
        switch (id)
        {
            case 0:
                result = NOT_OFFERED;
                break;

            case 7:
                result = MONEY_BACK_7_DAYS;
                break;

            case 10:
                result = MONEY_BACK_10_DAYS;
                break;

            case 15:
                result = MONEY_BACK_15_DAYS;
                break;

            case 30:
                result = MONEY_BACK_30_DAYS;
                break;

            case 1007:
                result = REPLACEMENT_7_DAYS;
                break;

            case 1010:
                result = REPLACEMENT_10_DAYS;
                break;

            case 1015:
                result = REPLACEMENT_15_DAYS;
                break;

            case 1030:
                result = REPLACEMENT_30_DAYS;
                break;
        }

        return result;
    }

    /**
     * Returns a collection of all values.
     *
     * @return all values
     */
    public static Collection<GuaranteeType> getValues()
    {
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
    public static GuaranteeType getValueOrDefault(final String text,
                                                  final GuaranteeType defaultValue)
    {

        GuaranteeType result = getValueOrNull(text);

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
    public static GuaranteeType getValue(final String text) throws NoSuchElementException
    {
        GuaranteeType result = getValueOrNull(text);

        if (result == null)
        {
            throw new NoSuchElementException("No GuaranteeType with short name or id: " + text);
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
    public static GuaranteeType getValueOrNull(final String text)
    {
        GuaranteeType result;

        try
        {
            // Text is read as an id before any short-name match: "1007" gives REPLACEMENT_7_DAYS,
            // and "07" parses to 7 and gives MONEY_BACK_7_DAYS. A number with no item, such as
            // "8", returns null without trying short names. Null text ends in NullPointerException
            // at trim.
            int i = Integer.parseInt(text);
            return getValueOrNull(i);
        } catch (NumberFormatException ex)
        {
            // Text passed is not a number
        }

        // The match is exact and case sensitive after trimming: " NOT_OFFERED " matches, but
        // "not_offered" does not.
        result = mShortNameToValuesMap.get(text.trim());

        return result;
    }

}
