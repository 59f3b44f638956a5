package com.dallanor.app.v3.util

import android.content.Context
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import java.util.Calendar
import java.util.Locale

/**
 * Shows the marketplace's ISO date-times ("2024-05-01T08:00:00") as people read them; text that
 * is no such date is shown as it came, and null as "".
 */
object DateUtils {

    private val DATE = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)
    private val TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH)
    private val DATE_TIME = DateTimeFormatter.ofPattern("d MMM yyyy HH:mm", Locale.ENGLISH)

    /** The day, e.g. "1 May 2024". */
    @JvmStatic
    fun formatDate(aContext: Context?, aDate: String?): String = format(aDate, DATE)

    /** The day and time, e.g. "1 May 2024 08:00". */
    @JvmStatic
    fun formatDateTime(aContext: Context?, aDate: String?): String = format(aDate, DATE_TIME)

    /** The day, [separator] and the time, e.g. "1 May 2024 at 08:00". */
    @JvmStatic
    fun formatDateTime(aContext: Context?, aDate: String?, separator: String): String =
            format(aDate, DATE).let { day ->
                if (day == aDate.orEmpty()) day else day + separator + format(aDate, TIME)
            }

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

    /** Now, in the marketplace's ISO form, e.g. "2024-05-01T08:00:00" (a message just written). */
    @JvmStatic
    fun currentTime(): String = LocalDateTime.now().withNano(0).toString()
    /** The day of an ISO date-time as a calendar (today when there is none), e.g. a date picker's start. */
    @JvmStatic
    fun toCalendar(aDate: String?): Calendar = Calendar.getInstance().apply {
        try {
            val date = LocalDateTime.parse(aDate.orEmpty().take(19))
            clear()
            set(date.year, date.monthValue - 1, date.dayOfMonth)
        } catch (e: DateTimeParseException) {
        }
    }

    /** The day of a time in milliseconds, e.g. "1 May 2024". */
    @JvmStatic
    fun formatDateMillis(aContext: Context?, millis: Long): String =
            java.text.SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).format(java.util.Date(millis))

    /** The days of the date-times as calendars (e.g. the days a date picker offers). */
    @JvmStatic
    fun toCalendars(dateTimes: List<LocalDateTime>): List<Calendar> = dateTimes.map { dateTime ->
        Calendar.getInstance().apply {
            clear()
            set(dateTime.year, dateTime.monthValue - 1, dateTime.dayOfMonth)
        }
    }

    /** The first two digits of this year, e.g. "20": a card's two-digit expiry year is in this century. */
    @JvmStatic
    fun centuryPrefix(): String = (LocalDateTime.now().year / 100).toString()
}
