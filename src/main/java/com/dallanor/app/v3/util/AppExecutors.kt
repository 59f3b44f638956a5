package com.dallanor.app.v3.util

import java.util.concurrent.Executor

/** The app's shared executors: [background] runs work off the main thread. */
class AppExecutors(private val background: Executor) {

    fun background(): Executor = background
}
