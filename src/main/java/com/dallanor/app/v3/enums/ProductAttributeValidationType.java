/*
 * Defines a fixed set of ProductAttributeValidationType instances and offers lookups over them.
 * Each instance is built with list id 1029, a numeric id, a short name, a description, value
 * counts and a validator class name in value1. Two indexes are kept side by side: a switch maps
 * each id to its constant, and a LinkedHashMap filled once at class load maps each short name to
 * its constant in declaration order. String lookups try the id form first and fall back to the
 * short name. They come in throwing, defaulting and null-returning forms, while id lookups are
 * public only as throwing and defaulting, because the id switch is private.
 */
package com.dallanor.app.v3.enums;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public class ProductAttributeValidationType extends EnumListItem {

    /**
     * The ids used here must match the cases in getValueOrNull(int), and each constant must also
     * be put in the map in the static block, or it cannot be found through that lookup.
     */
    public final static ProductAttributeValidationType NONE = new ProductAttributeValidationType(0, "NONE", "No validation", false, 0, 0, "com.dallanor.bobe.productattribute.validator.NoValidationProductAttributeValidator", null, null); 
    public final static ProductAttributeValidationType STRING = new ProductAttributeValidationType(1, "STRING", "Any string upto 50 characters", true, 0, 1, "com.dallanor.bobe.productattribute.validator.StringProductAttributeValidator", null, null); 
    public final static ProductAttributeValidationType INTEGER = new ProductAttributeValidationType(2, "INTEGER", "Integer number", false, 0, 0, "com.dallanor.bobe.productattribute.validator.IntegerProductAttributeValidator", null, null); 
    public final static ProductAttributeValidationType DOUBLE = new ProductAttributeValidationType(3, "DOUBLE", "Double number with any number of decimal places", false, 0, 0, "com.dallanor.bobe.productattribute.validator.DoubleProductAttributeValidator", null, null); 
    public final static ProductAttributeValidationType BOOLEAN = new ProductAttributeValidationType(4, "BOOLEAN", "Boolean true/false", false, 0, 0, "com.dallanor.bobe.productattribute.validator.BooleanProductAttributeValidator", null, null); 
    public final static ProductAttributeValidationType AMOUNT = new ProductAttributeValidationType(5, "AMOUNT", "Amount number with 2 decimal places or less", false, 0, 0, "com.dallanor.bobe.productattribute.validator.AmountProductAttributeValidator", null, null); 
    /**
     * LIST and MULTI_VALUE_LIST carry the same value1 class name and differ only in id, short name
     * and description.
     */
    public final static ProductAttributeValidationType LIST = new ProductAttributeValidationType(6, "LIST", "Value from a defined list", true, 0, 1, "com.dallanor.bobe.productattribute.validator.ListProductAttributeValidator", null, null); 
    public final static ProductAttributeValidationType MULTI_VALUE_LIST = new ProductAttributeValidationType(7, "MULTI_VALUE_LIST", "Multiple values from a defined list", true, 0, 1, "com.dallanor.bobe.productattribute.validator.ListProductAttributeValidator", null, null); 
    public final static ProductAttributeValidationType LINKEDLIST = new ProductAttributeValidationType(8, "LINKEDLIST", "Value from a defined list linked with a parent list", false, 0, 0, "com.dallanor.bobe.productattribute.validator.LinkedListProductAttributeValidator", null, null); 
    /**
     * CUSTOMCLASS is private and has a null value1, yet it is still returned by getValue(9),
     * getValue("CUSTOMCLASS") and getValues().
     */
    private final static ProductAttributeValidationType CUSTOMCLASS = new ProductAttributeValidationType(9, "CUSTOMCLASS", "Custom validation class", false, 0, 0, null, null, null); 

    /**
     * Private, so the ten constants above are the only instances; each passes LIST_ID as the first
     * superclass argument.
     */
    private ProductAttributeValidationType(int id, String shortName, String description, boolean hasMultipleValues, int decimalValuesCount, int stringValuesCount, String value1, String value2, String value3) {
        super(LIST_ID, id, shortName, description, hasMultipleValues, decimalValuesCount, stringValuesCount, value1, value2, value3);
    }
    
    /**
     * LIST_ID is a compile-time constant, so the constructors above see 1029 even though it is
     * declared after them; a non-constant initializer here would leave them reading 0.
     */
    private static final int LIST_ID = 1029;
    private static final Map<String, ProductAttributeValidationType> mShortNameToValuesMap;
    
    static {
    
        // Insertion order fixes the order of getValues(); a repeated short name would replace the
        // earlier entry.
        mShortNameToValuesMap = new LinkedHashMap<String, ProductAttributeValidationType>();
    
        mShortNameToValuesMap.put(NONE.getShortName(), NONE); 
        mShortNameToValuesMap.put(STRING.getShortName(), STRING); 
        mShortNameToValuesMap.put(INTEGER.getShortName(), INTEGER); 
        mShortNameToValuesMap.put(DOUBLE.getShortName(), DOUBLE); 
        mShortNameToValuesMap.put(BOOLEAN.getShortName(), BOOLEAN); 
        mShortNameToValuesMap.put(AMOUNT.getShortName(), AMOUNT); 
        mShortNameToValuesMap.put(LIST.getShortName(), LIST); 
        mShortNameToValuesMap.put(MULTI_VALUE_LIST.getShortName(), MULTI_VALUE_LIST); 
        mShortNameToValuesMap.put(LINKEDLIST.getShortName(), LINKEDLIST); 
        mShortNameToValuesMap.put(CUSTOMCLASS.getShortName(), CUSTOMCLASS); 
    }
    
    /**
     * Returns the map itself, so a change made through it alters every later short-name lookup and
     * getValues().
     */
    public static Map<String, ProductAttributeValidationType> getShortNameToValuesMap() { 
        return mShortNameToValuesMap; 
    } 
    
    /**
     * For example, getValue(3) returns DOUBLE, while getValue(10) throws NoSuchElementException.
     */
    public static ProductAttributeValidationType getValue(int id) throws NoSuchElementException { 
        ProductAttributeValidationType returnValue = getValueOrNull(id); 
        if(returnValue == null) { 
             throw new NoSuchElementException("No ProductAttributeValidationType with id: " + id); 
        }  
        return returnValue; 
    } 
    
    public static ProductAttributeValidationType getValueOrDefault(int id, ProductAttributeValidationType defaultValue) { 
        ProductAttributeValidationType returnValue = getValueOrNull(id); 
        return returnValue == null ? defaultValue : returnValue; 
    } 
    
    /**
     * Private in this class, so callers reach id lookup only through getValue, getValueOrDefault
     * or the String overloads.
     */
    private static ProductAttributeValidationType getValueOrNull(int id) { 
        ProductAttributeValidationType returnValue; 
        switch(id) {        
        case 0: returnValue = ProductAttributeValidationType.NONE; break;
        case 1: returnValue = ProductAttributeValidationType.STRING; break;
        case 2: returnValue = ProductAttributeValidationType.INTEGER; break;
        case 3: returnValue = ProductAttributeValidationType.DOUBLE; break;
        case 4: returnValue = ProductAttributeValidationType.BOOLEAN; break;
        case 5: returnValue = ProductAttributeValidationType.AMOUNT; break;
        case 6: returnValue = ProductAttributeValidationType.LIST; break;
        case 7: returnValue = ProductAttributeValidationType.MULTI_VALUE_LIST; break;
        case 8: returnValue = ProductAttributeValidationType.LINKEDLIST; break;
        case 9: returnValue = ProductAttributeValidationType.CUSTOMCLASS; break;
        default: returnValue = null; break; 
        } 
        return returnValue; 
    }
    
    public static Collection<ProductAttributeValidationType> getValues() { 
        return mShortNameToValuesMap.values(); 
    } 
    
    public static ProductAttributeValidationType getValueOrDefault(String key, ProductAttributeValidationType defaultValue) {
    
        ProductAttributeValidationType returnValue = getValueOrNull(key);
        return returnValue == null ? defaultValue : returnValue;
    } 
    
    public static ProductAttributeValidationType getValue(String key) throws NoSuchElementException {
    
        ProductAttributeValidationType returnValue = getValueOrNull(key);
        if(returnValue == null) {
            throw new NoSuchElementException("No ProductAttributeValidationType with short name or id: " + key);
        } 
        return returnValue;
    }
    
    /**
     * A key that parses as an int is treated only as an id, so "12" gives null without trying the
     * map. Integer.parseInt does not trim, so " 3" falls through, is trimmed to "3" and finds no
     * short name. Short-name matching is exact and case-sensitive, so "STRING" matches but
     * "string" does not. A null key passes the parse catch and then fails on trim() with
     * NullPointerException.
     */
    public static ProductAttributeValidationType getValueOrNull(String key) { 

        try {
            int id = Integer.parseInt(key);
            return getValueOrNull(id);
        } catch (NumberFormatException e) {
            // ignore
        }
        return mShortNameToValuesMap.get(key.trim());
    }     
}
