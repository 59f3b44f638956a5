/*
 * Gson target for a JSON object holding a points array of PargoPoint; the list stays null when
 * that key is absent.
 */
package com.dallanor.app.v3.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
public class PargoPointResponse {
    @SerializedName("points")
    private List<PargoPoint> mPargoPoints;

    public List<PargoPoint> getPoints() {
        return mPargoPoints;
    }

    public void setPoints(List<PargoPoint> pPargoPoints) {
        mPargoPoints = pPargoPoints;
    }
}
