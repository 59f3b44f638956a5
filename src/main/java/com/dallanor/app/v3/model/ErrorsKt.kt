package com.dallanor.app.v3.model

import unnamed.FieldAlias

data class ErrorsKt(@FieldAlias("errors") val errors: MutableList<ErrorKt> = mutableListOf()) {

    /**
     * A null error is dropped, so the list never holds nulls.
     */
    fun addError(error: ErrorKt?) {
        error?.let { errors.add(it) }
    }

    /**
     * Throws IndexOutOfBoundsException when the list is empty.
     */
    fun getFirstError() = errors[0]

}
