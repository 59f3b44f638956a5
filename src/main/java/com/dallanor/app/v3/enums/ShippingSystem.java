package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Shipping systems in list LIST_ID. UNSPECIFIED uses id -1, and no value has id 0. So getValue(0)
 * throws and getValueOrDefault(0, d) returns d.
 */
public class ShippingSystem extends EnumListItem {

    public static final int LIST_ID = 1157;
    public static final ShippingSystem UNSPECIFIED =
            new ShippingSystem(-1, "UNSPECIFIED", "Unspecified", false, 0, 0, null, null, null);
    public static final ShippingSystem DALLANOR_COURIER_PARTNERS =
            new ShippingSystem(1, "DALLANOR_COURIER_PARTNERS", "Courier Partners", false, 0, 0, null, null, null);
    public static final ShippingSystem PARGO_PICKUP_POINTS =
            new ShippingSystem(2, "PARGO_PICKUP_POINTS", "Pargo Pick Up Points", false, 0, 0, null, null, null);
    private static Map<String, ShippingSystem> mShortNameToValuesMap = new LinkedHashMap<String, ShippingSystem>();

    static {
        // Insertion order sets getValues() order: UNSPECIFIED, DALLANOR_COURIER_PARTNERS,
        // PARGO_PICKUP_POINTS.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(DALLANOR_COURIER_PARTNERS.getShortName(), DALLANOR_COURIER_PARTNERS);
        mShortNameToValuesMap.put(PARGO_PICKUP_POINTS.getShortName(), PARGO_PICKUP_POINTS);
    }

    /**
     * This constructor is public, so instances can be created elsewhere. Such instances are in
     * neither the map nor the switch, so no lookup ever returns them.
     */
    public ShippingSystem(int id, String shortName, String shortDescription, boolean isEditable, int listOrder, int defaultIndicator, String typeOfAmount1, String typeOfAmount2, String encapsulationType) {
        super(LIST_ID, id, shortName, shortDescription, isEditable, listOrder, defaultIndicator, typeOfAmount1, typeOfAmount2, encapsulationType);
    }

    public static Map<String, ShippingSystem> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Gets the value for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @return the value for the specified id if one is found
     * @throws java.util.NoSuchElementException if no value for the specified id is found
     */
    public static ShippingSystem getValue(int id) throws NoSuchElementException {
        ShippingSystem valueOrNull = getValueOrNull(id);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No ShippingSystem with id: " + id);
    }

    /**
     * Gets the value for the specified id, or returns the default value if no value is mapped for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @param defaultValue the default value to return
     * @return the value for the specified id, or the default value if no value is mapped for the specified id
     */
    public static ShippingSystem getValueOrDefault(int id, ShippingSystem defaultValue) {
        ShippingSystem valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defaultValue;
    }

    /**
     * Ids -1, 1 and 2 return a value; every other id gives null.
     */
    public static ShippingSystem getValueOrNull(int id) {
        switch (id) {
            case -1 : {
                return UNSPECIFIED;
            }
            case 1 : {
                return DALLANOR_COURIER_PARTNERS;
            }
            case 2 : {
                return PARGO_PICKUP_POINTS;
            }
        }
        return null;
    }

    public static Collection<ShippingSystem> getValues() {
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
    public static ShippingSystem getValueOrDefault(String shortNameOrId, ShippingSystem defaultValue) {
        ShippingSystem valueOrNull = getValueOrNull(shortNameOrId);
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
    public static ShippingSystem getValue(String shortNameOrId) throws NoSuchElementException {
        ShippingSystem valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No ShippingSystem with short name or id: " + shortNameOrId);
    }

    /**
     * Text is parsed as an int first, and a leading minus is accepted, so "-1" gives UNSPECIFIED.
     * Text that fails to parse, padded digits like " 1 " included, is trimmed and matched
     * case-sensitively against short names. Null input throws NullPointerException from trim().
     */
    public static ShippingSystem getValueOrNull(String shortNameOrId) {
        try {
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
