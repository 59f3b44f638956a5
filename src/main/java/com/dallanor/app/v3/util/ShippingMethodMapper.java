package com.dallanor.app.v3.util;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.model.ShippingMethod;
import com.dallanor.app.v3.model.ShippingMethodDisplay;

/** A shipping method as the rows of the shipping lists show it. */
public final class ShippingMethodMapper {

    private ShippingMethodMapper() {
    }

    public static ShippingMethodDisplay map(@NonNull ShippingMethod method) {
        ShippingMethodDisplay display = new ShippingMethodDisplay();
        display.setMethodName(method.getName());
        display.setEnabled(method.getEnabled());
        display.setEditable(method.getEditable());
        display.setFirstItemRate(AmountFormatter.format(method.getFirstItemRate()));
        display.setAdditionalItemRate(AmountFormatter.format(method.getAdditionalItemRate()));
        display.setMethodPrice(AmountFormatter.format(method.getFirstItemRate()));
        display.setHasInsurance(method.getInsuranceRate() > 0);
        display.setInsuranceRate(AmountFormatter.format(method.getInsuranceRate()));
        display.setMinimumSaleForFreeShipping(AmountFormatter.format(method.getMinimumSaleForFreeShipping()));
        if (method.getArriveBy() != null) {
            display.setArriveBy(method.getArriveBy());
        }
        return display;
    }

    public static ShippingMethodDisplay toDisplay(@NonNull ShippingMethod method) {
        return map(method);
    }
}
