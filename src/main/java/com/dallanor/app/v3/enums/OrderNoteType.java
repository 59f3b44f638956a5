/*
 * Defines four order note kinds and resolves them from an int id or from a string with an id or
 * short name. The list id, LOG, SELLER_PRIVATE, the constructor and both null-returning lookups
 * are private, so outside code reaches those two values only through getValue, getValueOrDefault,
 * getValues or the short name map. Id lookups use a switch; name lookups use an insertion-ordered
 * map filled by the static block.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class OrderNoteType extends EnumListItem {

    private final static int LIST_ID = 1075;

    /**
     * Private, yet registered in the map below, so getValues and getShortNameToValuesMap still
     * expose it, and getValue(0) or getValue("LOG") returns it.
     */
    private final static OrderNoteType LOG = new OrderNoteType(0, "LOG", "Activity Log", false, 0, 0, null, null, null);
    private final static OrderNoteType SELLER_PRIVATE = new OrderNoteType(1, "SELLER_PRIVATE", "Sellers Private Note", false, 0, 0, null, null, null);
    public final static OrderNoteType SELLER_TO_BUYER = new OrderNoteType(2, "SELLER_TO_BUYER", "Seller to Buyer Message", false, 0, 0, null, null, null);
    public final static OrderNoteType BUYER_TO_SELLER = new OrderNoteType(3, "BUYER_TO_SELLER", "Buyer to Seller Message", false, 0, 0, null, null, null);

    private final static Map<String, OrderNoteType> mShortNameToValuesMap = new LinkedHashMap<>();
    static {
        mShortNameToValuesMap.put(LOG.getShortName(), LOG);
        mShortNameToValuesMap.put(SELLER_PRIVATE.getShortName(), SELLER_PRIVATE);
        mShortNameToValuesMap.put(SELLER_TO_BUYER.getShortName(), SELLER_TO_BUYER);
        mShortNameToValuesMap.put(BUYER_TO_SELLER.getShortName(), BUYER_TO_SELLER);
    }

    public static Map<String, OrderNoteType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    public static Collection<OrderNoteType> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * Private, so outside code cannot make new instances; those created here are the four
     * constants.
     */
    private OrderNoteType(int id, String shortName, String description, boolean visible, int colorResId, int iconResId, String extra1, String extra2, String extra3) {
        super(LIST_ID, id, shortName, description, visible, colorResId, iconResId, extra1, extra2, extra3);
    }

    @SuppressWarnings("unused")
    public static OrderNoteType getValue(int id) throws NoSuchElementException {
        OrderNoteType result = getValueOrNull(id);
        if (result == null) {
            throw new NoSuchElementException("No OrderNoteType with id: " + id);
        }
        return result;
    }

    @SuppressWarnings("unused")
    public static OrderNoteType getValueOrDefault(int id, OrderNoteType defaultValue) {
        OrderNoteType result = getValueOrNull(id);
        return result != null ? result : defaultValue;
    }

    /**
     * Ids 0 to 3 map in order to the four constants; any other id, such as 4 or -1, gives null.
     */
    private static OrderNoteType getValueOrNull(int id) {
        switch (id) {
            case 0:
                return LOG;
            case 1:
                return SELLER_PRIVATE;
            case 2:
                return SELLER_TO_BUYER;
            case 3:
                return BUYER_TO_SELLER;
        }
        return null;
    }

    @SuppressWarnings("unused")
    public static OrderNoteType getValue(String key) throws NoSuchElementException {
        OrderNoteType result = getValueOrNull(key);
        if (result == null) {
            throw new NoSuchElementException("No OrderNoteType with short name or id: " + key);
        }
        return result;
    }

    @SuppressWarnings("unused")
    public static OrderNoteType getValueOrDefault(String key, OrderNoteType defaultValue) {
        OrderNoteType result = getValueOrNull(key);
        return result != null ? result : defaultValue;
    }

    private static OrderNoteType getValueOrNull(String key) {
        try {
            // " 2" fails to parse because parseInt does not skip spaces, and its trimmed form "2"
            // is no short name, so it gives null; " LOG " is trimmed and found as LOG.
            int id = Integer.parseInt(key);
            return getValueOrNull(id);

        } catch (NumberFormatException ex){
            // Just lookup short name
            return mShortNameToValuesMap.get(key.trim());
        }
    }
}
