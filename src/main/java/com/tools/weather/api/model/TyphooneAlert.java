package com.tools.weather.api.model;

/**
 * A typhoon alert and the area it is for.
 */
public class TyphooneAlert {
    private Area area;

    public Area getArea() {
        return area;
    }

    public static class Area {
        private String test;

        public String getTest() {
            return test;
        }
    }
}
