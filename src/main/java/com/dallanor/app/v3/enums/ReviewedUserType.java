/*
 * Defines two ReviewedUserType instances, TRADEOWNER with id 0 and BIDDER with id 1, under list id
 * 8734. They can be looked up by id through a switch and by short name through a LinkedHashMap
 * built at class load. String keys are tried as an int id first and then as a trimmed exact short
 * name, and each lookup has throwing, defaulting and null-returning variants.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ReviewedUserType extends EnumListItem {

    public final static ReviewedUserType TRADEOWNER = new ReviewedUserType(0, "TRADEOWNER", "From Buyers", false, 0, 0, null, null, null); 
    public final static ReviewedUserType BIDDER = new ReviewedUserType(1, "BIDDER", "From Sellers", false, 0, 0, null, null, null); 

    /**
     * Private, so TRADEOWNER and BIDDER are the only instances.
     */
    private ReviewedUserType(int id, String shortName, String description, boolean hasMultipleValues, int decimalValuesCount, int stringValuesCount, String value1, String value2, String value3) {
        super(LIST_ID, id, shortName, description, hasMultipleValues, decimalValuesCount, stringValuesCount, value1, value2, value3);
    }
    
    public static final int LIST_ID = 8734;
    /**
     * Insertion order makes getValues() return TRADEOWNER before BIDDER.
     */
    private static final Map<String, ReviewedUserType> mShortNameToValuesMap;
    
    static {
    
        mShortNameToValuesMap = new LinkedHashMap<String, ReviewedUserType>();
    
        mShortNameToValuesMap.put(TRADEOWNER.getShortName(), TRADEOWNER); 
        mShortNameToValuesMap.put(BIDDER.getShortName(), BIDDER); 
    }
    
    /**
     * Returns the live map rather than a copy, so edits through it reach every later lookup.
     */
    public static Map<String, ReviewedUserType> getShortNameToValuesMap() { 
        return mShortNameToValuesMap; 
    } 
    
    public static ReviewedUserType getValue(int id) throws NoSuchElementException { 
        ReviewedUserType returnValue = getValueOrNull(id); 
        if(returnValue == null) { 
             throw new NoSuchElementException("No ReviewedUserType with id: " + id); 
        }  
        return returnValue; 
    } 
    
    public static ReviewedUserType getValueOrDefault(int id, ReviewedUserType defaultValue) { 
        ReviewedUserType returnValue = getValueOrNull(id); 
        return returnValue == null ? defaultValue : returnValue; 
    } 
    
    /**
     * Only 0 and 1 resolve, so getValue(2) throws and getValueOrDefault(2, d) returns d.
     */
    public static ReviewedUserType getValueOrNull(int id) { 
        ReviewedUserType returnValue; 
        switch(id) {        
        case 0: returnValue = ReviewedUserType.TRADEOWNER; break;
        case 1: returnValue = ReviewedUserType.BIDDER; break;
        default: returnValue = null; break; 
        } 
        return returnValue; 
    }
    
    public static Collection<ReviewedUserType> getValues() { 
        return mShortNameToValuesMap.values(); 
    } 
    
    public static ReviewedUserType getValueOrDefault(String key, ReviewedUserType defaultValue) {
    
        ReviewedUserType returnValue = getValueOrNull(key);
        return returnValue == null ? defaultValue : returnValue;
    } 
    
    public static ReviewedUserType getValue(String key) throws NoSuchElementException {
    
        ReviewedUserType returnValue = getValueOrNull(key);
        if(returnValue == null) {
            throw new NoSuchElementException("No ReviewedUserType with short name or id: " + key);
        } 
        return returnValue;
    }
    
    /**
     * For example, "1" gives BIDDER, and "2" gives null with no name lookup. " BIDDER " gives
     * BIDDER after trimming, and "bidder" gives null because matching is case-sensitive. A null
     * key throws NullPointerException at trim().
     */
    public static ReviewedUserType getValueOrNull(String key) { 

        try {
            int id = Integer.parseInt(key);
            return getValueOrNull(id);
        } catch (NumberFormatException e) {
            // ignore
        }
        return mShortNameToValuesMap.get(key.trim());
    }     
}
