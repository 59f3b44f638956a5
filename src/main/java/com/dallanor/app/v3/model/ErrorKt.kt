/*
 * Holds one API error as Gson maps it; only param may be null.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class ErrorKt(
        @SerializedName("message") var message: String,
        @SerializedName("code") var code: String,
        @SerializedName("param") var param: String?
)
