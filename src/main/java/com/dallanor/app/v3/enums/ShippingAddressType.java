package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Fixed set of shipping address types in list LIST_ID. Ids do not follow list order: PARGO has id
 * 1 but list order 4, after POSTAL at 3.
 */
public class ShippingAddressType extends EnumListItem {

    private static final int LIST_ID = 1171;
    private static final ShippingAddressType HOUSE =
            new ShippingAddressType(0, "HOUSE", "House", true, 0, 1, null, null, null);
    private static final ShippingAddressType COMPLEX =
            new ShippingAddressType(2, "COMPLEX", "Complex", true, 1, -1, null, null, null);
    private static final ShippingAddressType BUSINESS =
            new ShippingAddressType(3, "BUSINESS", "Business", true, 2, -1, null, null, null);
    public static final ShippingAddressType POSTAL =
            new ShippingAddressType(4, "POSTAL", "Postal", true, 3, -1, null, null, null);
    private static final ShippingAddressType PARGO =
            new ShippingAddressType(1, "PARGO", "Pargo Pickup Point", false, 4, 0, null, null, null);
    private static final Map<String, ShippingAddressType> mShortNameToValuesMap =
            new LinkedHashMap<String, ShippingAddressType>();

    static {
        // getValues() iterates in insertion order, so it yields HOUSE, COMPLEX, BUSINESS, POSTAL,
        // PARGO. That follows listOrder 0 to 4, not id order. The constants and the map are
        // declared above this block, so textual order creates them before these puts run.
        mShortNameToValuesMap.put(HOUSE.getShortName(), HOUSE);
        mShortNameToValuesMap.put(COMPLEX.getShortName(), COMPLEX);
        mShortNameToValuesMap.put(BUSINESS.getShortName(), BUSINESS);
        mShortNameToValuesMap.put(POSTAL.getShortName(), POSTAL);
        mShortNameToValuesMap.put(PARGO.getShortName(), PARGO);
    }

    private ShippingAddressType(int id, String shortName, String shortDescription, boolean isEditable, int listOrder, int defaultIndicator, String typeOfAmount1, String typeOfAmount2, String encapsulationType) {
        super(LIST_ID, id, shortName, shortDescription, isEditable, listOrder, defaultIndicator, typeOfAmount1, typeOfAmount2, encapsulationType);
    }

    /**
     * This returns the shared map itself, not a copy. Entries put or removed through it change
     * name lookups and getValues(), but never id lookups, which go through the switch below.
     */
    public static Map<String, ShippingAddressType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Gets the value for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @return the value for the specified id if one is found
     * @throws java.util.NoSuchElementException if no value for the specified id is found
     */
    public static ShippingAddressType getValue(int id) throws NoSuchElementException {
        ShippingAddressType valueOrNull = getValueOrNull(id);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No ShippingAddressType with id: " + id);
    }

    /**
     * Gets the value for the specified id, or returns the default value if no value is mapped for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @param defaultValue the default value to return
     * @return the value for the specified id, or the default value if no value is mapped for the specified id
     */
    public static ShippingAddressType getValueOrDefault(int id, ShippingAddressType defaultValue) {
        ShippingAddressType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defaultValue;
    }

    /**
     * Ids 0 to 4 each return a value; any other id, negative ones included, gives null.
     */
    private static ShippingAddressType getValueOrNull(int id) {
        switch (id) {
            case 0 : {
                return HOUSE;
            }
            case 2 : {
                return COMPLEX;
            }
            case 3 : {
                return BUSINESS;
            }
            case 4 : {
                return POSTAL;
            }
            case 1 : {
                return PARGO;
            }
        }
        return null;
    }

    public static Collection<ShippingAddressType> getValues() {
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
    public static ShippingAddressType getValueOrDefault(String shortNameOrId, ShippingAddressType defaultValue) {
        ShippingAddressType valueOrNull = getValueOrNull(shortNameOrId);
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
    public static ShippingAddressType getValue(String shortNameOrId) throws NoSuchElementException {
        ShippingAddressType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No ShippingAddressType with short name or id: " + shortNameOrId);
    }

    /**
     * Text that parses as an int is treated only as an id. So "1" gives PARGO, and "9" gives null
     * without any name lookup. Only text that fails to parse is matched by short name, after
     * trimming and case-sensitively: " HOUSE " works, "house" does not. parseInt does not trim, so
     * " 1 " falls through to the name lookup and gives null. A null argument reaches trim() and
     * throws NullPointerException.
     */
    private static ShippingAddressType getValueOrNull(String shortNameOrId) {
        try {
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
