/*
 * Holds three location constants, INTERNATIONAL, SOUTH_AFRICA and ALL, and looks them up by int id
 * or by a string holding an id or a short name. An insertion-ordered map keyed by short name backs
 * getValues and the name path, and a switch backs the id path, so adding a value needs both a put
 * and a case. Unknown ids and names give null, which getValue turns into NoSuchElementException
 * and getValueOrDefault into the caller's default.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class MajorLocation extends EnumListItem {

	public final static int LIST_ID = 2000;
	
	public final static MajorLocation INTERNATIONAL = new MajorLocation(10000, "INTERNATIONAL", "International", false, 0, 0, null, null, null);
	public final static MajorLocation SOUTH_AFRICA = new MajorLocation(11, "SOUTH_AFRICA", "South Africa", false, 0, 0, null, null, null);
	public final static MajorLocation ALL = new MajorLocation(-1, "ALL", "All", false, 0, 0, null, null, null);
	
	/**
	 * getShortNameToValuesMap returns this map itself, so a caller's changes to it alter later
	 * name lookups and getValues.
	 */
	private static Map<String, MajorLocation> mShortNameToValuesMap = new LinkedHashMap<String, MajorLocation>();
	static {
		mShortNameToValuesMap.put(INTERNATIONAL.getShortName(), INTERNATIONAL);
		mShortNameToValuesMap.put(SOUTH_AFRICA.getShortName(), SOUTH_AFRICA);
		mShortNameToValuesMap.put(ALL.getShortName(), ALL);
	}
	
	public static Map<String, MajorLocation> getShortNameToValuesMap() {
		return mShortNameToValuesMap;
	}
	public static Collection<MajorLocation> getValues() {
		return mShortNameToValuesMap.values();
	}
	
	public MajorLocation(int id, String shortName, String description,
			boolean visible, int colorResId, int iconResId, String extra1,
                          String extra2, String extra3) {
		super(LIST_ID, id, shortName, description, visible, colorResId, iconResId, extra1, extra2, extra3);
	}

    @SuppressWarnings("WeakerAccess")
    public static MajorLocation getValue(int id) throws NoSuchElementException {
		MajorLocation result = getValueOrNull(id);
		if (result == null) {
			throw new NoSuchElementException("No MajorLocation with id: " + id);
		}
		return result;
	}

    public static MajorLocation getValueOrDefault(int id, MajorLocation defaultValue) {
		MajorLocation result = getValueOrNull(id);
		return result != null ? result : defaultValue;
	}

    @SuppressWarnings("WeakerAccess")
    public static MajorLocation getValueOrNull(int id) {
		// Ids are sparse: 10000, 11 and -1. Here -1 is the real id of ALL, not a not-found marker;
		// a miss returns null below.
		switch(id) {
			case 10000:
				return INTERNATIONAL;
			case 11:
				return SOUTH_AFRICA;
			case -1:
				return ALL;
		}
		return null;
	}

    @SuppressWarnings({"unused", "UnusedDeclaration"})
	public static MajorLocation getValue(String key) throws NoSuchElementException {
		MajorLocation result = getValueOrNull(key);
		if (result == null) {
			throw new NoSuchElementException("No MajorLocation with short name or id: " + key);
		}
		return result;
	}

    @SuppressWarnings({"unused", "UnusedDeclaration"})
	public static MajorLocation getValueOrDefault(String key, MajorLocation defaultValue) {
		MajorLocation result = getValueOrNull(key);
		return result != null ? result : defaultValue;
	}

    public static MajorLocation getValueOrNull(String key) {
		try {
			// The string "-1" parses and resolves to ALL by id, while "ALL" fails to parse and
			// reaches the same constant by trimmed short name.
			int id = Integer.parseInt(key);
			return getValueOrNull(id);

		} catch (NumberFormatException ex){
			// Just lookup short name
			return mShortNameToValuesMap.get(key.trim());
		}
	}
}
