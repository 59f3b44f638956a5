package com.dallanor.app.v3.model

import java.util.ArrayList

import unnamed.FieldAlias

/**
 * None of the three lists has a default, so each must be supplied and non-null.
 */
data class MailListsResponse(
    @FieldAlias("maillists")
    var mailLists: ArrayList<MailList>,

    @FieldAlias("newsletters")
    var newsletter: ArrayList<Newsletter>,

    @FieldAlias("registration")
    var registration: ArrayList<Registration>)
