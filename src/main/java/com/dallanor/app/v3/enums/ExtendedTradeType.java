package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Fixed set of items in list 9988. The constructor is private, so the constants below are the only
 * instances.
 */
public class ExtendedTradeType extends EnumListItem
{

	public static final int LIST_ID =9988;


	/**
	 * Item ids skip 1, so getValue(1) throws NoSuchElementException.
	 */
	public static final ExtendedTradeType TRADE = new ExtendedTradeType(
			0,
			"TRADE",
			"Trade",
			false,
			0,
			0,
			null,
			null,
			null);
	public static final ExtendedTradeType VIEWED_ITEM = new ExtendedTradeType(
			2,
			"VIEWED_ITEM",
			"Viewed Item",
			false,
			0,
			0,
			null,
			null,
			null);
	/**
	 * The short name is "DOTW", not the constant name, so a lookup by "DEAL_OF_THE_WEEK" returns
	 * null.
	 */
	public static final ExtendedTradeType DEAL_OF_THE_WEEK = new ExtendedTradeType(
			3,
			"DOTW",
			"Deal of the week",
			false,
			0,
			0,
			null,
			null,
			null);
	public static final ExtendedTradeType WATCHLIST = new ExtendedTradeType(
			4,
			"WATCHLIST",
			"Watchlist",
			false,
			0,
			0,
			null,
			null,
			null);
    public static final ExtendedTradeType FLASH_AUCTIONS = new ExtendedTradeType(
            5,
            "FLASH_AUCTIONS",
            "Flash auctions",
            false,
            0,
            0,
            null,
            null,
            null);


	/** Maps short names to values. */
	private static final Map<String, ExtendedTradeType> mShortNameToValuesMap =
			new LinkedHashMap<String, ExtendedTradeType>();


	/**
	 * This block must follow the constant declarations, because static initialisers run in source
	 * order and the constants are still null above them. The insertion order here is the order
	 * getValues returns.
	 */
	static
	{
		mShortNameToValuesMap.put( ExtendedTradeType.TRADE.getShortName(), ExtendedTradeType.TRADE );
		mShortNameToValuesMap.put( ExtendedTradeType.VIEWED_ITEM.getShortName(), ExtendedTradeType.VIEWED_ITEM );
		mShortNameToValuesMap.put( ExtendedTradeType.DEAL_OF_THE_WEEK.getShortName(), ExtendedTradeType.DEAL_OF_THE_WEEK );
		mShortNameToValuesMap.put( ExtendedTradeType.WATCHLIST.getShortName(), ExtendedTradeType.WATCHLIST );
        mShortNameToValuesMap.put( ExtendedTradeType.FLASH_AUCTIONS.getShortName(), ExtendedTradeType.FLASH_AUCTIONS );

	}




	/**
	 * Constructor. Creates a new instance of the ExtendedTradeType class.
	 *
	 */
	private ExtendedTradeType(final int itemId,
							final String shortName,
							final String displayName,
							final boolean isSelected,
							final int displayOrder,
							final int defaultSelection,
							final String custom1,
							final String custom2,
							final String custom3)
	{
		super(
				ExtendedTradeType.LIST_ID,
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
	public static Map<String, ExtendedTradeType> getShortNameToValuesMap()
	{
		return mShortNameToValuesMap;
	}

	/**
	 * Returns the specified list item for the given item ID.
	 *
	 * @param id the ID of the list item
	 * @return list item for the given ID
	 * @throws NoSuchElementException if no list item exists for the given ID
	 * @see EnumListItem#getItemId()
	 */
	public static ExtendedTradeType getValue(final int id) throws NoSuchElementException {
		ExtendedTradeType result = getValueOrNull(id);

		if (result == null) {
			throw new NoSuchElementException("No ExtendedTradeType with id: " + id);
		}

		return result;
	}

	/**
	 * Returns the specified list item for the given item ID.
	 *
	 * @param id the ID of the list item
	 * @param defaultValue the value to return if no list item exist for the given id
	 * @return list item for the given id or the default value if no list item exists for the given id
	 * @see EnumListItem#getItemId()
	 */
	public static ExtendedTradeType getValueOrDefault(final int id, final ExtendedTradeType defaultValue) {
		ExtendedTradeType result = getValueOrNull(id);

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
	public static ExtendedTradeType getValueOrNull(final int id) {

		ExtendedTradeType result = null;

		// Must cover every constant's id. Ids with no case, including 1, return null.
		switch (id) {
			case 0:
				result = TRADE;
				break;

			case 2:
				result = VIEWED_ITEM;
				break;

			case 3:
				result = DEAL_OF_THE_WEEK;
				break;

			case 4:
				result = WATCHLIST;
				break;

            case 5:
                result = FLASH_AUCTIONS;
                break;
		}

		return result;
	}

	/**
	 * Returns a collection of all values.
	 *
	 * @return all values
	 */
	public static Collection<ExtendedTradeType> getValues() {
		return mShortNameToValuesMap.values();
	}

	/**
	 * Returns the specified list item for the given short name or id.
	 *
	 * @param text short name or id
	 * @param defaultValue value to return if no list item exists for the
	 * given text
	 * @return list item for the given text or the default value if no
	 * list item exists for the given text
	 */
	public static ExtendedTradeType getValueOrDefault(final String text,
			final ExtendedTradeType defaultValue) {

		ExtendedTradeType result = getValueOrNull(text);

		return result != null ? result : defaultValue;
	}

	/**
	 * Returns the specified list item for the given short name or id.
	 *
	 * @param text short name or id
	 * @return list item for the given text
	 * @throws NoSuchElementException if no list item exists for the given
	 * text
	 */
	public static ExtendedTradeType getValue(final String text) throws NoSuchElementException {
		ExtendedTradeType result = getValueOrNull(text);

		if (result == null) {
			throw new NoSuchElementException("No ExtendedTradeType with short name or id: " + text);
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
	public static ExtendedTradeType getValueOrNull(final String text) {
		ExtendedTradeType result;

		try {
			// Numeric text is resolved only by id: "5" gives FLASH_AUCTIONS, and "1" gives null
			// without a short-name lookup. Null text gets past parseInt's NumberFormatException
			// and then throws NullPointerException at trim.
			int id = Integer.parseInt(text);
			return ExtendedTradeType.getValueOrNull(id);
		} catch (NumberFormatException ex) {
			// Text passed is not a number
		}

		// The match is exact and case sensitive after trimming, so "watchlist" returns null.
		result = mShortNameToValuesMap.get(text.trim());

		return result;
	}
}
