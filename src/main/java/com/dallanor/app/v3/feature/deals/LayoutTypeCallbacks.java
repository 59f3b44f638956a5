package com.dallanor.app.v3.feature.deals;

import com.dallanor.app.v3.enums.LayoutType;

/** Told when the filter drawer switches the results between list and grid. */
public interface LayoutTypeCallbacks {

    void onLayoutTypeChanged(LayoutType layoutType);
}
