package com.dallanor.app.v3.feature.settings.savedcards

import com.dallanor.app.v3.model.SavedCard

/** What a row of the saved cards asks for: to make its card the default, or to delete it. */
interface SavedCardActionListener {
    fun onMakeDefaultClicked(card: SavedCard, makeDefault: Boolean)
    fun onDeleteClicked(card: SavedCard)
}
