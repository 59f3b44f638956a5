package com.dallanor.app.v3.util

/**
 * True for zero and negative amounts (and -0.0); NaN is neither.
 */
fun Double.isZeroOrLess(): Boolean = this <= 0
