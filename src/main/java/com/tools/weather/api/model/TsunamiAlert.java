package com.tools.weather.api.model;

/**
 * A tsunami alert for a place. The page only stores it.
 */
public class TsunamiAlert {
}
