package app.common.cache;

import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSetModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The weather last loaded for each home-screen page, and the page on screen. One per app
 * component (AppModule.provideResponseCache).
 */
public class ResponseCache {
    private final Map<WeatherPager, WeatherSetModel> sets = new HashMap<>();
    private int currentPageNo;

    public synchronized void put(WeatherPager pager, WeatherSetModel set) {
        sets.put(pager, set);
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    /** Forgets the loaded weather, when the home screen goes away. */
    public synchronized void release() {
        sets.clear();
    }
}
