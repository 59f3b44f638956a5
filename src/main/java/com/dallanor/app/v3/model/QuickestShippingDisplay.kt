/*
 * Mutable display texts for handling time and estimated arrival, each paired with a description.
 */
package com.dallanor.app.v3.model

data class QuickestShippingDisplay(
    var typicalHandlingTime:CharSequence = "",
    var typicalHandlingTimeDescription:CharSequence = "",
    var estimatedArrivalTime:CharSequence = "",
    var estimatedArrivalTimeDescription:CharSequence = ""
)
