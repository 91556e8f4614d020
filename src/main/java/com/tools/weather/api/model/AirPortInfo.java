package com.tools.weather.api.model;

/**
 * Airport information for a place. The page only stores it; nothing reads it yet.
 */
public class AirPortInfo {
}
