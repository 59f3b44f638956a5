package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Shipping method systems in list LIST_ID. Name lookups use each value's short name, not the
 * constant name: UAFRICA is found by "UEP" and PARCEL_NINJA by "PARCELNINJA".
 */
public class ShippingMethodSystemType extends EnumListItem {

    public static final int LIST_ID = 3450;
    public static final ShippingMethodSystemType UNSPECIFIED =
            new ShippingMethodSystemType(0, "UNSPECIFIED", "Unspecified", false, 0, 0, null, null, null);
    public static final ShippingMethodSystemType PARGO =
            new ShippingMethodSystemType(1, "PARGO", "Pargo", false, 0, 0, null, null, null);
    public static final ShippingMethodSystemType UAFRICA =
            new ShippingMethodSystemType(2, "UEP", "UAfrica", false, 0, 0, null, null, null);
    public static final ShippingMethodSystemType PARCEL_NINJA =
            new ShippingMethodSystemType(3, "PARCELNINJA", "Parcel Ninja", false, 0, 0, null, null, null);
    private static Map<String, ShippingMethodSystemType> mShortNameToValuesMap =
            new LinkedHashMap<String, ShippingMethodSystemType>();

    static {
        // Insertion order sets getValues() order: UNSPECIFIED, PARGO, UAFRICA, PARCEL_NINJA, which
        // matches ids 0 to 3. Every value has list order 0, so this map is the only place their
        // order is fixed.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(PARGO.getShortName(), PARGO);
        mShortNameToValuesMap.put(UAFRICA.getShortName(), UAFRICA);
        mShortNameToValuesMap.put(PARCEL_NINJA.getShortName(), PARCEL_NINJA);
    }

    private ShippingMethodSystemType(int id, String shortName, String shortDescription, boolean isEditable, int listOrder, int defaultIndicator, String typeOfAmount1, String typeOfAmount2, String encapsulationType) {
        super(LIST_ID, id, shortName, shortDescription, isEditable, listOrder, defaultIndicator, typeOfAmount1, typeOfAmount2, encapsulationType);
    }

    /**
     * This returns the shared map itself. Changes made through it reach name lookups and
     * getValues(), but not getValueOrNull(int).
     */
    public static Map<String, ShippingMethodSystemType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Gets the value for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @return the value for the specified id if one is found
     * @throws java.util.NoSuchElementException if no value for the specified id is found
     */
    public static ShippingMethodSystemType getValue(int id) throws NoSuchElementException {
        ShippingMethodSystemType valueOrNull = getValueOrNull(id);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No ShippingMethodSystemType with id: " + id);
    }

    /**
     * Gets the value for the specified id, or returns the default value if no value is mapped for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @param defaultValue the default value to return
     * @return the value for the specified id, or the default value if no value is mapped for the specified id
     */
    public static ShippingMethodSystemType getValueOrDefault(int id, ShippingMethodSystemType defaultValue) {
        ShippingMethodSystemType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defaultValue;
    }

    /**
     * Ids 0 to 3 each return a value; any other id gives null. The method is public, so callers
     * can receive that null directly.
     */
    public static ShippingMethodSystemType getValueOrNull(int id) {
        switch (id) {
            case 0 : {
                return UNSPECIFIED;
            }
            case 1 : {
                return PARGO;
            }
            case 2 : {
                return UAFRICA;
            }
            case 3 : {
                return PARCEL_NINJA;
            }
        }
        return null;
    }

    public static Collection<ShippingMethodSystemType> getValues() {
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
    public static ShippingMethodSystemType getValueOrDefault(String shortNameOrId, ShippingMethodSystemType defaultValue) {
        ShippingMethodSystemType valueOrNull = getValueOrNull(shortNameOrId);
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
    public static ShippingMethodSystemType getValue(String shortNameOrId) throws NoSuchElementException {
        ShippingMethodSystemType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No ShippingMethodSystemType with short name or id: " + shortNameOrId);
    }

    /**
     * Numeric text goes only to the id switch: "2" gives UAFRICA and "7" gives null without trying
     * names. Non-numeric text is trimmed and matched case-sensitively, so " UEP " gives UAFRICA,
     * while "uep" and "UAFRICA" give null. Null input throws NullPointerException from trim().
     */
    public static ShippingMethodSystemType getValueOrNull(String shortNameOrId) {
        try {
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
