package com.dallanor.app.v3.model

import unnamed.v87

/**
 * Defaults to an empty list, so building without orders gives an empty list rather than null.
 */
data class PurchasesResponse(@v87("orders")
                             var orders: List<OrderDetail> = ArrayList()) : PaginatedResponse()
