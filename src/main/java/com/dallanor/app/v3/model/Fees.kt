package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Simple bean to represent the Fees Model
 */
class Fees(
        @FieldAlias("amount") var amount: Double = 0.0,
        @FieldAlias("createdDate") var createdDate: String = "",
        @FieldAlias("description") var description: String = "",
        @FieldAlias("feeTransactionId") var feeTransactionId: Int = 0,
        @FieldAlias("tradeId") var tradeId: Int = 0
)
