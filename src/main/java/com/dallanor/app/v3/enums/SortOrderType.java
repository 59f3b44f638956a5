package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Sort orders in list LIST_ID, with ids 0 to 14 and no gaps. Short names are sort keys such as
 * "Amount-Asc", not the constant names. A name lookup therefore needs "Amount-Asc" to reach
 * LOWER_PRICE; "LOWER_PRICE" gives null.
 */
public class SortOrderType extends EnumListItem {

    private static final int LIST_ID = 7690;
    public static final SortOrderType MAGIC =
            new SortOrderType(0, "Time-Desc", "Magic", false, 0, 0, "", "", null);
    public static final SortOrderType LOWER_PRICE =
            new SortOrderType(1, "Amount-Asc", "Lower price", false, 0, 0, "Price", null, null);
    public static final SortOrderType HIGHER_PRICE =
            new SortOrderType(2, "Amount-Desc", "Higher price", false, 0, 0, "HigherPrice", null, null);
    public static final SortOrderType SELLER =
            new SortOrderType(3, "Seller", "Seller", false, 0, 0, "Seller", null, null);
    public static final SortOrderType ENDING_SOON =
            new SortOrderType(4, "End", "Ending soon", false, 0, 0, "Ending", null, null);
    public static final SortOrderType BIDS_SALES =
            new SortOrderType(5, "Bids", "Bids / sales", false, 0, 0, "Bids", null, null);
    public static final SortOrderType WHATS_NEW =
            new SortOrderType(6, "Opening", "What's new", false, 0, 0, "Opening", null, null);
    public static final SortOrderType HOT_SELLING =
            new SortOrderType(7, "BidCount", "Hot selling", false, 0, 0, "BidCount", null, null);
    public static final SortOrderType NEWEST =
            new SortOrderType(8, "Time-Desc", "Newest", false, 0, 0, "Newest", null, null);
    public static final SortOrderType OLDEST =
            new SortOrderType(9, "Time-Asc", "Oldest", false, 0, 0, "Oldest", null, null);
    public static final SortOrderType TITLE =
            new SortOrderType(10, "Title-Asc", "Title", false, 0, 0, "Title", null, null);
    public static final SortOrderType VIEWS =
            new SortOrderType(11, "Views-Desc", "Views", false, 0, 0, "View", null, null);
    public static final SortOrderType BIDS_DESC =
            new SortOrderType(12, "Bids-Desc", "Bids", false, 0, 0, "Bids", null, null);
    public static final SortOrderType WATCHING =
            new SortOrderType(13, "Watching-Desc", "Watching", false, 0, 0, "Bids", null, null);
    public static final SortOrderType BUYER =
            new SortOrderType(14, "Buyer", "Buyer", false, 0, 0, "Buyer", null, null);
    private static final Map<String, SortOrderType> mShortNameToValuesMap = new LinkedHashMap<String, SortOrderType>();

    static {
        // getValues() iterates in the order each short name was first put. Putting a short name
        // again replaces the value but keeps the key's original position.
        mShortNameToValuesMap.put(MAGIC.getShortName(), MAGIC);
        mShortNameToValuesMap.put(LOWER_PRICE.getShortName(), LOWER_PRICE);
        mShortNameToValuesMap.put(HIGHER_PRICE.getShortName(), HIGHER_PRICE);
        mShortNameToValuesMap.put(SELLER.getShortName(), SELLER);
        mShortNameToValuesMap.put(ENDING_SOON.getShortName(), ENDING_SOON);
        mShortNameToValuesMap.put(BIDS_SALES.getShortName(), BIDS_SALES);
        mShortNameToValuesMap.put(WHATS_NEW.getShortName(), WHATS_NEW);
        mShortNameToValuesMap.put(HOT_SELLING.getShortName(), HOT_SELLING);
        mShortNameToValuesMap.put(NEWEST.getShortName(), NEWEST);
        mShortNameToValuesMap.put(OLDEST.getShortName(), OLDEST);
        mShortNameToValuesMap.put(TITLE.getShortName(), TITLE);
        mShortNameToValuesMap.put(VIEWS.getShortName(), VIEWS);
        mShortNameToValuesMap.put(BIDS_DESC.getShortName(), BIDS_DESC);
        mShortNameToValuesMap.put(WATCHING.getShortName(), WATCHING);
        mShortNameToValuesMap.put(BUYER.getShortName(), BUYER);
    }

    private SortOrderType(int id, String shortName, String shortDescription, boolean isEditable, int listOrder, int defaultIndicator, String typeOfAmount1, String typeOfAmount2, String encapsulationType) {
        super(LIST_ID, id, shortName, shortDescription, isEditable, listOrder, defaultIndicator, typeOfAmount1, typeOfAmount2, encapsulationType);
    }

    /**
     * This returns the shared map itself. Changes through it alter name lookups and getValues(),
     * while id lookups still use the switch below.
     */
    public static Map<String, SortOrderType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Gets the value for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @return the value for the specified id if one is found
     * @throws java.util.NoSuchElementException if no value for the specified id is found
     */
    public static SortOrderType getValue(int id) throws NoSuchElementException {
        SortOrderType valueOrNull = getValueOrNull(id);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No SortOrderType with id: " + id);
    }

    /**
     * Gets the value for the specified id, or returns the default value if no value is mapped for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @param defaultValue the default value to return
     * @return the value for the specified id, or the default value if no value is mapped for the specified id
     */
    public static SortOrderType getValueOrDefault(int id, SortOrderType defaultValue) {
        SortOrderType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defaultValue;
    }

    /**
     * Every id lookup goes through this switch, never the map. Ids 0 to 14 each return one
     * constant; negative ids or ids above 14 give null.
     */
    private static SortOrderType getValueOrNull(int id) {
        switch (id) {
            case 0 : {
                return MAGIC;
            }
            case 1 : {
                return LOWER_PRICE;
            }
            case 2 : {
                return HIGHER_PRICE;
            }
            case 3 : {
                return SELLER;
            }
            case 4 : {
                return ENDING_SOON;
            }
            case 5 : {
                return BIDS_SALES;
            }
            case 6 : {
                return WHATS_NEW;
            }
            case 7 : {
                return HOT_SELLING;
            }
            case 8 : {
                return NEWEST;
            }
            case 9 : {
                return OLDEST;
            }
            case 10 : {
                return TITLE;
            }
            case 11 : {
                return VIEWS;
            }
            case 12 : {
                return BIDS_DESC;
            }
            case 13 : {
                return WATCHING;
            }
            case 14 : {
                return BUYER;
            }
        }
        return null;
    }

    public static Collection<SortOrderType> getValues() {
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
    public static SortOrderType getValueOrDefault(String shortNameOrId, SortOrderType defaultValue) {
        SortOrderType valueOrNull = getValueOrNull(shortNameOrId);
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
    public static SortOrderType getValue(String shortNameOrId) throws NoSuchElementException {
        SortOrderType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No SortOrderType with short name or id: " + shortNameOrId);
    }

    /**
     * Text that parses as an int resolves only by id, so "10" gives TITLE. A leading plus sign is
     * accepted: "+3" parses as 3 and gives SELLER. Other text is trimmed and matched
     * case-sensitively against short names. " Title-Asc " gives TITLE, while "title-asc" and
     * "TITLE" give null. Null input throws NullPointerException from trim().
     */
    private static SortOrderType getValueOrNull(String shortNameOrId) {
        try {
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
