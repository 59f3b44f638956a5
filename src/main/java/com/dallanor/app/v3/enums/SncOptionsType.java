package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Two options in list LIST_ID: BUYER with id 0 and SELLER with id 1. Their short names equal the
 * constant names, so lookup by name or by id finds either.
 */
public class SncOptionsType extends EnumListItem {

    public static final int LIST_ID = 338334;
    public static final SncOptionsType BUYER =
            new SncOptionsType(0, "BUYER", "Buyer", false, 0, 0, null, null, null);
    public static final SncOptionsType SELLER =
            new SncOptionsType(1, "SELLER", "Seller", false, 0, 0, null, null, null);
    private static final Map<String, SncOptionsType> mShortNameToValuesMap =
            new LinkedHashMap<String, SncOptionsType>();

    static {
        // Insertion order gives getValues() the order BUYER, SELLER.
        mShortNameToValuesMap.put(BUYER.getShortName(), BUYER);
        mShortNameToValuesMap.put(SELLER.getShortName(), SELLER);
    }

    private SncOptionsType(int id, String shortName, String shortDescription, boolean isEditable, int listOrder, int defaultIndicator, String typeOfAmount1, String typeOfAmount2, String encapsulationType) {
        super(LIST_ID, id, shortName, shortDescription, isEditable, listOrder, defaultIndicator, typeOfAmount1, typeOfAmount2, encapsulationType);
    }

    /**
     * This returns the shared map, not a copy. Changes through it affect name lookups and
     * getValues(), never the id switch.
     */
    public static Map<String, SncOptionsType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    /**
     * Gets the value for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @return the value for the specified id if one is found
     * @throws java.util.NoSuchElementException if no value for the specified id is found
     */
    public static SncOptionsType getValue(int id) throws NoSuchElementException {
        SncOptionsType valueOrNull = getValueOrNull(id);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No SncOptionsType with id: " + id);
    }

    /**
     * Gets the value for the specified id, or returns the default value if no value is mapped for the specified id.
     *
     * @param id the enum id of the value to retrieve
     * @param defaultValue the default value to return
     * @return the value for the specified id, or the default value if no value is mapped for the specified id
     */
    public static SncOptionsType getValueOrDefault(int id, SncOptionsType defaultValue) {
        SncOptionsType valueOrNull = getValueOrNull(id);
        return valueOrNull != null ? valueOrNull : defaultValue;
    }

    /**
     * Only 0 and 1 return a value; any other id gives null.
     */
    public static SncOptionsType getValueOrNull(int id) {
        switch (id) {
            case 0 : {
                return BUYER;
            }
            case 1 : {
                return SELLER;
            }
        }
        return null;
    }

    public static Collection<SncOptionsType> getValues() {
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
    public static SncOptionsType getValueOrDefault(String shortNameOrId, SncOptionsType defaultValue) {
        SncOptionsType valueOrNull = getValueOrNull(shortNameOrId);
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
    public static SncOptionsType getValue(String shortNameOrId) throws NoSuchElementException {
        SncOptionsType valueOrNull = getValueOrNull(shortNameOrId);
        if (valueOrNull != null) {
            return valueOrNull;
        }
        throw new NoSuchElementException("No SncOptionsType with short name or id: " + shortNameOrId);
    }

    /**
     * "0" and "1" resolve by id. Any other numeric text, such as "2", gives null without trying
     * names. Non-numeric text is trimmed and matched case-sensitively, so " SELLER " works and
     * "seller" does not. Null input throws NullPointerException from trim().
     */
    public static SncOptionsType getValueOrNull(String shortNameOrId) {
        try {
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }
}
