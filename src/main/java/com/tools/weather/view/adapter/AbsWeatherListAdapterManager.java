/*
 * Plans the rows of the main weather list. Subclasses register, for each view type, a holder
 * class, its layout and the row position it shows at. The adapter then reads item counts and
 * per-position types, and builds holders by reflection. register keeps three sparse arrays in
 * step: type to holder info, position to type, and type to position. Registration runs from the
 * constructor and runs again after a country change clears all three arrays, so subclasses can
 * pick rows per country through userIsCountry.
 */
package com.tools.weather.view.adapter;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.weather.view.adapter.holder.AbsWeatherItemHolder;

import java.util.Locale;

/**
 * 为了适配不同国家不同的主页面ui，提供自定义实现
 */
public abstract class AbsWeatherListAdapterManager {

    //地址
    public static final int VIEW_TYPE_LOCATION = 0;
    //天气详情
    public static final int VIEW_TYPE_HOURS = VIEW_TYPE_LOCATION + 1;
    //广告
    public static final int VIEW_TYPE_ADS = VIEW_TYPE_HOURS + 1;
    //每日
    public static final int VIEW_TYPE_DAILY = VIEW_TYPE_ADS + 1;
    //更多天气详情
    public static final int VIEW_TYPE_DETAIL = VIEW_TYPE_DAILY + 1;
    //气象地图
    public static final int VIEW_TYPE_MAP = VIEW_TYPE_DETAIL + 1;
    //推荐
    public static final int VIEW_TYPE_RECOMMEND = VIEW_TYPE_MAP + 1;
    //日出
    public static final int VIEW_TYPE_SUNRISE = VIEW_TYPE_RECOMMEND + 1;
    //星座
    public static final int VIEW_CONSTELLATION = VIEW_TYPE_SUNRISE + 1;
    //轮播位
    public static final int VIEW_TYPE_AB_BANNER = VIEW_CONSTELLATION + 1;
    //空气质量
    public static final int VIEW_TYPE_AQI = VIEW_TYPE_AB_BANNER + 1;
    //新手指引
    public static final int VIEW_FUNCTION_GUIDE = VIEW_TYPE_AQI + 1;

    //跑步天气健康建议
    public static final int VIEW_WEATHER_HEALTH = VIEW_FUNCTION_GUIDE + 1;
    //跑步天气asap_video%id
    public static final int VIEW_WEATHER_NEWS_VIDEO = 14;
    //跑步天气当前天气状况
    public static final int VIEW_WEATHER_GORUN = 13;

    //气象祝福
    public static final int VIEW_WEATHER_MESSAGE = 16;

    //生活指数
    public static final int VIEW_TYPE_UV_INDEX = 23;
    //生活风指数
    public static final int VIEW_TYPE_WIND = 17;
    //'您可能想知道':
    public static final int VIEW_TYPE_SIMPLE_NEWS = 22;

    //小部件
    public static final int VIEW_TYPE_WIDGET = 20;
    //生活指数
    public static final int VIEW_TYPE_LIVE_INDEX = 21;
    //三日重大天气
    public static final int VIEW_TYPE_THREE_DAY_SEVERE_INDEX = 26;
    //樱花数据
    public static final int VIEW_TYPE_SAKURA = 27;
    //日本花粉数据
    public static final int VIEW_TYPE_JAPAN_POLLEN = 28;
    //台风海啸
    public static final int VIEW_TYPE_TYPHOON_TSUNAMI = 29;
    //美国降温紫外线
    public static final int VIEW_TYPE_US_TEMPERATURE = 30;
    //美国健康风险
    public static final int VIEW_TYPE_HEALTH_RISK = 24;
    //美国滑雪指数
    public static final int VIEW_TYPE_SKI_INDEX = 25;
    //底部广告
    public static final int VIEW_TYPE_ADS_BOTTOM = 15;
    // 当国家语言发生改变的时候进行重新实例化
    private String countryCode;

    /**
     * 顺序： key 源顺序 value holder
     */
    private SparseArray<HolderInfo> typeMaps;

    /**
     * 顺序： key 最终展示顺序 value 源顺序
     */
    private SparseArray<Integer> postionMaps;

    /**
     * 顺序： key 源顺序 value 最终展示顺序
     */
    private SparseArray<Integer> typePositionMaps;

    /**
     * 同位补位
     */
    protected static final int RESIDUAL_POSITION = -20;

    public AbsWeatherListAdapterManager() {
        this(null);
    }

    /**
     * The three arrays must exist before registerHolderClass runs, because register writes into
     * them. The hook runs before the subclass's own field initializers, so it can rely only on
     * countryCode, which is already set.
     */
    public AbsWeatherListAdapterManager(String countryCode) {
        this.countryCode = countryCode;
        typeMaps = new SparseArray<>();
        postionMaps = new SparseArray<>();
        typePositionMaps = new SparseArray<>();
        registerHolderClass();
    }

    private void clear() {
        typeMaps.clear();
        postionMaps.clear();
        typePositionMaps.clear();
    }

    /**
     * Clears the same three arrays as clear(). getItemCount then returns 0 until something
     * registers again.
     */
    public void destory() {
        typeMaps.clear();
        postionMaps.clear();
        typePositionMaps.clear();
    }

    /**
     * 注册holder
     */
    protected abstract void registerHolderClass();

    /**
     * Pairs a holder class with the layout inflated for its item view. The class needs a public
     * constructor that takes a single View.
     */
    protected static class HolderInfo {
        Class<? extends AbsWeatherItemHolder> aClass;
        @LayoutRes
        int layoutId;

        public HolderInfo(Class<? extends AbsWeatherItemHolder> aClass, @LayoutRes int layoutId) {
            this.aClass = aClass;
            this.layoutId = layoutId;
        }
    }

    /**
     * Inflates the registered layout without attaching it to parent and passes the view to the
     * holder's View constructor through reflection. Any exception, such as an unregistered type or
     * a missing constructor, ends in a null return, so callers must handle null.
     */
    public AbsWeatherItemHolder facotryHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        AbsWeatherItemHolder holder = null;
        try {
            HolderInfo holderInfo = typeMaps.get(viewType);
            holder = typeMaps.get(viewType).aClass.getConstructor(View.class)
                    .newInstance(inflater.inflate(holderInfo.layoutId, parent, false));
        } catch (Exception e) {
        }
        return holder;
    }

    public int getItemCount() {
        return postionMaps.size();
    }

    /**
     * Unboxes the stored value, so a type that was never registered throws NullPointerException.
     */
    public int getItemPosition(int viewType) {
        return typePositionMaps.get(viewType);
    }

    /**
     * A position with no type registered also fails on unboxing. A stored negative type comes back
     * as RESIDUAL_POSITION, so -3 gives -20, while 0 and above pass through unchanged.
     */
    public int getViewTypeByPosition(int position) {
        int type = postionMaps.get(position);
        return type >= 0 ? type : RESIDUAL_POSITION;
    }

    /**
     * A linear scan over the values. SparseArray compares them by identity, so matching holds only
     * for small autoboxed values (-128 to 127), which every type constant here falls within.
     */
    public boolean isContainHolder(int viewType) {
        return postionMaps.indexOfValue(viewType) >= 0;
    }

    /**
     * Writes all three arrays together. Re-registering a type at a new position leaves its old
     * position in postionMaps, and reusing a position overwrites the type stored there.
     */
    protected void register(int viewType, HolderInfo info, int showPosition) {
        typeMaps.put(viewType, info);
        postionMaps.put(showPosition, viewType);
        typePositionMaps.put(viewType, showPosition);
    }

    /**
     * Re-registers only when a non-null code differs from the current one, compared
     * case-sensitively, and then returns true. A null code or the same code keeps the rows and
     * returns false.
     */
    public boolean setCountryCode(String countryCode) {


        if (countryCode != null && !countryCode.equals(this.countryCode)) {
            this.countryCode = countryCode;
            clear();
            registerHolderClass();
            return true;
        }

        return false;
    }

    /**
     * Ignores case, so the code "jp" matches a locale whose country is "JP". A null locale or a
     * null code gives false.
     */
    protected boolean userIsCountry(Locale locale) {
        if (locale == null || countryCode == null) {
            return false;
        }
        return countryCode.equalsIgnoreCase(locale.getCountry());
    }

}
