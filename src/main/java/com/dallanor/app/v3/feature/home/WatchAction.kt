package com.dallanor.app.v3.feature.home

/** What a card's watch button asked for. */
enum class WatchAction {
    ADD_TO_WATCH_LIST,
    REMOVE_FROM_WATCHLIST
}
