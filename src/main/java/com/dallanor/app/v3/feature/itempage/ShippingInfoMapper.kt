/*
 * Builds the shipping tab's four texts from a QuickestShipping with string templates.
 */
package com.dallanor.app.v3.feature.itempage

import com.dallanor.app.v3.model.QuickestShipping
import com.dallanor.app.v3.model.QuickestShippingDisplay

/** The quickest way an item ships, as the shipping tab's option labels show it. */
object ShippingInfoMapper {

    /**
     * Fields are inserted as they are, so handlingTime 3 gives "3 working days"; arriveBy passes
     * through unchanged.
     */
    @JvmStatic
    fun map(shipping: QuickestShipping): QuickestShippingDisplay = QuickestShippingDisplay(
            typicalHandlingTime = "${shipping.handlingTime} working days",
            typicalHandlingTimeDescription = "The seller usually sends the item within ${shipping.handlingTime} working days of payment.",
            estimatedArrivalTime = shipping.arriveBy,
            estimatedArrivalTimeDescription = "With ${shipping.name}, about ${shipping.deliveryTime} working days after it is sent."
    )
}
