package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * The auction list maps under the alias "bids"; paging fields are inherited.
 */
data class AuctionsResponse(
        @FieldAlias("bids")
        var auctions: List<Bid>) : PaginatedResponse()
