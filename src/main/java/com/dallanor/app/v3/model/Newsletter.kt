package com.dallanor.app.v3.model

import java.util.ArrayList

import unnamed.FieldAlias

/**
 * Both fields are required and non-null, since neither has a default.
 */
data class Newsletter(
    @FieldAlias("lists")
    var newsletterLists: ArrayList<MailList>,
    @FieldAlias("label")
    var label: String
)
