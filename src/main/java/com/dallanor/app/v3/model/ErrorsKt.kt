/*
 * Collects ErrorKt entries under the JSON "errors" key. addError skips null, and getFirstError
 * throws when the list is empty.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class ErrorsKt(@SerializedName("errors") val errors: MutableList<ErrorKt> = mutableListOf()) {

    fun addError(error: ErrorKt?) {
        error?.let { errors.add(it) }
    }

    fun getFirstError() = errors[0]

}
