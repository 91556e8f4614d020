package com.tools.weather.notification;

/**
 * The time of day the weather push is sent.
 */
public class PushTime {
    public final int hours;
    public final int minutes;

    public PushTime(int hours, int minutes) {
        this.hours = hours;
        this.minutes = minutes;
    }
}
