/*
 * Holds a fixed string value and a boxed flag saying whether it is required; the flag may be null,
 * as the constructor accepts any Boolean.
 */
package com.dallanor.app.v3.model;

public class Parameter {

    private final String mValue;
    private final Boolean mRequired;

    public Parameter(final String pValue, final Boolean pRequired) {
        super();
        mValue = pValue;
        mRequired = pRequired;
    }

    public String getValue() {
        return mValue;
    }

    public Boolean isRequired() {
        return mRequired;
    }

}
