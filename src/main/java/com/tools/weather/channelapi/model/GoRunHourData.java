package com.tools.weather.channelapi.model;

/**
 * The type of GoRunWeeklyFragment's hourDataMap, which nothing fills or reads.
 */
public class GoRunHourData {
}
