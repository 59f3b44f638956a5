package com.dallanor.app.v3.enums;

import com.dallanor.app.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Payment methods under list LIST_ID. The constructors are private, so the constants are the only
 * instances, which getMethodDrawable relies on when it compares with ==.
 */
public class PaymentMethod extends EnumListItem {
    // *** Constants and Variables

    public static final PaymentMethod UNSPECIFIED = new PaymentMethod(
      -1,
      "UNSPECIFIED",
      "Any",
      true,
      -1,
      1
    );
    public static final PaymentMethod CONTACT_SELLER = new PaymentMethod(
      0,
      "CONTACT_SELLER",
      "Contact the Seller"
    );
    public static final PaymentMethod SELLER_DEFINED = new PaymentMethod(
      1,
      "SELLER_DEFINED",
      "Seller Defined Payment Method"
    );
    /**
     * The alternative name is passed to EnumListItem only. The name map is keyed by short name, so
     * "CREDIT_CARD" does not find this item through getValueOrNull(String).
     */
    public static final PaymentMethod CREDIT_CARD_ONLINE = new PaymentMethod(
      2,
      "CREDIT_CARD_ONLINE",
      "Credit Card",
      false,
      0,
      0,
      "CREDIT_CARD"
    );
    public static final PaymentMethod PAYPAL = new PaymentMethod(
      3,
      "PAYPAL",
      "PayPal"
    );
    public static final PaymentMethod EFT = new PaymentMethod(
      4,
      "EFT",
      "bobPay EFT"
    );
    public static final PaymentMethod CASH_DEPOSIT = new PaymentMethod(
      6,
      "CASH_DEPOSIT",
      "Cash Deposit"
    );
    public static final PaymentMethod VOUCHER = new PaymentMethod(
        7,
        "VOUCHER",
        "bobBucks"
    );
    public static final PaymentMethod DISCOVERY_MILES_POINTS = new PaymentMethod(
      8,
      "DISCOVERY_MILES_POINTS",
      "Discovery Miles"
    );
    public static final PaymentMethod PAYLATER = new PaymentMethod(
        11,
        "PAYLATER",
        "PayLater Loan"
    );
    public static final PaymentMethod BITCOIN = new PaymentMethod(
        12,
        "BITCOIN",
        "Bitcoin"
    );

    public static final PaymentMethod MOBICRED = new PaymentMethod(
        13,
        "MOBICRED",
        "mobicred"
    );
    public static final PaymentMethod SNAPSCAN = new PaymentMethod(
        14,
        "SNAPSCAN",
        "SnapScan"
    );
    public static final PaymentMethod SCODE = new PaymentMethod(
        15,
        "SCODE",
        "SCode"
    );
    public static final PaymentMethod ZAPPER = new PaymentMethod(
        16,
        "ZAPPER",
        "Zapper"
    );
    public static final PaymentMethod MASTERPASS = new PaymentMethod(
        17,
        "MASTERPASS",
        "Masterpass"
    );
    public static final PaymentMethod SAVED_CREDIT_CARD = new PaymentMethod(
        18,
        "SAVED_CREDIT_CARD",
        "Saved Credit Card"
    );
    public static final PaymentMethod FNBPAY = new PaymentMethod(
        19,
        "FNBPAY",
        "FNB Pay"
    );
    public static final PaymentMethod PAYFLEX = new PaymentMethod(
            20,
            "PAYFLEX",
            "Payflex"
    );
    public static final PaymentMethod VODAPAY = new PaymentMethod(
            21,
            "VODAPAY",
            "VodaPay"
    );

    /**
     * Public, so callers can match items of this list by its list id.
     */
    public static final int LIST_ID = 1050;

    /**
     * Filled by the static initialiser after all constants exist. Static code runs in source
     * order, so that block must stay below this declaration.
     */
    private static final Map<String, PaymentMethod> mShortNameToValuesMap = new LinkedHashMap<>();

    // *** Constructors

    private PaymentMethod(int id, String shortName, String longName)
    {
        // Short form that gives isDefault false, level 0, order 0 and no alternative name.
        // UNSPECIFIED is the only constant that sets isDefault to true.
        this(id, shortName, longName, false, 0, 0);
    }

    private PaymentMethod(int id, String shortName, String longName, boolean isDefault, int level, int order)
    {
        this(id, shortName, longName, isDefault, level, order, null);
    }

    private PaymentMethod(int id, String shortName, String longName, boolean isDefault, int level, int order, String alternativeName)
    {
        super(
          // The EnumListItem list id
          LIST_ID,

          // The item id (int value of this)
          id,

          // The item short name (String value of this)
          shortName,

          // The item display name
          longName,

          isDefault,

          level,

          order,

          alternativeName,

          null,

          null
        );
    }

    // *** Properties

    public static Map<String, PaymentMethod> getShortNameToValuesMap()
    {
        // Returns the shared internal map, not a copy. Changes made through it affect every lookup
        // by name and getValues.
        return mShortNameToValuesMap;
    }

    // *** Public Methods

    /**
     * Returns the item with the specified id, if doesn't exist, will throw an error
     * @param id  The id (int value) to find
     * @return    The matching PaymentMethod item
     * @throws NoSuchElementException  If the PaymentMethod item does not exist
     */
    public static PaymentMethod getValue(int id) throws NoSuchElementException
    {
        PaymentMethod value = getValueOrNull(id);
        if (value == null)
            throw new NoSuchElementException("No PaymentMethod with id: " + id);

        return value;
    }

    /**
     * Returns the item with the specified id, if doesn't exist will return the specified defaultValue
     * @param id            The id (int value) to find
     * @param defaultValue  The defaultValue to return if not found
     * @return              The matching PaymentMethod item
     */
    public static PaymentMethod getValueOrDefault(int id, PaymentMethod defaultValue)
    {
        PaymentMethod value = getValueOrNull(id);
        return value != null ? value : defaultValue;
    }

    /**
     * Returns the item with the specified id, if doesn't exist, will return null
     * @param id  The id (int value) to find
     * @return    The matching PaymentMethod item
     */
    public static PaymentMethod getValueOrNull(int id)
    {
        // Ids 5, 9 and 10 have no case and return null, so getValue throws for them. A new
        // constant needs a case here as well as a put in the static initialiser. The two are not
        // derived from each other.
        switch (id)
        {
            case -1 : return UNSPECIFIED;
            case 0  : return CONTACT_SELLER;
            case 1  : return SELLER_DEFINED;
            case 2  : return CREDIT_CARD_ONLINE;
            case 3  : return PAYPAL;
            case 4  : return EFT;
            case 6  : return CASH_DEPOSIT;
            case 7  : return VOUCHER;
            case 8  : return DISCOVERY_MILES_POINTS;
            case 11 : return PAYLATER;
            case 12 : return BITCOIN;
            case 13 : return MOBICRED;
            case 14 : return SNAPSCAN;
            case 15 : return SCODE;
            case 16 : return ZAPPER;
            case 17 : return MASTERPASS;
            case 18 : return SAVED_CREDIT_CARD;
            case 19 : return FNBPAY;
            case 20 : return PAYFLEX;
            case 21 : return VODAPAY;
        }

        return null;
    }

    /**
     * Gets all the PaymentMethod items
     * @return All the PaymentMethod items
     */
    public static Collection<PaymentMethod> getValues()
    {
        // Live view of the map values, in put order, not sorted by id.
        return mShortNameToValuesMap.values();
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist, will return the specified defaultValue
     * @param shortNameOrId  The shortName or id (String value) to find
     * @param defaultValue   The defaultValue to return if not found
     * @return               The matching PaymentMethod item
     */
    public static PaymentMethod getValueOrDefault(String shortNameOrId, PaymentMethod defaultValue)
    {
        // A null name is not defaulted. parseInt throws NumberFormatException, which is caught,
        // and trim() on null then throws NullPointerException.
        PaymentMethod value = getValueOrNull(shortNameOrId);
        return value != null ? value : defaultValue;
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist, then an error is thrown.
     * @param shortNameOrId  The shortName or id (String value) to find
     * @return               The matching PaymentMethod item
     * @throws NoSuchElementException  If the PaymentMethod item does not exist
     */
    public static PaymentMethod getValue(String shortNameOrId) throws NoSuchElementException
    {
        // "-1" parses as an int and returns UNSPECIFIED. "PAYPAL" and " PAYPAL " both find PAYPAL.
        // "paypal" finds nothing and throws, because name matching is case-sensitive.
        PaymentMethod value = getValueOrNull(shortNameOrId);
        if (value == null)
            throw new NoSuchElementException("No PaymentMethod with short name or id: " + shortNameOrId);

        return value;
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist, will return null
     * @param shortNameOrId  The shortName or id (String value) to find
     * @return               The matching PaymentMethod item
     */
    public static PaymentMethod getValueOrNull(String shortNameOrId)
    {
        // If it is the string value of an id then return the associate id value
        try
        {
            // Try and parse the input as an int
            int id = Integer.parseInt(shortNameOrId);

            // If got here, then it was an int
            return getValueOrNull(id);
        }
        catch (NumberFormatException exception)
        {
            // Ignore, it is not a number
        }

        // Return the item with the shortName
        return mShortNameToValuesMap.get(shortNameOrId.trim());
    }

    /**
     * Picks an icon by identity. Any item without a branch here, such as UNSPECIFIED,
     * CONTACT_SELLER, SELLER_DEFINED or VODAPAY, gets R.drawable.other.
     */
    public int getMethodDrawable() {
        if (this == PaymentMethod.CREDIT_CARD_ONLINE) {
            return R.drawable.credit_card;
        } else if (this == PaymentMethod.PAYPAL) {
            return R.drawable.paypal;
        } else if (this == PaymentMethod.EFT) {
            return R.drawable.bobpay_eft;
        } else if (this == PaymentMethod.CASH_DEPOSIT) {
            return R.drawable.cash_deposit;
        } else if (this == PaymentMethod.VOUCHER) {
            return R.drawable.bob_bucks;
        } else if (this == PaymentMethod.DISCOVERY_MILES_POINTS) {
            return R.drawable.discovery_miles;
        } else if (this == PaymentMethod.PAYLATER) {
            return R.drawable.pay_later;
        } else if (this == PaymentMethod.BITCOIN) {
            return R.drawable.bitcoin;
        } else if (this == PaymentMethod.MOBICRED) {
            return R.drawable.mobicred;
        } else if (this == PaymentMethod.SNAPSCAN) {
            return R.drawable.snapscan;
        } else if (this == PaymentMethod.SCODE) {
            return R.drawable.scode;
        } else if (this == PaymentMethod.ZAPPER) {
            return R.drawable.zapper;
        } else if (this == PaymentMethod.MASTERPASS) {
            return R.drawable.masterpass;
        }  else if (this == PaymentMethod.SAVED_CREDIT_CARD) {
            // Shares the same icon as CREDIT_CARD_ONLINE.
            return R.drawable.credit_card;
        } else if (this == PaymentMethod.FNBPAY) {
            return R.drawable.fnb_pay;
        } else if (this == PaymentMethod.PAYFLEX) {
            return R.drawable.payflex;
        }

        return R.drawable.other;
    }

    // *** Static Initialiser

    static
    {
        // Put order becomes the order of getValues, so VODAPAY is listed before PAYFLEX even
        // though its id is higher. Each short name must be unique, or a later put replaces an
        // earlier entry.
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
        mShortNameToValuesMap.put(SAVED_CREDIT_CARD.getShortName(), SAVED_CREDIT_CARD);
        mShortNameToValuesMap.put(FNBPAY.getShortName(), FNBPAY);
        mShortNameToValuesMap.put(VODAPAY.getShortName(), VODAPAY);
        mShortNameToValuesMap.put(PAYFLEX.getShortName(), PAYFLEX);
    }
}
