/*
 * Gson-filled pair of target URL and category id; categoryId starts at -1.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
class DealResolveResponse {
    @SerializedName("targetUrl")
    val targetUrl = ""

    @SerializedName("categoryId")
    val categoryId = -1
}
