/*
 * Turns server offers into display models for one user type. It finds the last event type, whether
 * the offer is still open and who made it, and from these sets the texts and which buttons show.
 * Timeline events are mapped separately, and amounts are formatted together with the quantity
 * through one string resource.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.offers

import android.app.Application
import android.view.Gravity
import com.dallanor.app.R
import com.dallanor.app.v3.enums.OfferEventType
import com.dallanor.app.v3.enums.UserType
import com.dallanor.app.v3.model.OfferDetail
import com.dallanor.app.v3.model.OfferDetailDisplay
import com.dallanor.app.v3.model.OfferEvent
import com.dallanor.app.v3.model.OfferEventDisplay
import com.dallanor.app.v3.util.AmountFormatter
import com.dallanor.app.v3.util.DateUtils
import com.dallanor.app.v3.util.UserTypeUtils

/**
 * Offers as [userType] sees them: the other party, the last event, and which answers are open.
 * An open offer (the last event is a buyer's or seller's offer) can be accepted, declined or
 * countered by the party it was made to, and edited or withdrawn by the party that made it.
 */
class OfferDetailDisplayMapper(private val application: Application, private val userType: UserType) {

    fun map(offers: List<OfferDetail>): List<OfferDetailDisplay> = offers.map { map(it) }

    fun map(offer: OfferDetail): OfferDetailDisplay {
        val isBuyer = UserTypeUtils.isBuyer(userType)
        // An event type the enum does not know becomes UNSPECIFIED, which counts as neither open
        // nor accepted.
        val type = OfferEventType.getValueOrDefault(offer.lastOfferEventType, OfferEventType.UNSPECIFIED)
        val isOpen = type == OfferEventType.BUYERS_OFFER || type == OfferEventType.SELLERS_OFFER
        // Computed for every type but used only together with isOpen. For example, a buyer facing
        // SELLERS_OFFER gets false == true, which is false, and sees accept and decline. A buyer
        // facing BUYERS_OFFER gets true and sees withdraw and edit.
        val madeByMe = (type == OfferEventType.BUYERS_OFFER) == isBuyer
        // An orderId of 0 or below means there is no order. This one flag drives both the order
        // button and the view-offer link.
        val hasOrder = offer.orderId > 0
        return OfferDetailDisplay(
                offerId = offer.offerId,
                orderId = offer.orderId,
                hasOrder = hasOrder,
                sellerAlias = offer.seller.alias,
                lastEventDate = DateUtils.formatDate(application, offer.lastOfferEventTime),
                offerUser = if (isBuyer) offer.seller else offer.buyer,
                lastEventType = type.displayName,
                listedForAmount = application.getString(R.string.offer_listed_for, AmountFormatter.format(offer.listedFor)),
                orderButtonText = application.getString(
                        if (isBuyer && !offer.orderCheckedOut) R.string.offer_check_out else R.string.offer_view_order),
                displayOrderButton = hasOrder,
                showViewOfferLink = hasOrder,
                offerTradeTitle = offer.trade.title,
                isOfferAccepted = type == OfferEventType.BUYERS_OFFER_ACCEPTED || type == OfferEventType.SELLERS_OFFER_ACCEPTED,
                isOrderCheckedOut = offer.orderCheckedOut,
                isOfferStillActive = isOpen,
                image = offer.trade.images?.firstOrNull(),
                events = offer.events.map { mapEvent(it, isBuyer) },
                offerEventType = type,
                showWithdrawEditButtons = isOpen && madeByMe,
                showAcceptDeclineButtons = isOpen && !madeByMe,
                offerAmountAndQuantity = amountAndQuantity(offer.lastAmount, offer.lastQuantity))
    }

    /** An event of the timeline: the user's own on the right, the other party's and the system's on the left. */
    private fun mapEvent(event: OfferEvent, isBuyer: Boolean): OfferEventDisplay {
        val type = OfferEventType.getValueOrDefault(event.type, OfferEventType.UNSPECIFIED)
        // The event's side comes from the enum's custom1 string. For example, for a seller
        // (isBuyer false), "Buyer" marks the other party, "System" is never mine, and any other
        // value gives byBuyer false, which counts as mine and is right-aligned.
        val byBuyer = type.custom1 == "Buyer"
        val mine = type.custom1 != "System" && byBuyer == isBuyer
        return OfferEventDisplay(
                note = event.note,
                textColour = if (mine) R.color.grey_darkest else R.color.colorPrimary,
                alignment = if (mine) Gravity.END else Gravity.START,
                hasNote = !event.note.isNullOrEmpty(),
                eventDate = DateUtils.formatDateTime(application, event.created),
                eventText = type.displayName,
                eventHasAmount = event.amount > 0,
                eventAmount = amountAndQuantity(event.amount, event.quantity))
    }

    private fun amountAndQuantity(amount: Double, quantity: Int): CharSequence =
            application.getString(R.string.offer_amount_quantity, AmountFormatter.format(amount), quantity)
}
