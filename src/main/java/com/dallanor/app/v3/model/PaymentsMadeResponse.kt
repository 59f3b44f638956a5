/*
 * Gson maps the "payments" array into this PaginatedResponse subclass.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class PaymentsMadeResponse(
        @SerializedName(value = "payments") var payments : ArrayList<Payment>
): PaginatedResponse()
