/*
 * Gson-mapped registration entry with a nullable listId, a subscribed flag and a non-null name.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class Registration(
    @SerializedName(value = "listId")
    var listId: String?,
    @SerializedName(value = "subscribed")
    var subscribed: Boolean,
    @SerializedName(value = "name")
    var name: String
)
