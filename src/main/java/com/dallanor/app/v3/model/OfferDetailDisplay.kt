/*
 * Holds, as one mutable value object, what a screen needs to show an offer: identifiers, texts,
 * flags that turn buttons and links on or off, an image and a list of event entries. Every
 * property has a default, so an instance can be built empty and filled in step by step.
 */
package com.dallanor.app.v3.model

import com.dallanor.app.v3.enums.OfferEventType

/**
 * Both ids start at -1 when unset, every Boolean flag starts false and quantityHint starts as the
 * text Quantity. As a data class, equals compares all these properties, and copy gives a shallow
 * duplicate whose events list is shared with the source.
 */
data class OfferDetailDisplay(
    var offerId: Int = -1,
    var orderId: Int = -1,
    var hasOrder: Boolean = false,

    var sellerAlias: String? = null,
    var trade: DisplayTrade? = null,
    var lastEventDate: String? = null,
    var offerUser: User? = null,
    var lastEventType: String? = null,

    var disclaimerText: String? = null,
    var optionalNoteHint: String? = null,
    var shortEventDescription: String? = null,
    var listedForAmount: String? = null,
    var quantityHint: String = "Quantity",

    var orderButtonText: String? = null,
    var displayOrderButton: Boolean = false,
    var showViewOfferLink: Boolean = false,
    var offerTradeTitle: String? = null,
    var offerOrderLink: String? = null,
    var showTradeClosed: Boolean = false,

    var lastEventMessage: String? = null,
    var orderIdDisplayText: String? = null,
    var validityText: CharSequence? = null,

    var isOfferAccepted: Boolean = false,
    var isOfferTradeHot: Boolean = false,
    var isOrderCheckedOut: Boolean = false,
    var isOfferStillActive: Boolean = false,

    var image: Image? = null,
    var events: List<OfferEventDisplay>? = null,

    var showMakeAnOfferLink: Boolean = false,

    var offerEventType: OfferEventType? = null,

    var showWithdrawEditButtons: Boolean = false,
    var showAcceptDeclineButtons: Boolean = false,

    var offerAmountAndQuantity: CharSequence? = null
)
