/*
 * Gson maps a response carrying three JSON arrays: mail lists, newsletters and registrations.
 */
package com.dallanor.app.v3.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
/**
 * Property names follow the SerializedName keys, not the JSON spelling, so newsletter reads the
 * newsletters array.
 */
data class MailListsResponse(
    @SerializedName("maillists")
    var mailLists: ArrayList<MailList>,

    @SerializedName("newsletters")
    var newsletter: ArrayList<Newsletter>,

    @SerializedName("registration")
    var registration: ArrayList<Registration>)
