package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Fixed set of items in list 1099. The constructor is private, so the constants below are the only
 * instances.
 */
public class EnhancementType extends EnumListItem
{

	public static final int LIST_ID =1099;


	/** Any  */
	public static final EnhancementType UNSPECIFIED = new EnhancementType(
			-1,
			"UNSPECIFIED",
			"Any",
			false,
			0,
			0,
			null,
			null,
			null);


	public static final EnhancementType ENHANCEMENT = new EnhancementType(
			0,
			"enhancement",
			"Enhancement",
			false,
			0,
			0,
			null,
			null,
			null);
	public static final EnhancementType PROMOTIONAL_CATEGORY = new EnhancementType(
			1,
			"promotionalCategory",
			"Promotional category",
			false,
			0,
			0,
			null,
			null,
			null);
	public static final EnhancementType PAID_PROMOTION = new EnhancementType(
			2,
			"paidPromotion",
			"Paid promotion",
			false,
			0,
			0,
			null,
			null,
			null);

	/** Maps short names to values. */
	private static final Map<String, EnhancementType> mShortNameToValuesMap =
			new LinkedHashMap<String, EnhancementType>();


	/**
	 * This block must stay below the constants because static initialisers run in source order.
	 * Above them, the qualified references would still compile but would read null and throw
	 * NullPointerException. The insertion order here is the order getValues returns.
	 */
	static
	{
		mShortNameToValuesMap.put( EnhancementType.UNSPECIFIED.getShortName(), EnhancementType.UNSPECIFIED );
		mShortNameToValuesMap.put( EnhancementType.ENHANCEMENT.getShortName(), EnhancementType.ENHANCEMENT );
		mShortNameToValuesMap.put( EnhancementType.PROMOTIONAL_CATEGORY.getShortName(), EnhancementType.PROMOTIONAL_CATEGORY );
		mShortNameToValuesMap.put( EnhancementType.PAID_PROMOTION.getShortName(), EnhancementType.PAID_PROMOTION );
	}




	/**
	 * Constructor. Creates a new instance of the EnhancementType class.
	 *
	 */
	private EnhancementType(final int itemId,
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
				EnhancementType.LIST_ID,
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
	public static Map<String, EnhancementType> getShortNameToValuesMap()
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
	public static EnhancementType getValue(final int id) throws NoSuchElementException {
		EnhancementType result = getValueOrNull(id);

		if (result == null) {
			throw new NoSuchElementException("No EnhancementType with id: " + id);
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
	public static EnhancementType getValueOrDefault(final int id, final EnhancementType defaultValue) {
		EnhancementType result = getValueOrNull(id);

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
	public static EnhancementType getValueOrNull(final int id) {

		EnhancementType result = null;

		// Must list the same ids as the constants. An id with no case, such as 3, returns null.
		switch (id) {
			case -1:
				result = UNSPECIFIED;
				break;

			case 0:
				result = ENHANCEMENT;
				break;

			case 1:
				result = PROMOTIONAL_CATEGORY;
				break;

			case 2:
				result = PAID_PROMOTION;
				break;
		}

		return result;
	}

	/**
	 * Returns a collection of all values.
	 *
	 * @return all values
	 */
	public static Collection<EnhancementType> getValues() {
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
	public static EnhancementType getValueOrDefault(final String text,
			final EnhancementType defaultValue) {

		EnhancementType result = getValueOrNull(text);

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
	public static EnhancementType getValue(final String text) throws NoSuchElementException {
		EnhancementType result = getValueOrNull(text);

		if (result == null) {
			throw new NoSuchElementException("No EnhancementType with short name or id: " + text);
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
	public static EnhancementType getValueOrNull(final String text) {
		EnhancementType result;

		try {
			// Numeric text is resolved only by id and never falls back to short names: "2" gives
			// PAID_PROMOTION, and "3" gives null. parseInt rejects surrounding spaces, so " 2 "
			// reaches the short-name lookup and returns null.
			int id = Integer.parseInt(text);
			return EnhancementType.getValueOrNull(id);
		} catch (NumberFormatException ex) {
			// Text passed is not a number
		}

		// The match is exact and case sensitive after trimming, so "paidpromotion" returns null.
		// Null text fails parseInt and then throws NullPointerException here.
		result = mShortNameToValuesMap.get(text.trim());

		return result;
	}
}
