/*
 * Gson fills auctions from the JSON "bids" key, and the type extends PaginatedResponse.
 */
package com.dallanor.app.v3.model

import com.google.gson.annotations.SerializedName
data class AuctionsResponse(
        @SerializedName("bids")
        var auctions: List<Bid>) : PaginatedResponse()
