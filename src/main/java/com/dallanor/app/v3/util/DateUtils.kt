package com.dallanor.app.v3.util

import android.content.Context
import android.text.format.DateFormat
import java.time.LocalDateTime
import java.time.ZoneId

/** Dates and times as the device's settings show them. */
object DateUtils {

    /** An ISO date-time of the server ("2026-12-01T10:00:00") as "date[separator]time". */
    @JvmStatic
    fun formatDateTime(context: Context, dateTime: String, separator: String): String {
        val date = java.util.Date.from(LocalDateTime.parse(dateTime).atZone(ZoneId.systemDefault()).toInstant())
        return DateFormat.getMediumDateFormat(context).format(date) + separator + DateFormat.getTimeFormat(context).format(date)
    }
}
