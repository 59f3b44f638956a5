package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * The offers list starts empty when none is supplied at construction.
 */
data class OfferListResponse(
        @FieldAlias("offers") var offers : List<OfferDetail> = ArrayList()
): PaginatedResponse()
