package com.dallanor.app.v3.model;

/**
 * A time of day (hour 0-23, minute, second) that a listing opens or closes at.
 */
public class TimeConfig {

    private final int mHour;

    private final int mMinute;

    private final int mSecond;

    public TimeConfig(int hour, int minute, int second) {
        mHour = hour;
        mMinute = minute;
        mSecond = second;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public int getSecond() {
        return mSecond;
    }
}
