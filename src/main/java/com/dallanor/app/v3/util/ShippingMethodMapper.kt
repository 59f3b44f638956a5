/*
 * Turns a shipping method into its display form. Both rates pass through AmountFormatter, and a
 * missing arrival text becomes an empty string.
 */
package com.dallanor.app.v3.util

import com.dallanor.app.v3.model.ShippingMethod
import com.dallanor.app.v3.model.ShippingMethodDisplay

/** A shipping method in display form. */
object ShippingMethodMapper {

    @JvmStatic
    fun map(method: ShippingMethod): ShippingMethodDisplay = ShippingMethodDisplay().apply {
        methodName = method.name
        firstItemRate = AmountFormatter.format(method.firstItemRate)
        additionalItemRate = AmountFormatter.format(method.additionalItemRate)
        // A first-item rate of zero or less shows as "Free". For example, 0 gives "Free" and any
        // positive rate gives its formatted amount.
        methodPrice = if (method.firstItemRate > 0) AmountFormatter.format(method.firstItemRate) else "Free"
        arriveBy = method.arriveBy ?: ""
        setEnabled(method.enabled)
        isEditable = method.editable
    }
}
