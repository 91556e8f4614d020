package com.tools.weather.apiv3;

/**
 * A weather alert: its type and when it was issued (epoch milliseconds, GMT).
 */
public class AlertModel {
    private String alertType;
    private long alertTimestampGmt;

    public String getAlertType() {
        return alertType;
    }

    public long getAlertTimestampGmt() {
        return alertTimestampGmt;
    }
}
