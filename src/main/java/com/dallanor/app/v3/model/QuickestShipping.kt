/*
 * Shipping option read by Gson from handlingTime, arriveBy, deliveryTime and name.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
/**
 * When built in Kotlin without arguments, both times default to -1 and the texts default to empty.
 */
data class QuickestShipping(
    @SerializedName(value = "handlingTime")
    val handlingTime:Int=-1,
    @SerializedName(value = "arriveBy")
    val arriveBy:String="",
    @SerializedName(value = "deliveryTime")
    val deliveryTime:Int=-1,
    @SerializedName(value = "name")
    val name:String=""
)
