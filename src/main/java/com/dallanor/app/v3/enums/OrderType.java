package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Fixed set of order types under list LIST_ID. The constructor is private, so the constants below
 * are the only instances and == comparison between them is valid.
 */
public class OrderType extends EnumListItem {
    // *** Constants and Variables

    public static final OrderType FIXED_PRICE = new OrderType(
      0,
      "FIXED_PRICE",
      "Fixed Price"
    );
    public static final OrderType AUCTION = new OrderType(
      1,
      "AUCTION",
      "Auction"
    );

    public static final int LIST_ID = 3456;

    /**
     * Declared after the constants and filled by the static initialiser at the end of the class.
     * Static code runs in source order, so moving that block above this line would put into a null
     * map.
     */
    private static final Map<String, OrderType> mShortNameToValuesMap = new LinkedHashMap<>();

    // *** Constructors

    private OrderType(int id, String shortName, String longName)
    {
        super(
          // The EnumListItem list id
          LIST_ID,

          // The item id (int value of this)
          id,

          // The item short name (String value of this)
          shortName,

          // The item display name
          longName,

          false,

          0,

          0,

          null,

          null,

          null
        );
    }

    // *** Properties

    public static Map<String, OrderType> getShortNameToValuesMap()
    {
        // This is the shared internal map, not a copy. A put or remove by a caller changes name
        // lookups and getValues for everyone.
        return mShortNameToValuesMap;
    }

    // *** Public Methods

    /**
     * Returns the item with the specified id, if doesn't exist, will throw an error
     * @param id  The id (int value) to find
     * @return    The matching OrderType item
     * @throws NoSuchElementException  If the OrderType item does not exist
     */
    public static OrderType getValue(int id) throws NoSuchElementException
    {
        OrderType value = getValueOrNull(id);
        if (value == null)
            throw new NoSuchElementException("No OrderType with id: " + id);

        return value;
    }

    /**
     * Returns the item with the specified id, if doesn't exist will return the specified defaultValue
     * @param id            The id (int value) to find
     * @param defaultValue  The defaultValue to return if not found
     * @return              The matching OrderType item
     */
    public static OrderType getValueOrDefault(int id, OrderType defaultValue)
    {
        OrderType value = getValueOrNull(id);
        return value != null ? value : defaultValue;
    }

    /**
     * Returns the item with the specified id, if doesn't exist, will return null
     * @param id  The id (int value) to find
     * @return    The matching OrderType item
     */
    public static OrderType getValueOrNull(int id)
    {
        // Id lookup is kept apart from the name map, so a new constant needs both a case here and
        // a put in the static initialiser. Any other id, for example 2, returns null.
        switch (id)
        {
            case 0  : return FIXED_PRICE;
            case 1  : return AUCTION;
        }

        return null;
    }

    /**
     * Gets all the OrderType items
     * @return All the OrderType items
     */
    public static Collection<OrderType> getValues()
    {
        // Live view of the map values, in the order they were put rather than sorted by id.
        return mShortNameToValuesMap.values();
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist, will return the specified defaultValue
     * @param shortNameOrId  The shortName or id (String value) to find
     * @param defaultValue   The defaultValue to return if not found
     * @return               The matching OrderType item
     */
    public static OrderType getValueOrDefault(String shortNameOrId, OrderType defaultValue)
    {
        // A null name is not defaulted. Integer.parseInt(null) throws NumberFormatException, which
        // is caught, and then trim() on null throws NullPointerException.
        OrderType value = getValueOrNull(shortNameOrId);
        return value != null ? value : defaultValue;
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist then an error is thrown.
     * @param shortNameOrId  The shortName or id (String value) to find
     * @return               The matching OrderType item
     * @throws NoSuchElementException  If the OrderType item does not exist
     */
    public static OrderType getValue(String shortNameOrId) throws NoSuchElementException
    {
        // "1" parses and is found by id. " 1" fails to parse, is trimmed to "1", finds no short
        // name "1", and so throws. Short names are matched case-sensitively after trimming.
        OrderType value = getValueOrNull(shortNameOrId);
        if (value == null)
            throw new NoSuchElementException("No OrderType with short name or id: " + shortNameOrId);

        return value;
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist, will return null
     * @param shortNameOrId  The shortName or id (String value) to find
     * @return               The matching OrderType item
     */
    public static OrderType getValueOrNull(String shortNameOrId)
    {
        // If it is the string value of an id then return the associate id value
        try
        {
            // Try and parse the input as an int
            int id = Integer.parseInt(shortNameOrId);

            // If got here, then it was an int
            return getValueOrNull(id);
        }
        catch (NumberFormatException exception)
        {
            // Ignore, it is not a number
        }

        // Return the item with the shortName
        return mShortNameToValuesMap.get(shortNameOrId.trim());
    }

    // *** Static Initialiser

    static
    {
        // Put order sets the order of getValues. A second constant with the same short name would
        // replace the first here, but would still be found by id.
        mShortNameToValuesMap.put(FIXED_PRICE.getShortName(), FIXED_PRICE);
        mShortNameToValuesMap.put(AUCTION.getShortName(), AUCTION);
    }
}
