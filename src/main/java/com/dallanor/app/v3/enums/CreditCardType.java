package com.dallanor.app.v3.enums;

import android.text.TextUtils;
import android.util.Pair;

import com.dallanor.app.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Card types under list id 1168, plus prefix ranges for guessing the type from a card number.
 */
public class CreditCardType extends EnumListItem {
    private static final int LIST_ID = 1168;

    /**
     * The constants must precede the static block below, which reads them while filling both maps.
     */
    public static final CreditCardType UNSPECIFIED = new CreditCardType(-1, "UNSPECIFIED", "Not Specified", false, 0, 0, null, null, null);
    public static final CreditCardType MASTERCARD = new CreditCardType(1, "MASTERCARD", "Mastercard", false, 0, 0, null, null, null);
    public static final CreditCardType VISA = new CreditCardType(2, "VISA", "Visa", false, 0, 0, null, null, null);
    public static final CreditCardType AMEX = new CreditCardType(3, "AMEX", "American Express", false, 0, 0, null, null, null);
    public static final CreditCardType DINERS = new CreditCardType(4, "DINERS", "Diners Club", false, 0, 0, null, null, null);

    private static final Map<String, CreditCardType> mShortNameToValuesMap = new LinkedHashMap<String, CreditCardType>();

    /************ Static calls start here *************/

    private static int minDigits = 1;

    /**
     * Card number prefix ranges (lower, upper) mapped to their card type.
     */
    private static final HashMap<Pair<String, String>, CreditCardType> intervalLookup;

    static {
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(MASTERCARD.getShortName(), MASTERCARD);
        mShortNameToValuesMap.put(VISA.getShortName(), VISA);
        mShortNameToValuesMap.put(AMEX.getShortName(), AMEX);
        mShortNameToValuesMap.put(DINERS.getShortName(), DINERS);

        intervalLookup = new HashMap<>();
        // Each bound is compared over only as many leading digits as it has, so "51"-"55" covers
        // every number starting 51 to 55. Every bound is at most four digits long.
        intervalLookup.put(getNewPair("2221","2720"),MASTERCARD);
        intervalLookup.put(getNewPair("300","305"),DINERS);
        // A null upper bound means a single prefix: getNewPair stores ("309", null) as ("309",
        // "309").
        intervalLookup.put(getNewPair("309",null),DINERS);
        intervalLookup.put(getNewPair("34",null),AMEX);
        intervalLookup.put(getNewPair("36",null),DINERS);
        intervalLookup.put(getNewPair("37",null),AMEX);
        intervalLookup.put(getNewPair("38","39"),DINERS);
        intervalLookup.put(getNewPair("4",null),VISA);
        intervalLookup.put(getNewPair("51","55"),MASTERCARD);
        intervalLookup.put(getNewPair("59","59"),MASTERCARD);

        // Longest prefix length used by any range
        for (Map.Entry<Pair<String, String>, CreditCardType> entry : getIntervalLookup().entrySet()) {
            minDigits = Math.max(minDigits, entry.getKey().first.length());
            if (entry.getKey().second != null) {
                minDigits = Math.max(minDigits, entry.getKey().second.length());
            }
        }
    }

    private CreditCardType(int itemId, String name, String description, boolean isCurrent, int ordering, int groupId, String shortName, String itemURL, String translation) {
        super(LIST_ID, itemId, name, description, isCurrent, ordering, groupId, shortName, itemURL, translation);
    }

    /**
     * Null or empty input gives UNSPECIFIED. Otherwise the leading digits are parsed with
     * Integer.parseInt, so a number whose first characters are not digits throws
     * NumberFormatException, and nothing here catches it.
     */
    public static CreditCardType fromCardNumber(String cardNumber) {
        if(TextUtils.isEmpty(cardNumber)) {
            return UNSPECIFIED;
        }

        // A set, so two ranges of the same type count once. For example, "5" matches both 51-55
        // and 59-59 and still gives MASTERCARD.
        HashSet<CreditCardType> matches = new HashSet<>();
        for (Map.Entry<Pair<String, String>, CreditCardType> entry : getIntervalLookup().entrySet()) {
            if (isNumberInInterval(cardNumber, entry.getKey().first, entry.getKey().second)) {
                matches.add(entry.getValue());
            }
        }

        // This should only have one.
        if (matches.size() == 1) {
            return matches.iterator().next();
        }

        // A short prefix can hit several types. For example, "3" falls in DINERS ranges and in
        // AMEX ranges, so it gives UNSPECIFIED.
        return UNSPECIFIED; // either no match or multiple matches
    }

    /**
     * Compares the value's leading digits with each bound, cut to the shorter length. For value
     * "2300123" against "2221"-"2720", 2300 >= 2221 and 2300 <= 2720, so the result is true. For
     * value "2", both bounds are cut to "2", so it is also true. Since bounds are at most four
     * digits, the parsed ints cannot overflow.
     */
    private static boolean isNumberInInterval(String value, String lower, String upper) {
        int min = Math.min(value.length(), lower.length());
        // The upper bound must not be null. getNewPair ensures this for every entry in
        // intervalLookup.
        int max = Math.min(value.length(), upper.length());
        int valueInt = Integer.parseInt(value.substring(0, min));
        int valueLowerInt = Integer.parseInt(lower.substring(0, min));
        if (valueInt < valueLowerInt) {
            return false;
        }
        int valueUpperPrefix = Integer.parseInt(value.substring(0, max));
        int valueUpperInt = Integer.parseInt(upper.substring(0, max));
        return valueUpperPrefix <= valueUpperInt;
    }

    private static HashMap<Pair<String, String>, CreditCardType> getIntervalLookup() {
        return intervalLookup;
    }
    /**
     * Turns a null upper bound into the lower one, making a single-prefix range.
     */
    private static Pair<String, String> getNewPair(String lower, String upper) {
        if (upper == null) {
            upper = lower;
        }
        return new Pair<>(lower, upper);
    }

    /** Get the value map from shortname to enum value. */
    public static Map<String, CreditCardType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Gets the element with the specified id (or null if it does not exist).
     *
     * @param elementId The id to look for.
     * @return The element with that id or null if not found.
     */
    private static CreditCardType getValueOrNull(int elementId) {
        // Private. Outside callers use getValue or getValueOrDefault, which wrap this lookup.
        switch(elementId) {
            case -1:
                return CreditCardType.UNSPECIFIED;
            case 1:
                return CreditCardType.MASTERCARD;
            case 2:
                return CreditCardType.VISA;
            case 3:
                return CreditCardType.AMEX;
            case 4:
                return CreditCardType.DINERS;
            default:
                return null;
        }
    }

    /**
     * Gets the element with the specified id, or returns a default value
     * if that element does not exist.
     *
     * @param elementId The id to look for.
     * @param defaultValue The value to use when the element does not exist.
     * @return The element with that id or the default value if that does not exist.
     */
    public static CreditCardType getValueOrDefault(int elementId, CreditCardType defaultValue) {
        CreditCardType result = getValueOrNull(elementId);
        return result != null ? result : defaultValue;
    }

    /**
     * Gets the element with the specified id.
     * If the element does not exist this raises an error.
     *
     * @param elementId The id to look for.
     * @return The element with that id (throws if that doesn't exist).
     * @throws NoSuchElementException if the element was not found.
     */
    public static CreditCardType getValue(int elementId) throws NoSuchElementException {
        CreditCardType result = getValueOrNull(elementId);
        if (result == null) {
            throw new NoSuchElementException("No " + CreditCardType.class.getSimpleName() + " with id: " + elementId);
        }
        return result;
    }

    /**
     * Gets the element with the specified name (or null if it does not exist).
     *
     * @param shortNameOrDisplayName The element name or id encoded as a string.
     * @return The element with that name (or null if not found).
     */
    private static CreditCardType getValueOrNull(String shortNameOrDisplayName) {
        // A numeric string is only treated as an id. Other text is trimmed and matched
        // case-sensitively against the map keys. A null argument throws NullPointerException at
        // trim().
        try {
            // Be forgiving and try as int too.
            int intValue = Integer.parseInt(shortNameOrDisplayName);
            return getValueOrNull(intValue);
        } catch (NumberFormatException e) {
            return (mShortNameToValuesMap.get(shortNameOrDisplayName.trim()));
        }
    }

    /**
     * Gets the element with the specified string (or returns the default if it does not exist).
     * The string can be the DB id or a shortName or displayName.
     *
     * @param shortNameOrDisplayName The element name or id (as a string) to look for.
     * @param defaultValue What value to return if the element is not found.
     * @return The element with that name or defaultValue if not found.
     */
    public static CreditCardType getValueOrDefault(String shortNameOrDisplayName, CreditCardType defaultValue) {
        CreditCardType result = getValueOrNull(shortNameOrDisplayName);
        return result != null ? result : defaultValue;
    }

    /**
     * Gets the element with the specified string (or raises if it does not exist).
     * The string can be the DB id, or a shortName or displayName and is case-sensitive.
     *
     * @param shortNameOrDisplayName The element name or id (as a string) to look for.
     * @return The element with that name (throws if not found).
     * @throws NoSuchElementException if the element was not found.
     */
    public static CreditCardType getValue(String shortNameOrDisplayName) throws NoSuchElementException {
        CreditCardType result = getValueOrNull(shortNameOrDisplayName);
        if (result == null) {
            throw new NoSuchElementException("No " + CreditCardType.class.getSimpleName() + " with short name or id: " + shortNameOrDisplayName);
        }
        return result;
    }

    /** Return static collection of static values. */
    public static Collection<CreditCardType> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * Compares by item id. UNSPECIFIED, or any other id, returns 0, meaning there is no drawable.
     */
    public int imageId() {
        int id = getItemId();
        if(id == AMEX.getItemId()) {
            return R.drawable.american_express;
        }
        if(id ==  VISA.getItemId()) {
            return R.drawable.visa;
        }
        if(id == MASTERCARD.getItemId()) {
            return R.drawable.mastercard;
        }
        if(id == DINERS.getItemId()) {
            return R.drawable.diners_club;
        }
        return 0;
    }
}
