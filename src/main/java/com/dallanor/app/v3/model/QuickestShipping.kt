package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Both times default to -1, so a real zero stays distinct from an unset value.
 */
data class QuickestShipping(
    @FieldAlias(value = "handlingTime")
    val handlingTime:Int=-1,
    @FieldAlias(value = "arriveBy")
    val arriveBy:String="",
    @FieldAlias(value = "deliveryTime")
    val deliveryTime:Int=-1,
    @FieldAlias(value = "name")
    val name:String=""
)
