package com.dallanor.app.v3.util

import com.dallanor.app.v3.enums.ResourceStatus
import com.dallanor.app.v3.model.Resource

/** Status tests on a request's [Resource]; null counts as neither success nor error. */
object ResourceUtils {

    @JvmStatic
    fun isSuccess(resource: Resource<*>?): Boolean = resource?.resourceStatus == ResourceStatus.SUCCESS

    @JvmStatic
    fun isLoading(resource: Resource<*>?): Boolean = resource?.resourceStatus == ResourceStatus.LOADING

    @JvmStatic
    fun isError(resource: Resource<*>?): Boolean = resource?.resourceStatus == ResourceStatus.ERROR

    /** The answer shown is the earlier one: the new request is still on its way. */
    @JvmStatic
    fun isCached(resource: Resource<*>?): Boolean = isLoading(resource)

    /** The request has ended, with success or an error. */
    @JvmStatic
    fun isFinished(resource: Resource<*>?): Boolean = isSuccess(resource) || isError(resource)
}

/**
 * True for a successful resource that carries an answer; when the answer is a list, it must hold
 * at least one item.
 */
fun Resource<*>?.hasItems(): Boolean {
    val response = this?.response
    return ResourceUtils.isSuccess(this) && response != null && (response !is Collection<*> || response.isNotEmpty())
}

/** The same test as [ResourceUtils.isSuccess], for Kotlin callers. */
fun Resource<*>?.isSuccess(): Boolean = ResourceUtils.isSuccess(this)
