package com.dallanor.app.v3.util;

import androidx.annotation.NonNull;

import com.dallanor.app.v3.model.DateConfig;
import com.dallanor.app.v3.model.TimeConfig;

import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The open and close dates a listing may have: it opens today or on one of the next days, at the
 * next whole or half hour, and closes within the config's maximum duration (seven days by default).
 */
public final class DateConfigUtils {

    private static final int DEFAULT_DURATION_DAYS = 7;
    private static final int OPEN_DAYS_AHEAD = 14;

    private DateConfigUtils() {
    }

    public static LocalDateTime getDefaultOpenDate(@NonNull DateConfig config) {
        return nextHalfHour(LocalDateTime.now());
    }

    public static LocalDateTime getDefaultCloseDate(@NonNull LocalDateTime openDate, @NonNull DateConfig config) {
        return openDate.plusDays(Math.min(DEFAULT_DURATION_DAYS, config.getMaxDuration()));
    }

    public static TimeConfig getOpenTime(@NonNull DateConfig config) {
        LocalDateTime open = getDefaultOpenDate(config);
        return new TimeConfig(open.getHour(), open.getMinute(), 0);
    }

    public static TimeConfig getCloseTime(@NonNull DateConfig config) {
        return getOpenTime(config);
    }

    public static List<LocalDateTime> getSelectableOpenDates(@NonNull DateConfig config) {
        return days(getDefaultOpenDate(config), OPEN_DAYS_AHEAD);
    }

    public static List<LocalDateTime> getSelectableCloseDates(@NonNull LocalDateTime openDate, @NonNull DateConfig config) {
        return days(openDate.plusDays(1), config.getMaxDuration());
    }

    /** The first time at or after the given one whose minutes are 0 or 30. */
    public static LocalDateTime nextHalfHour(@NonNull LocalDateTime time) {
        LocalDateTime whole = time.withSecond(0).withNano(0);
        if (whole.getMinute() % 30 == 0 && whole.equals(time)) {
            return whole;
        }
        return whole.withMinute(whole.getMinute() < 30 ? 30 : 0).plusHours(whole.getMinute() < 30 ? 0 : 1);
    }

    private static List<LocalDateTime> days(LocalDateTime first, int count) {
        List<LocalDateTime> days = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            days.add(first.plusDays(i));
        }
        return days;
    }
}
