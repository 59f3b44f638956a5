/*
 * Defines the order status values, each pairing a short name and description with a color resource
 * and an icon string resource, and resolves them from an int id or from a string holding an id or
 * short name. A switch serves id lookups, and an insertion-ordered map keyed by short name, filled
 * by the static block, serves name lookups and getValues. When the null-returning lookups find
 * nothing, getValue throws NoSuchElementException and getValueOrDefault returns the caller's
 * default.
 */
package com.dallanor.app.v3.enums;

import com.dallanor.app.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class OrderStatus extends EnumListItem {

    public final static int LIST_ID = 1171;

    /**
     * Id 1 has no constant. getValueOrNull returns null for it, and for every other unknown id.
     */
    public final static OrderStatus NOT_CHECKED_OUT = new OrderStatus(0, "NOT_CHECKED_OUT", "Checkout Incomplete", true, R.color.orange, R.string.font_awesome_exclamation_mark, null, null, null);

    /**
     * Color and icon arguments are int resource ids from the app's R class, naming resources
     * rather than holding a color or glyph.
     */
    public final static OrderStatus PARTIALLY_PAID = new OrderStatus(2, "PARTIALLY_PAID", "Complete Your Payment", true, R.color.orange, R.string.font_awesome_exclamation_mark, null, null, null);
    public final static OrderStatus FULLY_PAID = new OrderStatus(3, "FULLY_PAID", "Paid ", true, R.color.sea_green, R.string.font_icon_success, null, null, null);

    public final static OrderStatus NOT_PAID = new OrderStatus(4, "NOT_PAID", "Awaiting Payment", true, R.color.deep_pink, R.string.font_awesome_exclamation_mark, null, null, null);

    /**
     * Filled in id order, so getValues yields NOT_CHECKED_OUT, PARTIALLY_PAID, FULLY_PAID,
     * NOT_PAID. getShortNameToValuesMap returns this map itself, so a caller's changes alter later
     * name lookups.
     */
    private static final Map<String, OrderStatus> mShortNameToValuesMap = new LinkedHashMap<String, OrderStatus>();

    static {
        // Relies on the constants above already existing, since static initializers run in textual
        // order; a repeated short name would replace the earlier entry.
        mShortNameToValuesMap.put(NOT_CHECKED_OUT.getShortName(), NOT_CHECKED_OUT);
        mShortNameToValuesMap.put(PARTIALLY_PAID.getShortName(), PARTIALLY_PAID);
        mShortNameToValuesMap.put(FULLY_PAID.getShortName(), FULLY_PAID);
        mShortNameToValuesMap.put(NOT_PAID.getShortName(), NOT_PAID);
    }


    public static Map<String, OrderStatus> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    public static Collection<OrderStatus> getValues() {
        return mShortNameToValuesMap.values();
    }

    /**
     * Public, so callers may build more instances, but those are not in the map or the switch, so
     * no lookup returns them.
     */
    public OrderStatus(int id, String shortName, String description, boolean visible, int colorResId, int iconResId,
                       String extra1,String extra2, String extra3) {
        super(LIST_ID, id, shortName, description, visible, colorResId, iconResId, extra1, extra2, extra3);
    }

    @SuppressWarnings("unused")
    public static OrderStatus getValue(int id) throws NoSuchElementException {
        OrderStatus result = getValueOrNull(id);
        if (result == null) {
            throw new NoSuchElementException("No OrderStatus with id: " + id);
        }
        return result;
    }

    @SuppressWarnings("unused")
    public static OrderStatus getValueOrDefault(int id, OrderStatus defaultValue) {
        OrderStatus result = getValueOrNull(id);
        return result != null ? result : defaultValue;
    }

    /**
     * Returns null for an unknown id, so getValue(int) throws and getValueOrDefault(int) uses
     * its default.
     */
    public static OrderStatus getValueOrNull(int id) {
        // Cases must repeat each constant's constructor id; otherwise looking a constant up by its
        // own id would give another one or null.
        switch (id) {
            case 0:
                return NOT_CHECKED_OUT;
            case 2:
                return PARTIALLY_PAID;
            case 3:
                return FULLY_PAID;
            case 4:
                return NOT_PAID;
        }
        return null;
    }

    @SuppressWarnings("unused")
    public static OrderStatus getValue(String key) throws NoSuchElementException {
        OrderStatus result = getValueOrNull(key);
        if (result == null) {
            throw new NoSuchElementException("No OrderStatus with short name or id: " + key);
        }
        return result;
    }

    /**
     * Example: getValueOrDefault("PAID", NOT_PAID) returns NOT_PAID, because "PAID" does not parse
     * and the short name is "FULLY_PAID".
     */
    public static OrderStatus getValueOrDefault(String key, OrderStatus defaultValue) {
        OrderStatus result = getValueOrNull(key);
        return result != null ? result : defaultValue;
    }

    /**
     * Any string parseInt accepts is looked up by id, so "7" gives null. Other keys, including "
     * 3" or values past int range, are trimmed and looked up by short name, giving null when
     * absent. A null key throws NullPointerException at trim.
     */
    public static OrderStatus getValueOrNull(String key) {
        try {
            int id = Integer.parseInt(key);
            return getValueOrNull(id);

        } catch (NumberFormatException ex){
            // Just lookup short name
            return mShortNameToValuesMap.get(key.trim());
        }
    }
}
