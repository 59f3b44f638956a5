package com.dallanor.app.v3.feature.checkout.shipping;

/**
 * What the shipping methods list tells its screen.
 */
public interface ShippingMethodListener {

    void onMethodSelected(int shippingMethodId);

    void onTotalCostChanged(double cost);
}
