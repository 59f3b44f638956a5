package com.dallanor.app.v3.feature.search.filters

import com.dallanor.app.v3.model.User

/** Told when a user row is tapped. */
interface UserSelectionListener {

    fun onUserSelected(aUser: User)
}
