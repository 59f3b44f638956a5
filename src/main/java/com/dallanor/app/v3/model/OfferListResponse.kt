/*
 * Gson maps the "offers" array into this PaginatedResponse subclass, with an empty list as the
 * default.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class OfferListResponse(
        @SerializedName("offers") var offers : List<OfferDetail> = ArrayList()
): PaginatedResponse()
