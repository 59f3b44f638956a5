/*
 * Gson maps one labelled newsletter group, reading its MailList entries from the JSON key lists.
 */
package com.dallanor.app.v3.model

import java.util.ArrayList

import com.google.gson.annotations.SerializedName
data class Newsletter(
    @SerializedName("lists")
    var newsletterLists: ArrayList<MailList>,
    @SerializedName("label")
    var label: String
)
