package com.dallanor.app.v3.util;

import androidx.annotation.NonNull;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Date helpers. */
public final class DateUtils {

    private DateUtils() {
    }

    /** The days of the date-times as calendars (e.g. the days a date picker offers). */
    public static List<Calendar> toCalendars(@NonNull List<LocalDateTime> dateTimes) {
        List<Calendar> calendars = new ArrayList<>();
        for (LocalDateTime dateTime : dateTimes) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(dateTime.getYear(), dateTime.getMonthValue() - 1, dateTime.getDayOfMonth());
            calendars.add(calendar);
        }
        return calendars;
    }
}
