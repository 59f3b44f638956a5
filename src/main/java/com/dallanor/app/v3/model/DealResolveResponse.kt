package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Defaults are an empty targetUrl and categoryId -1; both properties are read-only.
 */
class DealResolveResponse {
    @FieldAlias("targetUrl")
    val targetUrl = ""

    @FieldAlias("categoryId")
    val categoryId = -1
}
