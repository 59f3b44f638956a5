/*
 * Holds one item of a numbered list: a list id, an item id, a short name, an optional display
 * name, a selection flag, order and default-selection ints, three free-form custom strings and a
 * new-item flag. Identity rests only on the list id and item id, so items that differ in name,
 * selection or custom values still compare equal. The custom strings are read either raw or
 * converted to boolean, double or int on each call. Every field has a setter, so instances are
 * mutable.
 */
package com.dallanor.app.v3.enums;

import android.text.TextUtils;

public class EnumListItem
{

	/**
	 * Starting value for both ids; each constructor shown overwrites it.
	 */
	private static final int UNSPECIFIED = -1;

	private int mListId = UNSPECIFIED;

	private int mItemId = UNSPECIFIED;

	private String mShortName;

    private String mDisplayName;

	private boolean mSelected = false;

	private String mCustom1;

	private String mCustom2;

	private String mCustom3;


    /**
     * Stays 0 when the five- or six-argument constructor is used.
     */
    private int mDefaultSelected = 0;

	private int mDisplayOrder = 0;

	/**
	 * No constructor sets this, so new items and copies start with false until setIsNew is called.
	 */
	private boolean mIsNew = false;

	/**
	 * Constructor. Creates a new instance of the EnumListItem class.
	 *
	 */
	public EnumListItem(
			final int listId,
			final int itemId,
			final String shortName,
			final String displayName,
			final boolean isSelected,
			final String custom1)
	{
		mListId = listId;
		mItemId = itemId;
		mShortName = shortName;
		mDisplayName = displayName;
		mSelected = isSelected;
		mCustom1 = custom1;
	}

	/**
	 * Constructor. Creates a new instance of the EnumListItem class.
	 *
	 */
	public EnumListItem(
			final int listId,
			final int itemId,
			final String shortName,
			final String displayName,
			final boolean isSelected)
	{
		mListId = listId;
		mItemId = itemId;
		mShortName = shortName;
		mDisplayName = displayName;
		mSelected = isSelected;
	}

	public EnumListItem(
			final int listId,
			final int itemId,
			final String shortName,
			final String displayName,
			final boolean isSelected,
			final int displayOrder,
			final int defaultSelection,
			final String custom1,
			final String custom2,
			final String custom3)
	{
		mListId = listId;
		mItemId = itemId;
		mShortName = shortName;
		mDisplayName = displayName;
		mSelected = isSelected;
		mDisplayOrder = displayOrder;
		mDefaultSelected = defaultSelection;
		mCustom1 = custom1;
		mCustom2 = custom2;
		mCustom3 = custom3;
	}

	/** Copies the given item; the copy is not selected. */
	public EnumListItem(EnumListItem original)
	{
		// Delegates with false, so copying a selected item gives an unselected one.
		this(original, false);
	}


	/**
	 * Constructor. Creates a copy of the given item with the given selection state.
	 */
	private EnumListItem(final EnumListItem original, final boolean is_selected)
	{
		mListId = original.mListId;
		mItemId = original.mItemId;
		mShortName = original.mShortName;
		mDisplayName = original.mDisplayName;
		// Taken from the parameter, not from the original, which is how the public copy
		// constructor drops the selection.
		mSelected = is_selected;

		mDisplayOrder = original.getDisplayOrder();
		mDefaultSelected = original.getDefaultSelected();

		mCustom1 = original.mCustom1;
		mCustom2 = original.mCustom2;
		mCustom3 = original.mCustom3;
	}

	//****************************************************************************
	//*** Overrides the base behaviour
	//****************************************************************************

	@Override
	public String toString()
	{
		return mShortName;
	}

    /**
     * Combines the two identity ids; for example, list 2 and item 7 give 31*2+7 = 69. Different
     * pairs can hash alike (list 1 and item 31, and list 2 and item 0, both give 62), and equals
     * still tells them apart.
     */
    @Override public final int hashCode()
    {
        return 31 * mListId + mItemId;
    }

    @Override public final boolean equals( final Object obj )
    {
		boolean isSame = true;



        if( this == obj )
        {
            return true;
        }

        // Any subclass passes this test, so a subclass item and a plain EnumListItem with the same
        // ids are equal.
        if( !(obj instanceof EnumListItem) )
        {
            return false;
        }

		EnumListItem rhs = (EnumListItem) obj;

		// Only the ids decide equality. Because equals and hashCode are final, subclasses cannot
		// widen this.
		if (rhs.mListId != this.mListId || rhs.mItemId != this.mItemId) {
			isSame = false;
		}


        return isSame;
    }

	//--------------------------- getter/setter -------------------------------

	public String getCustom1()
	{
		return mCustom1;
	}

	public boolean getCustom1AsBoolean()
	{
		return toBoolean(mCustom1);
	}

	public double getCustom1AsDouble()
	{
		return toDouble(mCustom1);
	}

	public int getCustom1AsInt()
	{
		return toInt(mCustom1);
	}


	public String getCustom2()
	{
		return mCustom2;
	}

	public boolean getCustom2AsBoolean()
	{
		return toBoolean(mCustom2);
	}

	public double getCustom2AsDouble()
	{
		return toDouble(mCustom2);
	}

	public int getCustom2AsInt()
	{
		return toInt(mCustom2);
	}


	public String getCustom3()
	{
		return mCustom3;
	}

	public boolean getCustom3AsBoolean()
	{
		return toBoolean(mCustom3);
	}

	public double getCustom3AsDouble()
	{
		return toDouble(mCustom3);
	}

	public int getCustom3AsInt()
	{
		return toInt(mCustom3);
	}

    public int getDefaultSelected()
    {
        return mDefaultSelected;
    }

    public String getDisplayName()
	{
		// Falls back to the short name only when the display name is null; an empty display name
		// is returned as is.
		return mDisplayName != null ? mDisplayName : mShortName;
	}

	public int getDisplayOrder()
	{
		return mDisplayOrder;
	}

	public boolean getIsNew()
	{
		return mIsNew;
	}

	public int getItemId()
	{
		return mItemId;
	}

	public int getListId()
	{
		return mListId;
	}

	public String getRawDisplayName()
	{
		return mDisplayName;
	}

	public String getShortName()
	{
		return mShortName;
	}

	public boolean isSelected()
	{
		return mSelected;
	}

	public void setCustom1(String custom1)
	{
		mCustom1 = custom1;
	}

	public void setCustom2(String custom2)
	{
		mCustom2 = custom2;
	}

	public void setCustom3(String custom3)
	{
		mCustom3 = custom3;
	}

    public void setDefaultSelected(int defaultSelected)
    {
        mDefaultSelected = defaultSelected;
    }

    public void setDisplayName(final String displayName)
	{
		mDisplayName = displayName;
	}

	public void setDisplayOrder(int displayOrder)
	{
		mDisplayOrder = displayOrder;
	}

	public void setIsNew(boolean isNew)
	{
		mIsNew = isNew;
	}

	/**
	 * Changing either id changes hashCode, so an item already held in a hash-based set or as a map
	 * key would no longer be found there.
	 */
	public void setItemId(int itemId)
	{
		mItemId = itemId;
	}

	public void setListId(int listId)
	{
		mListId = listId;
	}

	public void setSelected(boolean isSelected)
	{
		mSelected = isSelected;
	}

	public void setShortName(final String shortName)
	{
		mShortName = shortName;
	}

	/**
	 * Returns as boolean. <code>false</code> is returned if text is empty
	 * (which includes <code>null</code> and <code>""</code>).
	 */
	private boolean toBoolean(final String text)
	{
		if (TextUtils.isEmpty(text))
			return false;

		// Only "true" or "1", ignoring case, give true; text such as "yes" or "0" gives false.
		return ("true".equalsIgnoreCase(text) || "1".equalsIgnoreCase(text)) ? true : false;
	}

	/**
	 * Returns as double. <code>0d</code> is returned if text is empty
	 * (which includes <code>null</code> and <code>""</code>).
	 */
	private double toDouble(final String text)
	{
		if (TextUtils.isEmpty(text))
			return 0d;

		// Non-numeric text throws NumberFormatException instead of falling back to 0.
		return Double.parseDouble(text);
	}

	/**
	 * Returns as integer. <code>-1</code> is returned if text is empty
	 * (which includes <code>null</code> and <code>""</code>).
	 */
	private int toInt(final String text)
	{
		if (TextUtils.isEmpty(text))
			return -1;

		// Non-numeric text, including a decimal like "1.5", throws NumberFormatException.
		return Integer.parseInt(text);
	}
}
