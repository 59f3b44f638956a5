/*
 * Defines four fixed email-frequency values, each built through a private constructor as an
 * EnumListItem under LIST_ID, and resolves them from an int id, a numeric string or a short name.
 * The constants are built first, then the static block copies each one into a LinkedHashMap keyed
 * by short name. The int lookup uses a switch, and every string, default and throwing lookup
 * funnels into those two paths. Ids are 0, 1, 3 and 7, so id 2, for example, resolves to null.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class SavedSearchEmailFrequencyType extends EnumListItem {
    public static final int LIST_ID = 3456;
    public static final SavedSearchEmailFrequencyType NEVER = new SavedSearchEmailFrequencyType(0, "NEVER", "Never", false, 0, 0, null, null, null);
    public static final SavedSearchEmailFrequencyType DAILY = new SavedSearchEmailFrequencyType(1, "DAILY", "Daily", false, 0, 0, null, null, null);
    public static final SavedSearchEmailFrequencyType TWICE_WEEKLY = new SavedSearchEmailFrequencyType(3, "TWICE_WEEKLY", "Twice Weekly", false, 0, 0, null, null, null);
    public static final SavedSearchEmailFrequencyType WEEKLY = new SavedSearchEmailFrequencyType(7, "WEEKLY", "Weekly", false, 0, 0, null, null, null);
    /**
     * Filled only by the static block below, which runs after the constants above exist. Its
     * insertion order fixes the order getValues returns.
     */
    private static Map<String, SavedSearchEmailFrequencyType> mShortNameToValuesMap = new LinkedHashMap<String, SavedSearchEmailFrequencyType>();

    private SavedSearchEmailFrequencyType(int xId, String xShortName, String xFullName, boolean xShowInNameLists, int xSortWeight, int xParentId, String xAncestorIds, String xDataAndroid, String xMetaData) {
        super(LIST_ID, xId, xShortName, xFullName, xShowInNameLists, xSortWeight, xParentId, xAncestorIds, xDataAndroid, xMetaData);
    }

    static {
        mShortNameToValuesMap.put(NEVER.getShortName(), NEVER);
        mShortNameToValuesMap.put(DAILY.getShortName(), DAILY);
        mShortNameToValuesMap.put(TWICE_WEEKLY.getShortName(), TWICE_WEEKLY);
        mShortNameToValuesMap.put(WEEKLY.getShortName(), WEEKLY);
    }

    public static Map<String, SavedSearchEmailFrequencyType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }
    
    /**
     * Throws an unchecked NoSuchElementException for any id the switch below does not list, such
     * as 2.
     */
    public static SavedSearchEmailFrequencyType getValue(int id) throws NoSuchElementException {
        SavedSearchEmailFrequencyType valueOrNull = getValueOrNull(id);
        if (valueOrNull == null) throw new NoSuchElementException("No SavedSearchEmailFrequencyType with id: " + id);
        return valueOrNull;
    }

    public static SavedSearchEmailFrequencyType getValueOrDefault(int id, SavedSearchEmailFrequencyType defValue) {
        SavedSearchEmailFrequencyType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    /**
     * Adding a constant means adding a case here and a put in the static block, since the id
     * lookup and the short-name lookup are kept separately.
     */
    public static SavedSearchEmailFrequencyType getValueOrNull(int id) {
        switch(id) {
                case 0: return NEVER;
                case 1: return DAILY;
                case 3: return TWICE_WEEKLY;
                case 7: return WEEKLY;
            default:
                return null;
        }
    }

    /**
     * Returns the map's values view, not a copy, in the order NEVER, DAILY, TWICE_WEEKLY, WEEKLY.
     */
    public static Collection<SavedSearchEmailFrequencyType> getValues() {
        return mShortNameToValuesMap.values();
    }

    public static SavedSearchEmailFrequencyType getValueOrDefault(String key, SavedSearchEmailFrequencyType defValue) {
        SavedSearchEmailFrequencyType valueOrNull = getValueOrNull(key);
        return valueOrNull != null ? valueOrNull : defValue;
    }

    public static SavedSearchEmailFrequencyType getValue(String shortNameOrId) throws NoSuchElementException {
        SavedSearchEmailFrequencyType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull == null) throw new NoSuchElementException("No SavedSearchEmailFrequencyType with short name or id: " + shortNameOrId);
        return valueOrNull;
    }
    
    /**
     * Tries the id first: "7" parses to WEEKLY, while "DAILY" throws NumberFormatException and
     * falls back to a trimmed short-name match. Parsing does not trim, so " 7" misses both paths
     * and gives null. A null argument makes parseInt throw as well, and then trim throws
     * NullPointerException.
     */
    public static SavedSearchEmailFrequencyType getValueOrNull(String shortNameOrId) {
        SavedSearchEmailFrequencyType result;
        try {
            int valueId = Integer.parseInt(shortNameOrId);
            result = getValueOrNull(valueId);
        } catch (NumberFormatException e) {
            result = mShortNameToValuesMap.get(shortNameOrId.trim());
        }
        return result;
    }
}
