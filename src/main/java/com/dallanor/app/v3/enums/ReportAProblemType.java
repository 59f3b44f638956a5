/*
 * Defines six ReportAProblemType instances under list id 399, each with a sentence-like short name
 * and null value1 to value3, plus lookups by id and by short name. The id lookup is a switch over
 * 0 to 5. The name lookup is a LinkedHashMap filled at class load in an order that differs from
 * the ids. String keys are tried as an int id first, then as a trimmed exact short name, with
 * throwing, defaulting and null-returning variants.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ReportAProblemType extends EnumListItem {

    public final static ReportAProblemType SUSPICIOUS_USER = new ReportAProblemType(0, "Suspicious Bidder", "Suspicious Bidder", false, 0, 0, null, null, null); 
    public final static ReportAProblemType SELLER_DETAILS_REVEALED = new ReportAProblemType(1, "Item has the sellers contact details", "Item has the sellers contact details", false, 0, 0, null, null, null); 
    public final static ReportAProblemType ITEM_IN_WRONG_CATEGORY = new ReportAProblemType(2, "Item is listed in the wrong/multiple categories", "Item is listed in the wrong/multiple categories", false, 0, 0, null, null, null); 
    /**
     * ITEM_LISTED_MULTIPLE_TIMES and ILLEGAL_ITEM are the two constants whose description differs
     * from the short name. Lookups use the short name, so "Multiple Items" or "Illegal Item" finds
     * nothing.
     */
    public final static ReportAProblemType ITEM_LISTED_MULTIPLE_TIMES = new ReportAProblemType(3, "Item is listed multiple times", "Multiple Items", false, 0, 0, null, null, null); 
    public final static ReportAProblemType ILLEGAL_ITEM = new ReportAProblemType(4, "Item is illegal", "Illegal Item", false, 0, 0, null, null, null); 
    public final static ReportAProblemType OTHER_SUSPICIOUS_ACTIVITY = new ReportAProblemType(5, "Other suspicious/abusive activity", "Other suspicious/abusive activity", false, 0, 0, null, null, null); 

    /**
     * Private, so the six constants are the only instances.
     */
    private ReportAProblemType(int id, String shortName, String description, boolean hasMultipleValues, int decimalValuesCount, int stringValuesCount, String value1, String value2, String value3) {
        super(LIST_ID, id, shortName, description, hasMultipleValues, decimalValuesCount, stringValuesCount, value1, value2, value3);
    }
    
    public static final int LIST_ID = 399;
    /**
     * Not final; it is assigned only in the static block below.
     */
    private static Map<String, ReportAProblemType> mShortNameToValuesMap;
    
    static {
    
        mShortNameToValuesMap = new LinkedHashMap<String, ReportAProblemType>();
    
        // OTHER_SUSPICIOUS_ACTIVITY is put first, so getValues() yields ids in the order 5, 0, 2,
        // 1, 3, 4 rather than by id.
        mShortNameToValuesMap.put(OTHER_SUSPICIOUS_ACTIVITY.getShortName(), OTHER_SUSPICIOUS_ACTIVITY); 
        mShortNameToValuesMap.put(SUSPICIOUS_USER.getShortName(), SUSPICIOUS_USER); 
        mShortNameToValuesMap.put(ITEM_IN_WRONG_CATEGORY.getShortName(), ITEM_IN_WRONG_CATEGORY); 
        mShortNameToValuesMap.put(SELLER_DETAILS_REVEALED.getShortName(), SELLER_DETAILS_REVEALED); 
        mShortNameToValuesMap.put(ITEM_LISTED_MULTIPLE_TIMES.getShortName(), ITEM_LISTED_MULTIPLE_TIMES); 
        mShortNameToValuesMap.put(ILLEGAL_ITEM.getShortName(), ILLEGAL_ITEM); 
    }
    
    /**
     * Returns the live map, not a copy; changes through it affect later short-name lookups.
     */
    public static Map<String, ReportAProblemType> getShortNameToValuesMap() { 
        return mShortNameToValuesMap; 
    } 
    
    public static ReportAProblemType getValue(int id) throws NoSuchElementException { 
        ReportAProblemType returnValue = getValueOrNull(id); 
        if(returnValue == null) { 
             throw new NoSuchElementException("No ReportAProblemType with id: " + id); 
        }  
        return returnValue; 
    } 
    
    public static ReportAProblemType getValueOrDefault(int id, ReportAProblemType defaultValue) { 
        ReportAProblemType returnValue = getValueOrNull(id); 
        return returnValue == null ? defaultValue : returnValue; 
    } 
    
    /**
     * Ids follow declaration order, not map order: 0 is SUSPICIOUS_USER and 5 is
     * OTHER_SUSPICIOUS_ACTIVITY, and other ids give null.
     */
    public static ReportAProblemType getValueOrNull(int id) { 
        ReportAProblemType returnValue; 
        switch(id) {        
        case 0: returnValue = ReportAProblemType.SUSPICIOUS_USER; break;
        case 1: returnValue = ReportAProblemType.SELLER_DETAILS_REVEALED; break;
        case 2: returnValue = ReportAProblemType.ITEM_IN_WRONG_CATEGORY; break;
        case 3: returnValue = ReportAProblemType.ITEM_LISTED_MULTIPLE_TIMES; break;
        case 4: returnValue = ReportAProblemType.ILLEGAL_ITEM; break;
        case 5: returnValue = ReportAProblemType.OTHER_SUSPICIOUS_ACTIVITY; break;
        default: returnValue = null; break; 
        } 
        return returnValue; 
    }
    
    public static Collection<ReportAProblemType> getValues() { 
        return mShortNameToValuesMap.values(); 
    } 
    
    public static ReportAProblemType getValueOrDefault(String key, ReportAProblemType defaultValue) {
    
        ReportAProblemType returnValue = getValueOrNull(key);
        return returnValue == null ? defaultValue : returnValue;
    } 
    
    public static ReportAProblemType getValue(String key) throws NoSuchElementException {
    
        ReportAProblemType returnValue = getValueOrNull(key);
        if(returnValue == null) {
            throw new NoSuchElementException("No ReportAProblemType with short name or id: " + key);
        } 
        return returnValue;
    }
    
    /**
     * A numeric key uses only the id switch, so "2" gives ITEM_IN_WRONG_CATEGORY. Other keys need
     * the whole short name, case and slashes included, after trimming the ends, for example "Item
     * is illegal". A null key throws NullPointerException at trim().
     */
    public static ReportAProblemType getValueOrNull(String key) { 

        try {
            int id = Integer.parseInt(key);
            return getValueOrNull(id);
        } catch (NumberFormatException e) {
            // ignore
        }
        return mShortNameToValuesMap.get(key.trim());
    }     
}
