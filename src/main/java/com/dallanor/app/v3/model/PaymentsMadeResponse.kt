package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Payments has no default, so callers must always supply a list.
 */
data class PaymentsMadeResponse(
        @FieldAlias(value = "payments") var payments : ArrayList<Payment>
): PaginatedResponse()
