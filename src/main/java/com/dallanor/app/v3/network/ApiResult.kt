package com.dallanor.app.v3.network

import com.dallanor.app.v3.model.ErrorsKt

/**
 * What a suspend call of [com.dallanor.app.v3.network.kt.NewApiService] yields, built by
 * [ApiResultCallAdapterFactory]: the body on success, else the errors that the converter type [E]
 * read from the error body (null when no answer arrived). [Error] is the name some screens use for
 * a [Failure]; both match every unsuccessful call.
 */
sealed class ApiResult<out T, out E> {

    data class Success<out T>(val data: T, val sessionToken: String? = null) : ApiResult<T, Nothing>()

    open class Failure<out E>(val errors: ErrorsKt?) : ApiResult<Nothing, E>()

    class Error<out E>(errors: ErrorsKt?) : Failure<E>(errors)

    object Loading : ApiResult<Nothing, Nothing>()

    object Done : ApiResult<Nothing, Nothing>()
}
