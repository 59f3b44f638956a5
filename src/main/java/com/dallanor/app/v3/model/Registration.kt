package com.dallanor.app.v3.model

import unnamed.FieldAlias

/**
 * Only listId may be null; subscribed and name have no defaults and are required.
 */
data class Registration(
    @FieldAlias(value = "listId")
    var listId: String?,
    @FieldAlias(value = "subscribed")
    var subscribed: Boolean,
    @FieldAlias(value = "name")
    var name: String
)
