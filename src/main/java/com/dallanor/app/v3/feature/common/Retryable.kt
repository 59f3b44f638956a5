package com.dallanor.app.v3.feature.common

/** A screen part that can try again what failed. */
interface Retryable {
    fun retry()
}
