/*
 * Pairs a saved card with display text, icon values and a callback.
 */
package com.dallanor.app.v3.model

data class SavedCardAction(
    val savedCard: SavedCard,
    val title: String,
    val actionTitle: String,
    val iconColour: Int,
    val icon: Int,
    val function: () -> Unit
)
