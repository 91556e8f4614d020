package com.tools.weather.api.model;

import java.util.List;

/**
 * Cherry-blossom parks near a place, one entry per park with its blossom date.
 */
public class SakuraPark {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
