package com.dallanor.app.v3.model;

import unnamed.FieldAlias;

/**
 * mAllowed is false unless it is set.
 */
public class UserXRatedStatusResponse {
    @FieldAlias("allowed") private boolean mAllowed;

    public boolean isAllowed() {
        return mAllowed;
    }

    public void setAllowed(boolean allowed) {
        mAllowed = allowed;
    }
}
