/*
 * Defines four ReviewCode instances under list id 104, with ids running from -1 for UNSPECIFIED up
 * to 2 for POSITIVE. A switch handles lookup by id, and a LinkedHashMap filled at class load in
 * declaration order handles lookup by short name. String keys are tried as an int first, then as a
 * trimmed exact short name, with throwing, defaulting and null-returning variants.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ReviewCode extends EnumListItem {

    public final static ReviewCode UNSPECIFIED = new ReviewCode(-1, "UNSPECIFIED", "unspecified", false, 0, 0, null, null, null);
    public final static ReviewCode NEGATIVE = new ReviewCode(0, "NEGATIVE", "Negative", false, 0, 0, null, null, null);
    public final static ReviewCode NEUTRAL = new ReviewCode(1, "NEUTRAL", "Neutral", false, 0, 0, null, null, null);
    public final static ReviewCode POSITIVE = new ReviewCode(2, "POSITIVE", "Positive", false, 0, 0, null, null, null);

    /**
     * The constructor is public, so other instances can be made, but they are never added to the
     * map or the switch and cannot be found by any lookup here.
     */
    public ReviewCode(int id, String shortName, String description, boolean hasMultipleValues, int decimalValuesCount, int stringValuesCount, String value1, String value2, String value3) {
        super(LIST_ID, id, shortName, description, hasMultipleValues, decimalValuesCount, stringValuesCount, value1, value2, value3);
    }

    public static final int LIST_ID = 104;
    /**
     * Not final; it is assigned only in the static block below.
     */
    private static Map<String, ReviewCode> mShortNameToValuesMap;

    static {

        mShortNameToValuesMap = new LinkedHashMap<String, ReviewCode>();

        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(NEGATIVE.getShortName(), NEGATIVE);
        mShortNameToValuesMap.put(NEUTRAL.getShortName(), NEUTRAL);
        mShortNameToValuesMap.put(POSITIVE.getShortName(), POSITIVE);
    }

    /**
     * Returns the live map, not a copy.
     */
    public static Map<String, ReviewCode> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    public static ReviewCode getValue(int id) throws NoSuchElementException {
        ReviewCode returnValue = getValueOrNull(id);
        if (returnValue == null) {
            throw new NoSuchElementException("No ReviewCode with id: " + id);
        }
        return returnValue;
    }

    public static ReviewCode getValueOrDefault(int id, ReviewCode defaultValue) {
        ReviewCode returnValue = getValueOrNull(id);
        return returnValue == null ? defaultValue : returnValue;
    }

    /**
     * Because UNSPECIFIED is -1, a caller passing -1 gets a value rather than null; only ids
     * outside -1 to 2 yield null.
     */
    public static ReviewCode getValueOrNull(int id) {
        ReviewCode returnValue;
        switch (id) {
            case -1:
                returnValue = ReviewCode.UNSPECIFIED;
                break;
            case 0:
                returnValue = ReviewCode.NEGATIVE;
                break;
            case 1:
                returnValue = ReviewCode.NEUTRAL;
                break;
            case 2:
                returnValue = ReviewCode.POSITIVE;
                break;
            default:
                returnValue = null;
                break;
        }
        return returnValue;
    }

    /**
     * The order is UNSPECIFIED, NEGATIVE, NEUTRAL, POSITIVE.
     */
    public static Collection<ReviewCode> getValues() {
        return mShortNameToValuesMap.values();
    }

    public static ReviewCode getValueOrDefault(String key, ReviewCode defaultValue) {

        ReviewCode returnValue = getValueOrNull(key);
        return returnValue == null ? defaultValue : returnValue;
    }

    public static ReviewCode getValue(String key) throws NoSuchElementException {

        ReviewCode returnValue = getValueOrNull(key);
        if (returnValue == null) {
            throw new NoSuchElementException("No ReviewCode with short name or id: " + key);
        }
        return returnValue;
    }

    /**
     * Integer.parseInt accepts a sign, so "-1" resolves to UNSPECIFIED and "2" to POSITIVE, while
     * "5" gives null without a name lookup. Non-numeric keys are trimmed and matched
     * case-sensitively, so "NEUTRAL" matches and "Neutral" does not. A null key throws
     * NullPointerException at trim().
     */
    public static ReviewCode getValueOrNull(String key) {

        try {
            int id = Integer.parseInt(key);
            return getValueOrNull(id);
        } catch (NumberFormatException e) {
            // ignore
        }
        return mShortNameToValuesMap.get(key.trim());
    }
}
