package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Payment statuses under list LIST_ID. The constructors are private, so the constants are the only
 * instances. Outside this class, id and name lookups go only through getValue and
 * getValueOrDefault.
 */
public class PaymentStatus extends EnumListItem {
    // *** Constants and Variables

    public static final PaymentStatus UNSPECIFIED = new PaymentStatus(
      -1,
      "UNSPECIFIED",
      "Unspecified"
    );
    /**
     * The constants from here through CC_CREDIT_REQUESTED pass a shorter alternative name. The
     * ones after it use the three-argument constructor and get null.
     */
    public static final PaymentStatus COMPLETED = new PaymentStatus(
      1,
      "COMPLETED",
      "Payment Completed",
      false,
      0,
      0,
      "Completed"
    );
    public static final PaymentStatus FAILED = new PaymentStatus(
      2,
      "FAILED",
      "Payment Failed",
      false,
      0,
      0,
      "Failed"
    );
    public static final PaymentStatus REVERSED = new PaymentStatus(
      3,
      "REVERSED",
      "Payment Reversed",
      false,
      0,
      0,
      "Reversed"
    );
    public static final PaymentStatus PENDING = new PaymentStatus(
      5,
      "PENDING",
      "Awaiting Payment",
      false,
      0,
      0,
      "Waiting..."
    );
    public static final PaymentStatus REPLACED = new PaymentStatus(
      6,
      "REPLACED",
      "Replaced",
      false,
      0,
      0,
      "Replaced"
    );
    public static final PaymentStatus CANCELLED = new PaymentStatus(
      7,
      "CANCELLED",
      "Cancelled",
      false,
      0,
      0,
      "Cancelled"
    );
    public static final PaymentStatus ERROR = new PaymentStatus(
      8,
      "ERROR",
      "Payment Error",
      false,
      0,
      0,
      "Error"
    );
    public static final PaymentStatus AWAITING_ADMIN_REVIEW = new PaymentStatus(
      9,
      "AWAITING_ADMIN_REVIEW",
      "Payment awaiting admin review",
      false,
      0,
      0,
      "Awaiting admin review"
    );
    public static final PaymentStatus CC_DEBIT_REQUESTED = new PaymentStatus(
      10,
      "CC_DEBIT_REQUESTED",
      "Contacting Gateway for Credit Card Debit",
      false,
      0,
      0,
      "Contacting Gateway for Credit Card Debit"
    );
    public static final PaymentStatus CC_AUTH_REQUESTED = new PaymentStatus(
      11,
      "CC_AUTH_REQUESTED",
      "Contacting Gateway for Credit Card Authorisation",
      false,
      0,
      0,
      "Contacting Gateway for Credit Card Authorisation"
    );
    public static final PaymentStatus CC_AUTH_ACCEPT_PENDING = new PaymentStatus(
      12,
      "CC_AUTH_ACCEPT_PENDING",
      "Awaiting Acceptance of Credit Card Payment",
      false,
      0,
      0,
      "Awaiting Acceptance of Credit Card"
    );
    public static final PaymentStatus CC_AUTH_ACCEPT_REQUESTED = new PaymentStatus(
      13,
      "CC_AUTH_ACCEPT_REQUESTED",
      "Contacting Gateway for Acceptance of Credit Card Authorisation",
      false,
      0,
      0,
      "Contacting Gateway for Acceptance of Credit Card Authorisation"
    );
    public static final PaymentStatus CC_AUTH_REVERSAL_REQUESTED = new PaymentStatus(
      14,
      "CC_AUTH_REVERSAL_REQUESTED",
      "Contacting Gateway for Rejection of Credit Card Authorisation",
      false,
      0,
      0,
      "Contacting Gateway for Rejection of Credit Card Authorisation"
    );
    public static final PaymentStatus CC_CREDIT_REQUESTED = new PaymentStatus(
      15,
      "CC_CREDIT_REQUESTED",
      "Contacting Gateway for Credit Card Credit",
      false,
      0,
      0,
      "Contacting Gateway for Credit Card Credit"
    );
    /**
     * The three-argument form leaves the alternative name null, as it does for UNSPECIFIED.
     */
    public static final PaymentStatus CC_CREDIT_SUCCESSFUL = new PaymentStatus(
      16,
      "CC_CREDIT_SUCCESSFUL",
      "Successful Credit Card Credit"
    );
    public static final PaymentStatus CC_CREDIT_UNSUCCESSFUL = new PaymentStatus(
      17,
      "CC_CREDIT_UNSUCCESSFUL",
      "Unsuccessful Credit Card Credit"
    );
    public static final PaymentStatus CC_3DSECURE_ATTEMPTED = new PaymentStatus(
      19,
      "CC_3DSECURE_ATTEMPTED",
      "Unfinished 3D Secure Payment"
    );
    public static final PaymentStatus CC_3DSECURE_FAILED = new PaymentStatus(
      21,
      "CC_3DSECURE_FAILED",
      "Failed 3D Secure Payment"
    );
    public static final PaymentStatus CC_3DSECURE_NOTENROLLED = new PaymentStatus(
      22,
      "CC_3DSECURE_NOTENROLLED",
      "User not enrolled for 3D Secure"
    );

    /**
     * Private here, so code outside this class cannot read this list id through PaymentStatus.
     */
    private static final int LIST_ID = 1053;
    
    /**
     * Filled by the static initialiser once all constants exist. That block must stay below this
     * declaration, because static code runs in source order.
     */
    private static final Map<String, PaymentStatus> mShortNameToValuesMap = new LinkedHashMap<>();

    // *** Constructors

    private PaymentStatus(int id, String shortName, String longName)
    {
        // Defaults: isDefault false, level 0, order 0. The next constructor adds a null
        // alternative name.
        this(id, shortName, longName, false, 0, 0);
    }

    private PaymentStatus(int id, String shortName, String longName, boolean isDefault, int level, int order)
    {
        this(id, shortName, longName, isDefault, level, order, null);
    }

    private PaymentStatus(int id, String shortName, String longName, boolean isDefault, int level, int order, String alternativeName)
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

    public static Map<String, PaymentStatus> getShortNameToValuesMap()
    {
        // This is the shared internal map, not a copy. A caller's put or remove changes name
        // lookups and getValues for all callers.
        return mShortNameToValuesMap;
    }

    // *** Public Methods

    /**
     * Returns the item with the specified id, if doesn't exist, will throw an error
     * @param id  The id (int value) to find
     * @return    The matching PaymentStatus item
     * @throws NoSuchElementException  If the PaymentStatus item does not exist
     */
    public static PaymentStatus getValue(int id) throws NoSuchElementException
    {
        // getValueOrNull is private in this class, so outside callers must use this method and
        // handle the exception, or use getValueOrDefault.
        PaymentStatus value = getValueOrNull(id);
        if (value == null)
            throw new NoSuchElementException("No PaymentStatus with id: " + id);

        return value;
    }

    /**
     * Returns the item with the specified id, if doesn't exist will return the specified defaultValue
     * @param id            The id (int value) to find
     * @param defaultValue  The defaultValue to return if not found
     * @return              The matching PaymentStatus item
     */
    public static PaymentStatus getValueOrDefault(int id, PaymentStatus defaultValue)
    {
        PaymentStatus value = getValueOrNull(id);
        return value != null ? value : defaultValue;
    }

    /**
     * Returns the item with the specified id, if doesn't exist, will return null
     * @param id  The id (int value) to find
     * @return    The matching PaymentStatus item
     */
    private static PaymentStatus getValueOrNull(int id)
    {
        // Ids 0, 4, 18 and 20 have no case and return null. A new constant needs a case here and a
        // put in the static initialiser, since the two lookups are separate.
        switch (id)
        {
            case -1 : return UNSPECIFIED;
            case 1  : return COMPLETED;
            case 2  : return FAILED;
            case 3  : return REVERSED;
            case 5  : return PENDING;
            case 6  : return REPLACED;
            case 7  : return CANCELLED;
            case 8  : return ERROR;
            case 9  : return AWAITING_ADMIN_REVIEW;
            case 10 : return CC_DEBIT_REQUESTED;
            case 11 : return CC_AUTH_REQUESTED;
            case 12 : return CC_AUTH_ACCEPT_PENDING;
            case 13 : return CC_AUTH_ACCEPT_REQUESTED;
            case 14 : return CC_AUTH_REVERSAL_REQUESTED;
            case 15 : return CC_CREDIT_REQUESTED;
            case 16 : return CC_CREDIT_SUCCESSFUL;
            case 17 : return CC_CREDIT_UNSUCCESSFUL;
            case 19 : return CC_3DSECURE_ATTEMPTED;
            case 21 : return CC_3DSECURE_FAILED;
            case 22 : return CC_3DSECURE_NOTENROLLED;
        }

        return null;
    }

    /**
     * Gets all the PaymentStatus items
     * @return All the PaymentStatus items
     */
    public static Collection<PaymentStatus> getValues()
    {
        // Live view of the map values, in put order. Here that matches ascending id, from -1 to
        // 22.
        return mShortNameToValuesMap.values();
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist, will return the specified defaultValue
     * @param shortNameOrId  The shortName or id (String value) to find
     * @param defaultValue   The defaultValue to return if not found
     * @return               The matching PaymentStatus item
     */
    public static PaymentStatus getValueOrDefault(String shortNameOrId, PaymentStatus defaultValue)
    {
        // A null name is not defaulted. trim() on null throws NullPointerException before
        // parseInt runs.
        PaymentStatus value = getValueOrNull(shortNameOrId);
        return value != null ? value : defaultValue;
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist, then an error is thrown.
     * @param shortNameOrId  The shortName or id (String value) to find
     * @return               The matching PaymentStatus item
     * @throws NoSuchElementException  If the PaymentStatus item does not exist
     */
    public static PaymentStatus getValue(String shortNameOrId) throws NoSuchElementException
    {
        // "7" returns CANCELLED by id, and "4" throws. " FAILED " is trimmed and found, but
        // "Failed" is not, because only short names are keys and matching is case-sensitive.
        PaymentStatus value = getValueOrNull(shortNameOrId);
        if (value == null)
            throw new NoSuchElementException("No PaymentStatus with short name or id: " + shortNameOrId);

        return value;
    }

    /**
     * Returns the item with the specified short name or id (the String value representation of
     * the int value), if doesn't exist, will return null
     * @param shortNameOrId  The shortName or id (String value) to find
     * @return               The matching PaymentStatus item
     */
    private static PaymentStatus getValueOrNull(String shortNameOrId)
    {
        // If it is the string value of an id then return the associate id value
        try
        {
            // Try and parse the input as an int
            int id = Integer.parseInt(shortNameOrId.trim());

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

    // *** Static Initialiser

    static
    {
        // Put order sets getValues order. A repeated short name would replace the earlier entry in
        // this map, while the id switch would still return both.
        mShortNameToValuesMap.put(UNSPECIFIED.getShortName(), UNSPECIFIED);
        mShortNameToValuesMap.put(COMPLETED.getShortName(), COMPLETED);
        mShortNameToValuesMap.put(FAILED.getShortName(), FAILED);
        mShortNameToValuesMap.put(REVERSED.getShortName(), REVERSED);
        mShortNameToValuesMap.put(PENDING.getShortName(), PENDING);
        mShortNameToValuesMap.put(REPLACED.getShortName(), REPLACED);
        mShortNameToValuesMap.put(CANCELLED.getShortName(), CANCELLED);
        mShortNameToValuesMap.put(ERROR.getShortName(), ERROR);
        mShortNameToValuesMap.put(AWAITING_ADMIN_REVIEW.getShortName(), AWAITING_ADMIN_REVIEW);
        mShortNameToValuesMap.put(CC_DEBIT_REQUESTED.getShortName(), CC_DEBIT_REQUESTED);
        mShortNameToValuesMap.put(CC_AUTH_REQUESTED.getShortName(), CC_AUTH_REQUESTED);
        mShortNameToValuesMap.put(CC_AUTH_ACCEPT_PENDING.getShortName(), CC_AUTH_ACCEPT_PENDING);
        mShortNameToValuesMap.put(CC_AUTH_ACCEPT_REQUESTED.getShortName(), CC_AUTH_ACCEPT_REQUESTED);
        mShortNameToValuesMap.put(CC_AUTH_REVERSAL_REQUESTED.getShortName(), CC_AUTH_REVERSAL_REQUESTED);
        mShortNameToValuesMap.put(CC_CREDIT_REQUESTED.getShortName(), CC_CREDIT_REQUESTED);
        mShortNameToValuesMap.put(CC_CREDIT_SUCCESSFUL.getShortName(), CC_CREDIT_SUCCESSFUL);
        mShortNameToValuesMap.put(CC_CREDIT_UNSUCCESSFUL.getShortName(), CC_CREDIT_UNSUCCESSFUL);
        mShortNameToValuesMap.put(CC_3DSECURE_ATTEMPTED.getShortName(), CC_3DSECURE_ATTEMPTED);
        mShortNameToValuesMap.put(CC_3DSECURE_FAILED.getShortName(), CC_3DSECURE_FAILED);
        mShortNameToValuesMap.put(CC_3DSECURE_NOTENROLLED.getShortName(), CC_3DSECURE_NOTENROLLED);
    }
}
