package com.dallanor.app.v3.feature.shipping.pargo

import com.dallanor.app.v3.model.PargoPoint

/** Told which pickup point the user tapped. */
interface PargoPointListener {
    fun onPointSelected(point: PargoPoint)
}
