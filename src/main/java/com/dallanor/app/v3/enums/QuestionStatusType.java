/*
 * Defines three QuestionStatusType instances, OPEN, HIDDEN and ARCHIVED, under list id 34321. They
 * can be looked up by id through a switch and by short name through a LinkedHashMap built at class
 * load. Each value1 holds its own id as text. String lookups try an int parse first, then a
 * trimmed short-name match, with throwing, defaulting and null-returning variants.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class QuestionStatusType extends EnumListItem {

    public final static QuestionStatusType OPEN = new QuestionStatusType(0, "OPEN", "Open", false, 0, 0, "0", null, null); 
    public final static QuestionStatusType HIDDEN = new QuestionStatusType(1, "HIDDEN", "Hidden", false, 0, 0, "1", null, null); 
    public final static QuestionStatusType ARCHIVED = new QuestionStatusType(2, "ARCHIVED", "Archived", false, 0, 0, "2", null, null); 

    /**
     * Private constructor, so these three constants are the only instances.
     */
    private QuestionStatusType(int id, String shortName, String description, boolean hasMultipleValues, int decimalValuesCount, int stringValuesCount, String value1, String value2, String value3) {
        super(LIST_ID, id, shortName, description, hasMultipleValues, decimalValuesCount, stringValuesCount, value1, value2, value3);
    }
    
    public static final int LIST_ID = 34321;
    /**
     * Filled in the static block in OPEN, HIDDEN, ARCHIVED order, which is the order getValues()
     * returns.
     */
    private static final Map<String, QuestionStatusType> mShortNameToValuesMap;
    
    static {
    
        mShortNameToValuesMap = new LinkedHashMap<String, QuestionStatusType>();
    
        mShortNameToValuesMap.put(OPEN.getShortName(), OPEN); 
        mShortNameToValuesMap.put(HIDDEN.getShortName(), HIDDEN); 
        mShortNameToValuesMap.put(ARCHIVED.getShortName(), ARCHIVED); 
    }
    
    /**
     * Returns the live map rather than a copy; edits through it change later lookups.
     */
    public static Map<String, QuestionStatusType> getShortNameToValuesMap() { 
        return mShortNameToValuesMap; 
    } 
    
    public static QuestionStatusType getValue(int id) throws NoSuchElementException { 
        QuestionStatusType returnValue = getValueOrNull(id); 
        if(returnValue == null) { 
             throw new NoSuchElementException("No QuestionStatusType with id: " + id); 
        }  
        return returnValue; 
    } 
    
    public static QuestionStatusType getValueOrDefault(int id, QuestionStatusType defaultValue) { 
        QuestionStatusType returnValue = getValueOrNull(id); 
        return returnValue == null ? defaultValue : returnValue; 
    } 
    
    /**
     * Ids 0 to 2 map to the constants, and any other id, such as -1 or 3, yields null. getValue
     * turns that null into NoSuchElementException and getValueOrDefault into the supplied default.
     */
    public static QuestionStatusType getValueOrNull(int id) { 
        QuestionStatusType returnValue; 
        switch(id) {        
        case 0: returnValue = QuestionStatusType.OPEN; break;
        case 1: returnValue = QuestionStatusType.HIDDEN; break;
        case 2: returnValue = QuestionStatusType.ARCHIVED; break;
        default: returnValue = null; break; 
        } 
        return returnValue; 
    }
    
    public static Collection<QuestionStatusType> getValues() { 
        return mShortNameToValuesMap.values(); 
    } 
    
    public static QuestionStatusType getValueOrDefault(String key, QuestionStatusType defaultValue) {
    
        QuestionStatusType returnValue = getValueOrNull(key);
        return returnValue == null ? defaultValue : returnValue;
    } 
    
    public static QuestionStatusType getValue(String key) throws NoSuchElementException {
    
        QuestionStatusType returnValue = getValueOrNull(key);
        if(returnValue == null) {
            throw new NoSuchElementException("No QuestionStatusType with short name or id: " + key);
        } 
        return returnValue;
    }
    
    /**
     * Numeric keys go to the id switch only, so "1" gives HIDDEN and "7" gives null. Other keys
     * are trimmed and matched exactly, so " OPEN " finds OPEN but "open" does not. A null key ends
     * in NullPointerException from trim().
     */
    public static QuestionStatusType getValueOrNull(String key) { 

        try {
            int id = Integer.parseInt(key);
            return getValueOrNull(id);
        } catch (NumberFormatException e) {
            // ignore
        }
        return mShortNameToValuesMap.get(key.trim());
    }     
}
