package com.dallanor.app.v3.util

import android.content.Context
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import java.util.Locale

/**
 * Shows the marketplace's ISO date-times ("2024-05-01T08:00:00") as people read them; text that
 * is no such date is shown as it came, and null as "".
 */
object DateUtils {

    private val DATE = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
    private val DATE_TIME = DateTimeFormatter.ofPattern("d MMM yyyy HH:mm", Locale.ENGLISH)

    /** The day, e.g. "1 May 2024". */
    @JvmStatic
    fun formatDate(aContext: Context?, aDate: String?): String = format(aDate, DATE)

    /** The day and time, e.g. "1 May 2024 08:00". */
    @JvmStatic
    fun formatDateTime(aContext: Context?, aDate: String?): String = format(aDate, DATE_TIME)

    /** The day and time, e.g. "1 May 2024 08:00". */
    @JvmStatic
    fun format(aDate: String?): String = format(aDate, DATE_TIME)

    private fun format(aDate: String?, aPattern: DateTimeFormatter): String {
        if (aDate.isNullOrEmpty()) return ""
        return try {
            LocalDateTime.parse(aDate.take(19)).format(aPattern)
        } catch (e: DateTimeParseException) {
            aDate
        }
    }
}
