package com.tools.weather.api.model;

/**
 * The UV index of a place. The page only stores it and hands it to the detail card.
 */
public class UvIndexModel {
}
