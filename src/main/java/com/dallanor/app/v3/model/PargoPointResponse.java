package com.dallanor.app.v3.model;

import java.util.List;

import unnamed.FieldAlias;

/**
 * mPargoPoints has no initial value, so getPoints returns null until a list is assigned.
 */
public class PargoPointResponse {
    @FieldAlias("points")
    private List<PargoPoint> mPargoPoints;

    public List<PargoPoint> getPoints() {
        return mPargoPoints;
    }

    public void setPoints(List<PargoPoint> pPargoPoints) {
        mPargoPoints = pPargoPoints;
    }
}
