/*
 * Defines seven QuestionType instances under list id 33441. They can be reached by id through a
 * switch and by short name through a LinkedHashMap filled at class load in declaration order.
 * Short names here are mixed-case and may contain spaces, such as "Recent Answered", while most
 * descriptions are upper-case. String lookups try an int parse before the short-name match, and
 * each lookup has throwing, defaulting and null-returning variants.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class QuestionType extends EnumListItem {

    public final static QuestionType ALL = new QuestionType(0, "All", "ALL", false, 0, 0, "AllOpen", null, null); 
    /**
     * RECENT_ANSWERED is the only constant with a value2 set.
     */
    public final static QuestionType RECENT_ANSWERED = new QuestionType(1, "Recent Answered", "RECENTLY ANSWERED", false, 0, 0, "Recent", "Answered", null); 
    public final static QuestionType UNANSWERED = new QuestionType(2, "Unanswered", "UNANSWERED", false, 0, 0, "UnansweredOpen", null, null); 
    public final static QuestionType HIDDEN = new QuestionType(3, "Hidden", "HIDDEN", false, 0, 0, "Hidden", null, null); 
    public final static QuestionType ANSWERED = new QuestionType(4, "Answered", "ANSWERED", false, 0, 0, "Answered", null, null); 
    public final static QuestionType OPEN = new QuestionType(5, "Open", "Open", false, 0, 0, "Open", null, null); 
    public final static QuestionType ARCHIVED = new QuestionType(6, "Archived", "Archived", false, 0, 0, "Archived", null, null); 

    /**
     * Private, so the constants above are the only instances.
     */
    private QuestionType(int id, String shortName, String description, boolean hasMultipleValues, int decimalValuesCount, int stringValuesCount, String value1, String value2, String value3) {
        super(LIST_ID, id, shortName, description, hasMultipleValues, decimalValuesCount, stringValuesCount, value1, value2, value3);
    }
    
    public static final int LIST_ID = 33441;
    /**
     * Keys are the short names exactly as written, including the inner space in "Recent Answered".
     */
    private static final Map<String, QuestionType> mShortNameToValuesMap;
    
    static {
    
        mShortNameToValuesMap = new LinkedHashMap<String, QuestionType>();
    
        mShortNameToValuesMap.put(ALL.getShortName(), ALL); 
        mShortNameToValuesMap.put(RECENT_ANSWERED.getShortName(), RECENT_ANSWERED); 
        mShortNameToValuesMap.put(UNANSWERED.getShortName(), UNANSWERED); 
        mShortNameToValuesMap.put(HIDDEN.getShortName(), HIDDEN); 
        mShortNameToValuesMap.put(ANSWERED.getShortName(), ANSWERED); 
        mShortNameToValuesMap.put(OPEN.getShortName(), OPEN); 
        mShortNameToValuesMap.put(ARCHIVED.getShortName(), ARCHIVED); 
    }
    
    /**
     * Returns the live map, not a copy, so changes through it affect every later lookup and
     * getValues().
     */
    public static Map<String, QuestionType> getShortNameToValuesMap() { 
        return mShortNameToValuesMap; 
    } 
    
    /**
     * For example, getValue(5) returns OPEN, while getValue(7) throws with the id in the message.
     */
    public static QuestionType getValue(int id) throws NoSuchElementException { 
        QuestionType returnValue = getValueOrNull(id); 
        if(returnValue == null) { 
             throw new NoSuchElementException("No QuestionType with id: " + id); 
        }  
        return returnValue; 
    } 
    
    public static QuestionType getValueOrDefault(int id, QuestionType defaultValue) { 
        QuestionType returnValue = getValueOrNull(id); 
        return returnValue == null ? defaultValue : returnValue; 
    } 
    
    /**
     * Ids 0 to 6 map one-to-one to the constants; anything else returns null.
     */
    public static QuestionType getValueOrNull(int id) { 
        QuestionType returnValue; 
        switch(id) {        
        case 0: returnValue = QuestionType.ALL; break;
        case 1: returnValue = QuestionType.RECENT_ANSWERED; break;
        case 2: returnValue = QuestionType.UNANSWERED; break;
        case 3: returnValue = QuestionType.HIDDEN; break;
        case 4: returnValue = QuestionType.ANSWERED; break;
        case 5: returnValue = QuestionType.OPEN; break;
        case 6: returnValue = QuestionType.ARCHIVED; break;
        default: returnValue = null; break; 
        } 
        return returnValue; 
    }
    
    /**
     * Iterates in insertion order, ALL first and ARCHIVED last.
     */
    public static Collection<QuestionType> getValues() { 
        return mShortNameToValuesMap.values(); 
    } 
    
    public static QuestionType getValueOrDefault(String key, QuestionType defaultValue) {
    
        QuestionType returnValue = getValueOrNull(key);
        return returnValue == null ? defaultValue : returnValue;
    } 
    
    public static QuestionType getValue(String key) throws NoSuchElementException {
    
        QuestionType returnValue = getValueOrNull(key);
        if(returnValue == null) {
            throw new NoSuchElementException("No QuestionType with short name or id: " + key);
        } 
        return returnValue;
    }
    
    /**
     * A numeric key only consults the id switch, so "4" gives ANSWERED and "9" gives null.
     * Otherwise the key is trimmed at its ends only, so " Recent Answered " matches but
     * "RecentAnswered" and "recent answered" do not. A null key throws NullPointerException at
     * trim().
     */
    public static QuestionType getValueOrNull(String key) { 

        try {
            int id = Integer.parseInt(key);
            return getValueOrNull(id);
        } catch (NumberFormatException e) {
            // ignore
        }
        return mShortNameToValuesMap.get(key.trim());
    }     
}
