/*
 * Lists the offer event kinds as constants and resolves them from an int id or from a string with
 * an id or short name. Ids come in bands that match extra1: 0 to 4 carry "Buyer", 10 to 13
 * "Seller", 20 to 24 "System", and -1 carries null. A switch serves id lookups and an
 * insertion-ordered map keyed by short name serves name lookups and getValues, so each new
 * constant needs both a case and a put. The throwing and defaulting lookups both wrap the
 * null-returning ones.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class OfferEventType extends EnumListItem {

    public final static int LIST_ID = 1055;

    /**
     * Id -1 is a real value here, so getValueOrNull(-1) returns UNSPECIFIED rather than null; its
     * extra1 is null, unlike every other constant.
     */
    public final static OfferEventType UNSPECIFIED = new OfferEventType(-1, "UNSPECIFIED", "Unspecified", false, 0, 0, null, null, null);
    /**
     * Buyer band: ids 0 to 4 all carry extra1 "Buyer".
     */
    public final static OfferEventType BUYERS_OFFER = new OfferEventType(0, "BUYERS_OFFER", "Buyers Offer", false, 0, 0, "Buyer", null, null);
    public final static OfferEventType BUYERS_OFFER_WITHDRAWN = new OfferEventType(1, "BUYERS_OFFER_WITHDRAWN", "Buyers Offer Withdrawn", false, 0, 0, "Buyer", null, null);
    public final static OfferEventType SELLERS_OFFER_ACCEPTED = new OfferEventType(2, "SELLERS_OFFER_ACCEPTED", "Sellers Offer Accepted", false, 0, 0, "Buyer", null, null);
    public final static OfferEventType SELLERS_OFFER_DECLINED = new OfferEventType(3, "SELLERS_OFFER_DECLINED", "Sellers Offer Declined", false, 0, 0, "Buyer", null, null);
    public final static OfferEventType BUYER_USED_BUY_NOW = new OfferEventType(4, "BUYER_USED_BUY_NOW", "Buyer Used By Now", false, 0, 0, "Buyer", null, null);
    /**
     * Ids 5 to 9 sit unused between the buyer band and this seller band, and getValueOrNull(int)
     * returns null for them.
     */
    public final static OfferEventType SELLERS_OFFER = new OfferEventType(10, "SELLERS_OFFER", "Sellers Offer", false, 0, 0, "Seller", null, null);
    public final static OfferEventType SELLERS_OFFER_WITHDRAWN = new OfferEventType(11, "SELLERS_OFFER_WITHDRAWN", "Sellers Offer Withdrawn", false, 0, 0, "Seller", null, null);
    public final static OfferEventType BUYERS_OFFER_ACCEPTED = new OfferEventType(12, "BUYERS_OFFER_ACCEPTED", "Buyers Offer Accepted", false, 0, 0, "Seller", null, null);
    public final static OfferEventType BUYERS_OFFER_DECLINED = new OfferEventType(13, "BUYERS_OFFER_DECLINED", "Buyers Offer Declined", false, 0, 0, "Seller", null, null);
    /**
     * System band starts at 20; ids 14 to 19 have no constant.
     */
    public final static OfferEventType BUYERS_OFFER_LAPSED = new OfferEventType(20, "BUYERS_OFFER_LAPSED", "Buyers Offer Lapsed", false, 0, 0, "System", null, null);
    public final static OfferEventType SELLERS_OFFER_LAPSED = new OfferEventType(21, "SELLERS_OFFER_LAPSED", "Sellers Offer Lapsed", false, 0, 0, "System", null, null);
    public final static OfferEventType TRADE_CLOSED = new OfferEventType(22, "TRADE_CLOSED", "Item Closed", false, 0, 0, "System", null, null);
    public final static OfferEventType SOLD_OUT = new OfferEventType(23, "SOLD_OUT", "Sold Out", false, 0, 0, "System", null, null);
    public final static OfferEventType PARTIALLY_SOLD_OUT = new OfferEventType(24, "PARTIALLY_SOLD_OUT", "Partially Sold Out", false, 0, 0, "System", null, null);

    /**
     * The static block fills it in declaration order, so getValues runs from UNSPECIFIED to
     * PARTIALLY_SOLD_OUT. getShortNameToValuesMap hands out this map itself, so changes a caller
     * makes to it alter later name lookups.
     */
    private static Map<String, OfferEventType> mShortNameToValuesMap = new LinkedHashMap<>();
    static {
        // Static initializers run in textual order, so the constants above already exist here.
        // Each short name must be unique, or a later put replaces the earlier entry and drops it
        // from getValues.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(BUYERS_OFFER.getShortName(), BUYERS_OFFER);
        mShortNameToValuesMap.put(BUYERS_OFFER_WITHDRAWN.getShortName(), BUYERS_OFFER_WITHDRAWN);
        mShortNameToValuesMap.put(SELLERS_OFFER_ACCEPTED.getShortName(), SELLERS_OFFER_ACCEPTED);
        mShortNameToValuesMap.put(SELLERS_OFFER_DECLINED.getShortName(), SELLERS_OFFER_DECLINED);
        mShortNameToValuesMap.put(BUYER_USED_BUY_NOW.getShortName(), BUYER_USED_BUY_NOW);
        mShortNameToValuesMap.put(SELLERS_OFFER.getShortName(), SELLERS_OFFER);
        mShortNameToValuesMap.put(SELLERS_OFFER_WITHDRAWN.getShortName(), SELLERS_OFFER_WITHDRAWN);
        mShortNameToValuesMap.put(BUYERS_OFFER_ACCEPTED.getShortName(), BUYERS_OFFER_ACCEPTED);
        mShortNameToValuesMap.put(BUYERS_OFFER_DECLINED.getShortName(), BUYERS_OFFER_DECLINED);
        mShortNameToValuesMap.put(BUYERS_OFFER_LAPSED.getShortName(), BUYERS_OFFER_LAPSED);
        mShortNameToValuesMap.put(SELLERS_OFFER_LAPSED.getShortName(), SELLERS_OFFER_LAPSED);
        mShortNameToValuesMap.put(TRADE_CLOSED.getShortName(), TRADE_CLOSED);
        mShortNameToValuesMap.put(SOLD_OUT.getShortName(), SOLD_OUT);
        mShortNameToValuesMap.put(PARTIALLY_SOLD_OUT.getShortName(), PARTIALLY_SOLD_OUT);
    }

    public static Map<String, OfferEventType> getShortNameToValuesMap() {
        return mShortNameToValuesMap;
    }

    public static Collection<OfferEventType> getValues() {
        return mShortNameToValuesMap.values();
    }

    public OfferEventType(int id, String shortName, String description,
                           boolean visible, int colorResId, int iconResId, String extra1,
                           String extra2, String extra3) {
        super(LIST_ID, id, shortName, description, visible, colorResId, iconResId, extra1, extra2, extra3);
    }

    @SuppressWarnings({"unused", "UnusedDeclaration"})
    public static OfferEventType getValue(int id) throws NoSuchElementException {
        OfferEventType result = getValueOrNull(id);
        if (result == null) {
            throw new NoSuchElementException("No OfferEventType with id: " + id);
        }
        return result;
    }

    @SuppressWarnings("WeakerAccess")
    public static OfferEventType getValueOrDefault(int id, OfferEventType defaultValue) {
        OfferEventType result = getValueOrNull(id);
        return result != null ? result : defaultValue;
    }

    @SuppressWarnings("WeakerAccess")
    public static OfferEventType getValueOrNull(int id) {
        // Each case must repeat the id given to that constant's constructor; otherwise looking a
        // constant up by its own id would return another constant or null.
        switch(id) {
            case -1:
                return UNSPECIFIED;
            case 0:
                return BUYERS_OFFER;
            case 1:
                return BUYERS_OFFER_WITHDRAWN;
            case 2:
                return SELLERS_OFFER_ACCEPTED;
            case 3:
                return SELLERS_OFFER_DECLINED;
            case 4:
                return BUYER_USED_BUY_NOW;
            case 10:
                return SELLERS_OFFER;
            case 11:
                return SELLERS_OFFER_WITHDRAWN;
            case 12:
                return BUYERS_OFFER_ACCEPTED;
            case 13:
                return BUYERS_OFFER_DECLINED;
            case 20:
                return BUYERS_OFFER_LAPSED;
            case 21:
                return SELLERS_OFFER_LAPSED;
            case 22:
                return TRADE_CLOSED;
            case 23:
                return SOLD_OUT;
            case 24:
                return PARTIALLY_SOLD_OUT;
        }
        // Reached for any id without a case, such as 5, 14 or 99, which makes getValue(int) throw
        // and getValueOrDefault(int) fall back.
        return null;
    }

    @SuppressWarnings({"unused", "UnusedDeclaration"})
    public static OfferEventType getValue(String key) throws NoSuchElementException {
        OfferEventType result = getValueOrNull(key);
        if (result == null) {
            throw new NoSuchElementException("No OfferEventType with short name or id: " + key);
        }
        return result;
    }

    @SuppressWarnings({"unused", "UnusedDeclaration"})
    public static OfferEventType getValueOrDefault(String key, OfferEventType defaultValue) {
        OfferEventType result = getValueOrNull(key);
        return result != null ? result : defaultValue;
    }

    public static OfferEventType getValueOrNull(String key) {
        try {
            // Integer.parseInt takes a leading sign, so "+10" resolves by id to SELLERS_OFFER and
            // "-1" to UNSPECIFIED. Text such as " SOLD_OUT " fails to parse, is trimmed, and is
            // matched case-sensitively by short name; a null key gets past parseInt's
            // NumberFormatException and then throws NullPointerException at trim.
            int id = Integer.parseInt(key);
            return getValueOrNull(id);

        } catch (NumberFormatException ex){
            // Just lookup short name
            return mShortNameToValuesMap.get(key.trim());
        }
    }
}
