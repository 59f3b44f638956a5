/*
 * Holds a Gson-mapped list of orders, empty by default, as a PaginatedResponse subclass.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class PurchasesResponse(@SerializedName("orders")
                             var orders: List<OrderDetail> = ArrayList()) : PaginatedResponse()
