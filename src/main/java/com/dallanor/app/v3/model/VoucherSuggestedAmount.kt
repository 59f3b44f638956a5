package com.dallanor.app.v3.model

import unnamed.v87

/**
 * Both values are Doubles bound from their annotated keys, with no defaults, so each must be given
 * when constructing.
 */
data class VoucherSuggestedAmount(

    @field:v87("suggestedAmount")
    var suggestedAmount: Double,


    @field:v87("balance")
    var balance: Double


)
