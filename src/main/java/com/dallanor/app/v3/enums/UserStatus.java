package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Enum wrapper for predefined user status values.
 */
public class UserStatus extends EnumListItem {
    /**
     * Id of this enum list.
     */
    public static final int LIST_ID = 1014;

    /**
     * Unspecified status.
     */
    public static final UserStatus UNSPECIFIED = new UserStatus(-1, "UNSPECIFIED", "Unspecified", false, 0, 0, null,
        null, null);

    /**
     * Unconfirmed status.
     */
    public static final UserStatus UNCONFIRMED = new UserStatus(0, "UNCONFIRMED", "Unconfirmed", false, 0, 0, null,
        null, null);

    /**
     * Enabled status.
     */
    public static final UserStatus ENABLED = new UserStatus(1, "ENABLED", "Enabled", false, 0, 0, null, null, null);

    /**
     * Disabled status.
     */
    public static final UserStatus DISABLED = new UserStatus(2, "DISABLED", "Disabled", false, 0, 0, null, null, null);

    /**
     * Blacklisted status.
     */
    public static final UserStatus BLACKLISTED = new UserStatus(3, "BLACKLISTED", "Blacklisted", false, 0, 0, null,
        null, null);

    /**
     * User status is OTP unconfirmed.
     */
    public static final UserStatus OTP_UNCONFIRMED = new UserStatus(4, "OTP_UNCONFIRMED", "OTP Unconfirmed", false, 0,
        0, null, null, null);

    /**
     * Unconfirmed, email taken status.
     */
    public static final UserStatus UNCONFIRMED_EMAIL_TAKEN =
        new UserStatus(5, "UNCONFIRMED_EMAIL_TAKEN", "Unconfirmed email taken", false, 0, 0, null, null, null);

    /**
     * Map of UserStatus short name -> value.
     */
    private static Map<String, UserStatus> mShortNameToValuesMap = new LinkedHashMap<>();

    /**
     * Filling short name -> value map for quick access.
     */
    static {
        // Insertion order here is the order getValues() returns, with UNSPECIFIED first. Keys are
        // short names, so a second value with the same short name would replace the first.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(UNCONFIRMED.getShortName(), UNCONFIRMED);
        mShortNameToValuesMap.put(ENABLED.getShortName(), ENABLED);
        mShortNameToValuesMap.put(DISABLED.getShortName(), DISABLED);
        mShortNameToValuesMap.put(BLACKLISTED.getShortName(), BLACKLISTED);
        mShortNameToValuesMap.put(OTP_UNCONFIRMED.getShortName(), OTP_UNCONFIRMED);
        mShortNameToValuesMap.put(UNCONFIRMED_EMAIL_TAKEN.getShortName(), UNCONFIRMED_EMAIL_TAKEN);
    }

    /**
     * Constructor.
     *
     * @param id                id.
     * @param shortName         short name.
     * @param name              name.
     * @param requiredField     required or not.
     * @param firstExtraNumber  first additional number value.
     * @param secondExtraNumber second additional number value.
     * @param firstExtraText    first additional text value.
     * @param secondExtraText   second additional text value.
     * @param thirdExtraText    third additional text value.
     */
    public UserStatus(int id, String shortName, String name, boolean requiredField, int firstExtraNumber,
                      int secondExtraNumber, String firstExtraText, String secondExtraText, String thirdExtraText) {
        // Every UserStatus carries list id 1014. The constructor is public, but instances made
        // elsewhere are never added to the map or the id switch, so lookups never return them.
        super(LIST_ID, id, shortName, name, requiredField, firstExtraNumber, secondExtraNumber, firstExtraText,
            secondExtraText, thirdExtraText);
    }

    /**
     * Getting map of short name -> value.
     *
     * @return map of short name -> value.
     */
    public static Map<String, UserStatus> getShortNameToValuesMap() {
        // Returns the live map rather than a copy, so changes made through it also change
        // getValues() and the string lookups.
        return mShortNameToValuesMap;
    }

    /**
     * Returning value by id.
     *
     * @param id id.
     * @return instance of UserStatus.
     * @throws NoSuchElementException if there is no such value.
     */
    public static UserStatus getValue(int id) throws NoSuchElementException {
        UserStatus r;
        r = getValueOrNull(id);
        if (r == null) {
            throw new NoSuchElementException("No UserStatus with id: " + id);
        }
        return r;
    }

    /**
     * Returning value by id.
     *
     * @param id           id.
     * @param defaultValue default value.
     * @return instance of UserStatus.
     */
    public static UserStatus getValueOrDefault(int id, UserStatus defaultValue) {
        UserStatus r;
        r = getValueOrNull(id);
        // If defaultValue is null, this behaves like getValueOrNull.
        return r != null ? r : defaultValue;
    }

    /**
     * Returning value by id.
     *
     * @param id id.
     * @return instance of UserStatus or null if there is no such value.
     */
    public static UserStatus getValueOrNull(int id) {
        // The id lookup does not read the map, so a new constant must be added here and in the
        // static block.
        switch (id) {
            case -1:
                return UNSPECIFIED;
            case 0:
                return UNCONFIRMED;
            case 1:
                return ENABLED;
            case 2:
                return DISABLED;
            case 3:
                return BLACKLISTED;
            case 4:
                return OTP_UNCONFIRMED;
            case 5:
                return UNCONFIRMED_EMAIL_TAKEN;
            default:
                return null;
        }
    }

    /**
     * Get all values collection.
     *
     * @return all values.
     */
    public static Collection<UserStatus> getValues() {
        // A view backed by the map, in insertion order (UNSPECIFIED, UNCONFIRMED, ENABLED, ...).
        return mShortNameToValuesMap.values();
    }

    /**
     * Gets UserStatus by id or key. If there is no this UserStatus then will be returned defaultValue.
     *
     * @param key          searching key. Id ("1", etc.) or short name ("ENABLED", etc.).
     * @param defaultValue default value to return.
     * @return UserStatus or defaultValue, if not found.
     */
    public static UserStatus getValueOrDefault(String key, UserStatus defaultValue) {
        UserStatus r;
        r = getValueOrNull(key);
        return r != null ? r : defaultValue;
    }

    /**
     * Returning value by short name or id.
     *
     * @param key id (string with int value) or short_name.
     * @return instance of UserStatus.
     * @throws NoSuchElementException if there is no such value.
     */
    public static UserStatus getValue(String key) throws NoSuchElementException {
        UserStatus r;
        r = getValueOrNull(key);
        if (r == null) {
            // Unknown ids and unknown names fail the same way here, so the message cannot say
            // which form was given.
            throw new NoSuchElementException("No UserStatus with short name or id: " + key);
        }
        return r;
    }

    /**
     * Gets UserStatus by id or key. Returns null if not found.
     *
     * @param key searching key. Id ("1", etc.) or short name ("ENABLED", etc.).
     * @return UserStatus or null, if not found.
     */
    public static UserStatus getValueOrNull(String key) {
        UserStatus r = null;
        try {
            // Numeric strings are treated only as ids. "1" gives ENABLED and "-1" gives
            // UNSPECIFIED, but "9" gives null without a short-name lookup. parseInt does not trim,
            // so " 1" falls through to the short-name lookup as "1" and gives null.
            int id = Integer.parseInt(key);
            r = getValueOrNull(id);
        } catch (NumberFormatException e) {
            // The short-name match is exact and case-sensitive after trimming, so "ENABLED "
            // matches but "enabled" does not. A null key reaches this line through
            // NumberFormatException and then throws NullPointerException on trim().
            r = mShortNameToValuesMap.get(key.trim());
        }
        return r;
    }
}
