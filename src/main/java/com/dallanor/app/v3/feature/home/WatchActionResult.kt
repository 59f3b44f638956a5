package com.dallanor.app.v3.feature.home

/**
 * The outcome of a card's watch button: the card at [position] of [adapter] asked for [action],
 * and [failed] is true when the watch list call did not succeed.
 */
data class WatchActionResult(
    val position: Int,
    val failed: Boolean,
    val action: WatchAction,
    val adapter: TradeAdapter
) {
    /** The home feed the card belongs to, or null for an adapter outside the home feeds. */
    val type: FeedType?
        get() = adapter.type
}
