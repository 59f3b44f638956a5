/*
 * Retrofit offers this factory each service method's return type, and a suspend method reaches it
 * as Call<ApiResult<T, E>>. get() checks that shape, reads T and E, and builds one error converter
 * per method. It hands back an adapter whose ApiResultCall wraps the real call. Every answer, HTTP
 * error or lost connection comes back as a successful Response that holds an ApiResult. So the
 * suspend caller gets a value to branch on in place of an exception.
 */
package com.dallanor.app.v3.network

import com.dallanor.app.v3.model.ErrorsKt
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets Retrofit's suspend functions return [ApiResult]`<T, E>`: the call is made for a `T` body
 * and its outcome is wrapped. `E` names the [Converter] that reads an error body into [ErrorsKt]
 * (the app's ErrorConverter).
 */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    /**
     * Returning null lets Retrofit try its next factory. For example, Call<ApiResult<SavedCards,
     * ErrorConverter>> gives the body type SavedCards and one new ErrorConverter instance.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        if (getRawType(resultType) != ApiResult::class.java) return null
        val bodyType = getParameterUpperBound(0, resultType as ParameterizedType)
        // E must be a class with a no-argument constructor. It is instantiated once, here, and
        // shared by every call of that service method.
        @Suppress("UNCHECKED_CAST")
        val errorConverter = getRawType(getParameterUpperBound(1, resultType))
                .getDeclaredConstructor().newInstance() as Converter<String, ErrorsKt>
        return object : CallAdapter<Any, Call<ApiResult<Any, Any>>> {
            // The converter parses a successful body as T, not as ApiResult.
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<ApiResult<Any, Any>> = ApiResultCall(call, errorConverter)
        }
    }

    private class ApiResultCall(
            private val delegate: Call<Any>,
            private val errorConverter: Converter<String, ErrorsKt>
    ) : Call<ApiResult<Any, Any>> {

        override fun enqueue(callback: Callback<ApiResult<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // Even an HTTP error is wrapped with Response.success, so Retrofit passes the
                    // ApiResult through as the body. this@ApiResultCall is passed so the callback
                    // sees the wrapping call.
                    callback.onResponse(this@ApiResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    // No answer at all: there are no errors to read.
                    callback.onResponse(this@ApiResultCall, Response.success(ApiResult.Error<Any>(null)))
                }
            })
        }

        /**
         * This is the synchronous path, where an IOException is mapped like onFailure. Other
         * exceptions are not caught.
         */
        override fun execute(): Response<ApiResult<Any, Any>> = try {
            Response.success(toResult(delegate.execute()))
        } catch (e: IOException) {
            Response.success(ApiResult.Error<Any>(null))
        }

        /**
         * A success carries the session token header, which is null when absent. A failure with an
         * error body such as a 400 converts its text. A failure without an error body yields
         * Error(null).
         */
        @Suppress("UNCHECKED_CAST")
        private fun toResult(response: Response<Any>): ApiResult<Any, Any> =
                if (response.isSuccessful) {
                    // A Void answer has no body: its data is null.
                    ApiResult.Success(response.body(), response.headers()[SESSION_TOKEN_HEADER]) as ApiResult<Any, Any>
                } else {
                    ApiResult.Error(response.errorBody()?.string()?.let { errorConverter.convert(it) })
                }

        /**
         * A Call runs only once, so a retry needs a cloned delegate; it keeps the same converter.
         */
        override fun clone(): Call<ApiResult<Any, Any>> = ApiResultCall(delegate.clone(), errorConverter)
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }

    /**
     * ApiClient sends the token under this same name.
     */
    companion object {
        /** The response header that carries the session token. */
        const val SESSION_TOKEN_HEADER = "X-Session-Token"
    }
}
