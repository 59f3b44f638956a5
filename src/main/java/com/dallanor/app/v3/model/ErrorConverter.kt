/*
 * Turns a raw error body into ErrorsKt with Gson. A body containing an "errors" key is parsed
 * whole, and is checked first. An object starting with "code" becomes a one-item list. Anything
 * else yields null.
 */
package com.dallanor.app.v3.model

import com.google.gson.Gson
import retrofit2.Converter
class ErrorConverter : Converter<String, ErrorsKt> {

    override fun convert(value: String): ErrorsKt? {
        return handle400Error(value)
    }

    private fun handle400Error(value: String): ErrorsKt? =
            when {
                value.contains("\"errors\":") -> Gson().fromJson(value, ErrorsKt::class.java)
                value.contains("{\"code\":") -> createSingleError(value)
                else -> null
            }

    private fun createSingleError(value: String) = ErrorsKt().apply { addError(Gson().fromJson(value, ErrorKt::class.java)) }

}
