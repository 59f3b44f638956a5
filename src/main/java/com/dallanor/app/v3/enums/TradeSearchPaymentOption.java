/*
 * Holds the fixed set of payment-method filters a trade search can use, each one a single instance
 * made by the private constructor and tagged with LIST_ID. Text lookups first try to read the text
 * as an int id and resolve it through the switch in getValueOrNull(int). If that fails, they look
 * the trimmed text up in the short-name map filled by the static block. getValue and
 * getValueOrDefault both call getValueOrNull(String); on no match the first throws and the second
 * returns the caller's fallback. getMethodDrawable reaches PaymentMethod through the shared short
 * name so each option reuses that type's icon.
 */
package com.dallanor.app.v3.enums;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Payment method a search can be narrowed to (the "PaymentOption" search parameter). Ids and
 * short names are those of PaymentMethod, less the checkout-only SAVED_CREDIT_CARD; UNSPECIFIED
 * (-1) means any payment method and is left out of the query.
 */
public class TradeSearchPaymentOption extends EnumListItem {

    /**
     * Passed to the superclass by the constructor, so every constant below carries this same list
     * id.
     */
    public static final int LIST_ID = 1013;

    public static final TradeSearchPaymentOption UNSPECIFIED =
            new TradeSearchPaymentOption(-1, "UNSPECIFIED", "Any", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption CONTACT_SELLER =
            new TradeSearchPaymentOption(0, "CONTACT_SELLER", "Contact the Seller", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption SELLER_DEFINED =
            new TradeSearchPaymentOption(1, "SELLER_DEFINED", "Seller Defined Payment Method", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption CREDIT_CARD_ONLINE =
            new TradeSearchPaymentOption(2, "CREDIT_CARD_ONLINE", "Credit Card", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption PAYPAL =
            new TradeSearchPaymentOption(3, "PAYPAL", "PayPal", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption EFT =
            new TradeSearchPaymentOption(4, "EFT", "EFT", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption CASH_DEPOSIT =
            new TradeSearchPaymentOption(6, "CASH_DEPOSIT", "Cash Deposit", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption VOUCHER =
            new TradeSearchPaymentOption(7, "VOUCHER", "Voucher", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption DISCOVERY_MILES_POINTS =
            new TradeSearchPaymentOption(8, "DISCOVERY_MILES_POINTS", "Discovery Miles", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption PAYLATER =
            new TradeSearchPaymentOption(11, "PAYLATER", "PayLater Loan", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption BITCOIN =
            new TradeSearchPaymentOption(12, "BITCOIN", "Bitcoin", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption MOBICRED =
            new TradeSearchPaymentOption(13, "MOBICRED", "mobicred", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption SNAPSCAN =
            new TradeSearchPaymentOption(14, "SNAPSCAN", "SnapScan", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption SCODE =
            new TradeSearchPaymentOption(15, "SCODE", "SCode", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption ZAPPER =
            new TradeSearchPaymentOption(16, "ZAPPER", "Zapper", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption MASTERPASS =
            new TradeSearchPaymentOption(17, "MASTERPASS", "Masterpass", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption FNBPAY =
            new TradeSearchPaymentOption(19, "FNBPAY", "FNB Pay", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption PAYFLEX =
            new TradeSearchPaymentOption(20, "PAYFLEX", "Payflex", false, 0, 0, null, null, null);
    public static final TradeSearchPaymentOption VODAPAY =
            new TradeSearchPaymentOption(21, "VODAPAY", "VodaPay", false, 0, 0, null, null, null);

    /**
     * Keyed by short name; LinkedHashMap keeps the order of the puts below. A repeated short name
     * would replace the earlier value but keep its position.
     */
    private static final Map<String, TradeSearchPaymentOption> mShortNameToValuesMap = new LinkedHashMap<>();

    static {
        // This block must stay below the constant declarations: static initializers run in source
        // order, so placing it earlier would call getShortName() on a constant that is still null.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(CONTACT_SELLER.getShortName(), CONTACT_SELLER);
        mShortNameToValuesMap.put(SELLER_DEFINED.getShortName(), SELLER_DEFINED);
        mShortNameToValuesMap.put(CREDIT_CARD_ONLINE.getShortName(), CREDIT_CARD_ONLINE);
        mShortNameToValuesMap.put(PAYPAL.getShortName(), PAYPAL);
        mShortNameToValuesMap.put(EFT.getShortName(), EFT);
        mShortNameToValuesMap.put(CASH_DEPOSIT.getShortName(), CASH_DEPOSIT);
        mShortNameToValuesMap.put(VOUCHER.getShortName(), VOUCHER);
        mShortNameToValuesMap.put(DISCOVERY_MILES_POINTS.getShortName(), DISCOVERY_MILES_POINTS);
        mShortNameToValuesMap.put(PAYLATER.getShortName(), PAYLATER);
        mShortNameToValuesMap.put(BITCOIN.getShortName(), BITCOIN);
        mShortNameToValuesMap.put(MOBICRED.getShortName(), MOBICRED);
        mShortNameToValuesMap.put(SNAPSCAN.getShortName(), SNAPSCAN);
        mShortNameToValuesMap.put(SCODE.getShortName(), SCODE);
        mShortNameToValuesMap.put(ZAPPER.getShortName(), ZAPPER);
        mShortNameToValuesMap.put(MASTERPASS.getShortName(), MASTERPASS);
        mShortNameToValuesMap.put(FNBPAY.getShortName(), FNBPAY);
        mShortNameToValuesMap.put(PAYFLEX.getShortName(), PAYFLEX);
        // A new constant needs both a put here and a case in getValueOrNull(int); otherwise it can
        // be found by short name but not by id, or the other way round.
        mShortNameToValuesMap.put(VODAPAY.getShortName(), VODAPAY);
    }

    /**
     * Private, so the constants above are the only instances, and code can compare them by
     * reference.
     */
    private TradeSearchPaymentOption(int id, String shortName, String displayName, boolean isSelected, int displayOrder,
            int defaultSelection, String custom1, String custom2, String custom3) {
        super(LIST_ID, id, shortName, displayName, isSelected, displayOrder, defaultSelection, custom1, custom2, custom3);
    }

    /**
     * Any id without a constant gives null.
     */
    public static TradeSearchPaymentOption getValueOrNull(int id) {
        // The ids have gaps: 5, 9, 10 and 18 match no case, so getValueOrNull(5) falls through to
        // null, as does any id above 21.
        switch (id) {
            case -1:
                return UNSPECIFIED;
            case 0:
                return CONTACT_SELLER;
            case 1:
                return SELLER_DEFINED;
            case 2:
                return CREDIT_CARD_ONLINE;
            case 3:
                return PAYPAL;
            case 4:
                return EFT;
            case 6:
                return CASH_DEPOSIT;
            case 7:
                return VOUCHER;
            case 8:
                return DISCOVERY_MILES_POINTS;
            case 11:
                return PAYLATER;
            case 12:
                return BITCOIN;
            case 13:
                return MOBICRED;
            case 14:
                return SNAPSCAN;
            case 15:
                return SCODE;
            case 16:
                return ZAPPER;
            case 17:
                return MASTERPASS;
            case 19:
                return FNBPAY;
            case 20:
                return PAYFLEX;
            case 21:
                return VODAPAY;
        }
        return null;
    }

    /**
     * Examples: "PAYPAL" and "3" both give PAYPAL, while "paypal" throws, because the short-name
     * match is case-sensitive. The message repeats the text exactly as it was passed in.
     */
    public static TradeSearchPaymentOption getValue(String shortNameOrId) throws NoSuchElementException {
        TradeSearchPaymentOption result = getValueOrNull(shortNameOrId);
        if (result == null) {
            throw new NoSuchElementException("No TradeSearchPaymentOption with short name or id: " + shortNameOrId);
        }
        return result;
    }

    /**
     * A null defaultValue makes this behave exactly like getValueOrNull(String).
     */
    public static TradeSearchPaymentOption getValueOrDefault(String shortNameOrId, TradeSearchPaymentOption defaultValue) {
        TradeSearchPaymentOption result = getValueOrNull(shortNameOrId);
        return result != null ? result : defaultValue;
    }

    /**
     * Numeric text is resolved by id only. Other text is trimmed and matched case-sensitively
     * against the short names. Null text throws NullPointerException at trim().
     */
    public static TradeSearchPaymentOption getValueOrNull(String shortNameOrId) {
        try {
            // Integer.parseInt accepts a sign but not surrounding spaces. So "+3" gives PAYPAL and
            // "-1" gives UNSPECIFIED, but " 3" fails to parse, is trimmed to "3", finds no short
            // name, and gives null.
            return getValueOrNull(Integer.parseInt(shortNameOrId));
        } catch (NumberFormatException e) {
            return mShortNameToValuesMap.get(shortNameOrId.trim());
        }
    }

    /**
     * The icon of the payment method with the same short name, so the search filter tiles match the
     * icons shown elsewhere (R.drawable.other for UNSPECIFIED and methods without an icon).
     */
    public int getMethodDrawable() {
        // The lookup runs on every call, and nothing is cached. Falling back to
        // PaymentMethod.UNSPECIFIED means a short name PaymentMethod does not know never produces
        // null here.
        return PaymentMethod.getValueOrDefault(getShortName(), PaymentMethod.UNSPECIFIED).getMethodDrawable();
    }
}
