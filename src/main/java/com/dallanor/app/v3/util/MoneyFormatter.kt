package com.dallanor.app.v3.util

import android.net.Uri
import com.dallanor.app.v3.enums.TradeType
import com.dallanor.app.v3.model.Trade
import java.util.Locale

/** Percentages and the web links of listings, as the item page shows and shares them. */
object MoneyFormatter {

    private const val WEB_URL = "https://m.auction.example"

    /** 97.5 -> "97.5%", 100.0 -> "100%". */
    @JvmStatic
    fun formatPercentage(value: Double): String =
            String.format(Locale.US, "%.1f", value).removeSuffix(".0") + "%"

    /** The listing's page on the site, in the form the web deep link "/item/{tradeId}/{title}.html" reads. */
    @JvmStatic
    fun getTradeLink(trade: Trade): String =
            "$WEB_URL/item/${trade.tradeId}/${Uri.encode((trade.title ?: "").replace(' ', '_'))}.html"

    @JvmStatic
    fun format(amount: Double): String = AmountFormatter.format(amount)

    /** The most units one bid may ask for: what the listing has. */
    @JvmStatic
    fun maxQuantity(trade: Trade): Long = trade.actualQuantity

    /** The bar colour of a trade type id: buy now blue, auction green, classified dark green. */
    @JvmStatic
    fun tradeTypeColor(tradeTypeId: Int): Int = when (tradeTypeId) {
        TradeType.ENGLISH_AUCTION.itemId -> 0xFF4CAF50.toInt()
        TradeType.CLASSIFIED_CONTACT.itemId -> 0xFF2E5E3A.toInt()
        else -> 0xFF1E88E5.toInt()
    }
}
