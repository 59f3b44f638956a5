/*
 * Gson-decoded pair holding a suggested amount and a balance, both read as doubles.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class VoucherSuggestedAmount(

    @field:SerializedName("suggestedAmount")
    var suggestedAmount: Double,


    @field:SerializedName("balance")
    var balance: Double


)
