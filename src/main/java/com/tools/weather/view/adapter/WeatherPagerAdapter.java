/*
 * Shows one weather page as a RecyclerView list of cards: location, hourly, daily, detail, map,
 * sunrise, AQI, health, run, wind, UV and health risk. Callers push data through the setters,
 * which store it in fields. A setter then refreshes one row through the position of its kept
 * holder, or refreshes the whole list; onBindViewHolder reads the stored fields back out. The
 * RecyclerView captured in onAttachedToRecyclerView lets destory reach the laid-out holders. The
 * attached flag that onViewAttachedToWindow and onViewDetachedFromWindow set on each holder
 * decides whether setUvIndex refreshes its row.
 */
package com.tools.weather.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tools.weather.api.model.AirPortInfo;
import com.tools.weather.api.model.AqiModel;
import com.tools.weather.api.model.ConstellationModel;
import com.tools.weather.api.model.HoroscopeModel;
import com.tools.weather.api.model.SakuraPark;
import com.tools.weather.api.model.SkiPark;
import com.tools.weather.api.model.TsunamiAlert;
import com.tools.weather.api.model.TyphooneAlert;
import com.tools.weather.api.model.UvIndexModel;
import com.tools.weather.api.model.WeatherDailyModel;
import com.tools.weather.api.model.WeatherHoursModel;
import com.tools.weather.api.model.WeatherModel;
import com.tools.weather.api.model.WeatherPager;
import com.tools.weather.api.model.WeatherSetModel;
import com.tools.weather.api.model.WidgetsList;
import com.tools.weather.apiv3.AlertModel;
import com.tools.weather.channelapi.model.ApiParam;
import com.tools.weather.util.AppLogger;
import com.tools.weather.view.adapter.holder.AbsWeatherItemHolder;
import com.tools.weather.view.adapter.holder.AqiWeatherHolder;
import com.tools.weather.view.adapter.holder.DailyWeatherHolder;
import com.tools.weather.view.adapter.holder.HoursWeatherHolder;
import com.tools.weather.view.adapter.holder.OpenWeatherMapHolder;
import com.tools.weather.view.adapter.holder.SunRiseHolder;
import com.tools.weather.view.adapter.holder.WeatherDetailHolder;
import com.tools.weather.view.adapter.holder.WeatherGoRunHolder;
import com.tools.weather.view.adapter.holder.WeatherHealthHolder;
import com.tools.weather.view.adapter.holder.WeatherHealthRiskHolder;
import com.tools.weather.view.adapter.holder.WeatherLocationHolder;
import com.tools.weather.view.adapter.holder.WeatherUVIndexHolder;
import com.tools.weather.view.adapter.holder.WeatherWindHolder;

import java.util.List;

import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_LOCATION;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_HOURS;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_DAILY;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_DETAIL;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_MAP;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_SUNRISE;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_AQI;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_WEATHER_HEALTH;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_WEATHER_GORUN;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_WIND;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_SIMPLE_NEWS;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_UV_INDEX;
import static com.tools.weather.view.adapter.AbsWeatherListAdapterManager.VIEW_TYPE_HEALTH_RISK;

/**
 * Adapter for one weather page. The row count, the view type of each position and the holders all
 * come from adapterManager. The view types in the switches below must match the ones it
 * hands out. The last holder of each type is kept so that data setters and scroll events can reach
 * it directly.
 */
public class WeatherPagerAdapter extends RecyclerView.Adapter<AbsWeatherItemHolder> implements RecycleViewScrollListener {
    private Context context;
    private final LayoutInflater inflater;
    List<ConstellationModel> list;
    private WeatherLocationHolder locationHolder;
    private HoursWeatherHolder hoursWeatherHolder;
    private DailyWeatherHolder dailyWeatherHolder;
    private WeatherDetailHolder weatherDetailHolder;
    private WeatherWindHolder weatherWindHolder;
    private SunRiseHolder sunRiseHolder;
    private AqiWeatherHolder aqiWeatherHolder;
    private OpenWeatherMapHolder openWeatherMapHolder;
    private WeatherModel currentWeatherModel;
    private WeatherHoursModel hoursModel;
    private WeatherDailyModel dailyModel;
    private SkiPark.SkiBean skiBean;
    private AqiModel aqiModel;
    private WidgetsList widgetsBean;
    private WeatherPager mapModel;
    /**
     * When true, the location card is told not to show its gif, and the sunrise card is bound with
     * a null daily model.
     */
    private boolean isUseOnLockscreen = false;
    private boolean isActive = false;
    /**
     * The one shared request parameter object. setWeatherData fills it from the current weather
     * model, onGetLocationEnglishName overwrites its city, and only the AQI card receives it. The
     * health, UV and health-risk cards each build their own ApiParam from the weather model
     * instead.
     */
    private ApiParam apiParam = new ApiParam();
    private int pageNo;
    /**
     * setJapanCityInfo and setSakuraPark set this and japanCity. setWeatherData copies the model's
     * admin area and city over both only when either one is empty.
     */
    private String japanState;
    private String japanCity;
    private ConstellationModel constellationModel;
    HoroscopeModel horoscopeModel;
    private AirPortInfo airportInfo;
    private TsunamiAlert tsunamiAlert;
    private TyphooneAlert typhooneAlert;
    private UvIndexModel uvIndexModel;
    private List<AlertModel> alertModelList;
    private SakuraPark sakuraPark;
    private boolean loadWidget;
    private WeatherHealthHolder weatherHealthHolder;
    private WeatherGoRunHolder weatherGoRunHolder;
    private WeatherUVIndexHolder weatherUVIndexHolder;
    private WeatherHealthRiskHolder weatherHealthRiskHolder;

    private AbsWeatherListAdapterManager adapterManager;
    /**
     * Captured in onAttachedToRecyclerView and cleared only in destory, because
     * onDetachedFromRecyclerView leaves it set.
     */
    private RecyclerView recyclerView;

    /**
     * Stable ids are switched on, but getItemId returns the position, so each row's id is simply
     * its index.
     */
    public WeatherPagerAdapter(Context context, AbsWeatherListAdapterManager adapterManager) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.adapterManager = adapterManager;
        setHasStableIds(true);
    }

    /**
     * Tears the page down in order. First it calls onDestory on every holder the RecyclerView has
     * laid out, and only then destroys and drops adapterManager. The loop must run first, because
     * getItemCount reads adapterManager and would report 0 once it is null.
     */
    public void destory() {
        try {
            if (recyclerView != null) {
                for (int i = 0; i < getItemCount(); i++) {
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(i);
                    // A position with no laid-out holder, or a holder that throws, is caught here
                    // so the loop still reaches the remaining positions.
                    try {
                        ((AbsWeatherItemHolder)viewHolder).onDestory();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {}

        if (adapterManager != null) {
            adapterManager.destory();
            // Notifies while the destroyed manager is still set. Once the next line nulls it,
            // getItemCount reports 0, so the list ends up empty.
            notifyDataSetChanged();
            adapterManager = null;
        }
        hoursWeatherHolder = null;
        dailyWeatherHolder = null;
        weatherDetailHolder = null;
        weatherWindHolder = null;
        locationHolder = null;
        sunRiseHolder = null;
        aqiWeatherHolder = null;
        openWeatherMapHolder = null;
        constellationModel = null;
        weatherHealthHolder = null;
        weatherGoRunHolder = null;
        recyclerView = null;
        // After this, the adapter has no manager, no RecyclerView and no context, so it reports
        // zero rows.
        context = null;
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, the id equals the position: the row at position 3 has id 3 whatever
        // card it shows.
        return position;
    }


    @Override
    public int getItemCount() {
        return (adapterManager == null) ? 0 : adapterManager.getItemCount();
    }

    /**
     * Maps a position through adapterManager; returns -1 once destory has dropped the manager.
     */
    public int getItemPosition(int position) {
        if (adapterManager != null) {
            return adapterManager.getItemPosition(position);
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return adapterManager.getViewTypeByPosition(position);
    }

    /**
     * Stores the alerts. If a location holder has been created, only its row is rebound; otherwise
     * the next bind of the location card applies them.
     */
    public void notifyAlert(List<AlertModel> alertModelList){
        this.alertModelList = alertModelList;
        if(this.locationHolder != null){
            this.notifyItemChanged(locationHolder.getAdapterPosition());
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Kept so destory can look up holders by layout position.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Replaces only the city in the shared apiParam and rebinds everything, so the AQI card gets
     * the English name. A later setWeatherData puts the model's city back, so the name survives
     * only if it arrives after the weather data.
     */
    public void onGetLocationEnglishName(String eName) {
        this.apiParam.setCity(eName);
        notifyDataSetChanged();
    }

    /**
     * Forwards the scroll state to the four cards that react to scrolling. Each is reached through
     * its last kept holder and skipped while still null.
     */
    @Override
    public void onScroll(boolean isscroll) {
        if (weatherHealthHolder != null) {
            weatherHealthHolder.onScroll(isscroll);
        }
        if (weatherGoRunHolder != null) {
            weatherGoRunHolder.onScroll(isscroll);
        }
        if (openWeatherMapHolder != null) {
            openWeatherMapHolder.onScroll(isscroll);
        }
        if(weatherHealthRiskHolder != null){
            weatherHealthRiskHolder.onScroll(isscroll);
        }
    }

    /**
     * Returns early when the flag is unchanged; otherwise it only stores it and triggers no
     * refresh.
     */
    public void setActive(boolean isActive) {
        if (isActive == this.isActive) {
            return;
        }
        this.isActive = isActive;
    }

    public void setAirportInfo(AirPortInfo airportInfo) {
        this.airportInfo = airportInfo;
    }

    /**
     * Rebinds only the AQI row when its holder exists; otherwise the model waits in the field for
     * the next bind.
     */
    public void setAqiModel(AqiModel aqiModel) {
        this.aqiModel = aqiModel;
        if(this.aqiWeatherHolder != null){
            this.notifyItemChanged(aqiWeatherHolder.getAdapterPosition());
        }
    }

    public void setConstellation(List<ConstellationModel> list) {
        this.list = list;
    }

    /**
     * Both values are only stored. onBindViewHolder reads neither, so calling this alone changes
     * no row.
     */
    public void setHoroscopeModel(ConstellationModel constellationModel, HoroscopeModel horoscopeModel) {
        this.constellationModel = constellationModel;
        this.horoscopeModel = horoscopeModel;
    }

    /**
     * 将国家代码交给 adapterManager，若其返回 true 则刷新列表
     */
    public void setCountryCode(String countryCode){
        if(adapterManager != null){
            if(adapterManager.setCountryCode(countryCode)){
                notifyDataSetChanged();
            }
        }
    }
    public void setJapanCityInfo(String state, String city) {
        Log.e("===setJapanCityInfo====","=====state=="+state +"====city==="+city );
        this.japanState = state;
        this.japanCity = city;
    }

    /**
     * Same pattern as setAqiModel: rebind the map row if its holder exists, otherwise wait for the
     * next bind.
     */
    public void setMapModel(WeatherPager mapModel) {
        this.mapModel = mapModel;
        if(this.openWeatherMapHolder != null){
            this.notifyItemChanged(openWeatherMapHolder.getAdapterPosition());
        }
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Overwrites japanCity and japanState as well. setWeatherData then keeps these values as long
     * as both are non-empty.
     */
    public void setSakuraPark(SakuraPark sakuraPark, String city, String state) {
        this.sakuraPark = sakuraPark;
        this.japanCity = city;
        this.japanState = state;
    }

    public void setSkiInfo(SkiPark.SkiBean skiBean) {
        this.skiBean = skiBean;
    }

    public void setTsunami(TsunamiAlert tsunamiAlert) {
        this.tsunamiAlert = tsunamiAlert;
    }

    public void setTyphoon(TyphooneAlert typhooneAlert) {
        this.typhooneAlert = typhooneAlert;
    }

    /**
     * The location card is updated in place. The sunrise card picks up the new flag only the next
     * time it is bound.
     */
    public void setUseOnLockscreen(boolean isUseOnLockscreen) {
        this.isUseOnLockscreen = isUseOnLockscreen;
        if (locationHolder != null) {
            locationHolder.setShowGif(!isUseOnLockscreen);
        }
    }

    public void setUvIndex(UvIndexModel uvIndex) {
        this.uvIndexModel = uvIndex;
        // The row is refreshed only while its view is attached. Otherwise the next bind picks up
        // uvIndexModel in the VIEW_TYPE_DETAIL case.
        if(weatherDetailHolder != null && weatherDetailHolder.isAttached()){
            this.notifyItemChanged(weatherDetailHolder.getAdapterPosition());
        }
    }

    /**
     * weatherData must be non-null, since all three models are read from it directly. Any of the
     * three models may be null, and the matching cards then skip their bind.
     */
    public void setWeatherData(WeatherSetModel weatherData) {
        currentWeatherModel = weatherData.getWeatherModel();
        hoursModel = weatherData.getHoursModel();
        dailyModel = weatherData.getDailyModel();
        // For example, with japanState already set and japanCity empty, both are replaced by the
        // model's admin area and city. With both already set, neither changes.
        if ((TextUtils.isEmpty(japanState) || TextUtils.isEmpty(japanCity)) && currentWeatherModel != null) {
            japanState = currentWeatherModel.getAdminArea();
            japanCity = currentWeatherModel.getCity();
        }
        // Refreshes every location field of the shared apiParam, including the city that
        // onGetLocationEnglishName may have set.
        if (currentWeatherModel != null) {
            apiParam.setCountry(currentWeatherModel.getCountry());
            apiParam.setCity(currentWeatherModel.getCity());
            apiParam.setState(currentWeatherModel.getAdminArea());
            apiParam.setLatitude(currentWeatherModel.getLat());
            apiParam.setLongitude(currentWeatherModel.getLon());
            apiParam.setTimeZoneModel(currentWeatherModel.getTimeZoneModel());

        }
        // A full refresh is needed because the location, detail, sunrise, wind, health, run, UV
        // and health-risk cards all read these models.
        notifyDataSetChanged();
    }

    /**
     * Both values are only stored; no row is refreshed here.
     */
    public void setWidgetsBean(WidgetsList widgetsBean, boolean loadWidget) {
        this.widgetsBean = widgetsBean;
        this.loadWidget = loadWidget;

    }

    /**
     * Each case first records the holder in its field, so that setters and onScroll reach the
     * holder that was bound last. It then binds only the data already present. A missing model
     * leaves the card with whatever it showed before.
     */
    @Override
    public void onBindViewHolder(final AbsWeatherItemHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch(viewType){
            case VIEW_TYPE_LOCATION:
                this.locationHolder = (WeatherLocationHolder) holder;
                if (currentWeatherModel != null) {
                    locationHolder.setShowGif(!isUseOnLockscreen);
                    locationHolder.setPageNo(pageNo);
                    locationHolder.bindData(currentWeatherModel);

                    if (hoursModel != null) {
                        locationHolder.notifyAlarm(hoursModel);
                    }
                    if (currentWeatherModel != null) {
                        locationHolder.notifyAlarmVideo(currentWeatherModel.getCountry());
                    }
                }
                // Applied even when no weather model has arrived yet, so alerts can show before
                // the weather data.
                if(alertModelList != null){
                    locationHolder.notifyAlert(alertModelList);
                }
                break;
            case VIEW_TYPE_HOURS:
                hoursWeatherHolder = (HoursWeatherHolder) holder;
                if (hoursModel != null) {
                    hoursWeatherHolder.bindData(hoursModel);
                }
                break;
            case VIEW_TYPE_DAILY:
                dailyWeatherHolder = (DailyWeatherHolder) holder;
                if (dailyModel != null) {
                    dailyWeatherHolder.bindData(dailyModel);
                }
                break;
            case VIEW_TYPE_DETAIL:
                weatherDetailHolder = (WeatherDetailHolder) holder;
                if (currentWeatherModel != null) {
                    weatherDetailHolder.bindData(currentWeatherModel);
                }
                if (uvIndexModel != null) {
                    weatherDetailHolder.setUvIndex(uvIndexModel);

                }
                break;
            case VIEW_TYPE_MAP:
                openWeatherMapHolder = (OpenWeatherMapHolder) holder;
                if (mapModel != null) {
                    openWeatherMapHolder.bindData(mapModel);
                }
                break;
            case VIEW_TYPE_SUNRISE:
                sunRiseHolder = (SunRiseHolder) holder;
                if (currentWeatherModel != null) {
                    // On the lockscreen, the daily model is withheld from the sunrise card, and
                    // only the current model is passed.
                    sunRiseHolder.bindData(currentWeatherModel, isUseOnLockscreen ? null : dailyModel);
                }
                break;
            case VIEW_TYPE_AQI:
                this.aqiWeatherHolder = (AqiWeatherHolder) holder;
                if (aqiModel != null) {
                    aqiWeatherHolder.bindData(aqiModel);
                }
                // The AQI card receives the shared apiParam. Its city is the English name if
                // onGetLocationEnglishName ran after the last setWeatherData.
                if (apiParam != null) {
                    aqiWeatherHolder.notifyData(apiParam);
                }
                break;
            case VIEW_WEATHER_HEALTH:
                weatherHealthHolder = (WeatherHealthHolder) holder;
                if (weatherHealthHolder != null && currentWeatherModel != null) {
                    // This local ApiParam shadows the field. It is built straight from the current
                    // model, so the English city name never reaches this card.
                    ApiParam apiParam = new ApiParam(currentWeatherModel.getCountry(), currentWeatherModel.getAdminArea(), currentWeatherModel.getCity(), currentWeatherModel.getLat(), currentWeatherModel.getLon(),currentWeatherModel.getTimeZoneModel());
                    weatherHealthHolder.updateData(apiParam);
                }
                break;
            case VIEW_WEATHER_GORUN:
                weatherGoRunHolder = (WeatherGoRunHolder)holder;
                if (weatherGoRunHolder != null) {
                    if (hoursModel != null) {
                        weatherGoRunHolder.updateHoursData(hoursModel);
                    }
                    if (dailyModel != null) {
                        weatherGoRunHolder.updateDailyData(dailyModel);
                    }
                }
                break;
            case VIEW_TYPE_WIND:
                weatherWindHolder = (WeatherWindHolder) holder;
                if (currentWeatherModel != null) {
                    weatherWindHolder.bindData(currentWeatherModel);
                }
                break;
            case VIEW_TYPE_SIMPLE_NEWS:
                // The news card is only logged; nothing is bound and no holder is kept.
                AppLogger.log("VIEW_TYPE_SIMPLE_NEWS","WeatherPagerAdapter VIEW_TYPE_SIMPLE_NEWS" );
                break;
            case VIEW_TYPE_UV_INDEX:
                weatherUVIndexHolder = (WeatherUVIndexHolder) holder;
                if(currentWeatherModel != null){
                    // Built the same way as in the health case, from the current model's country,
                    // area, city, coordinates and time zone.
                    ApiParam apiParam = new ApiParam(currentWeatherModel.getCountry(),currentWeatherModel.getAdminArea(),currentWeatherModel.getCity(),
                            currentWeatherModel.getLat(),currentWeatherModel.getLon(),currentWeatherModel.getTimeZoneModel());
                    weatherUVIndexHolder.notifyData(apiParam);
                }
                break;
            case VIEW_TYPE_HEALTH_RISK:
                weatherHealthRiskHolder = (WeatherHealthRiskHolder)holder;
                if(currentWeatherModel != null){
                    ApiParam apiParam = new ApiParam(currentWeatherModel.getCountry(),currentWeatherModel.getAdminArea(),currentWeatherModel.getCity(),
                            currentWeatherModel.getLat(),currentWeatherModel.getLon(),currentWeatherModel.getTimeZoneModel());
                    // VIEW_TYPE_HEALTH_RISK continues into default, which only breaks.
                    weatherHealthRiskHolder.notifyData(apiParam);
            }
            default:
                break;
        }

    }


    @Override
    public AbsWeatherItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // adapterManager builds the holder for the view type. The switch below records it at once,
        // so a setter called before the first bind can already find the holder.
        AbsWeatherItemHolder holder = adapterManager.facotryHolder(inflater,viewGroup,viewType);
        switch(viewType) {
            case VIEW_TYPE_LOCATION:
                this.locationHolder = (WeatherLocationHolder) holder;
                break;
            case VIEW_TYPE_HOURS:
                this.hoursWeatherHolder = (HoursWeatherHolder) holder;
                break;
            case VIEW_TYPE_DAILY:
                this.dailyWeatherHolder = (DailyWeatherHolder) holder;
                break;
            case VIEW_TYPE_DETAIL:
                this.weatherDetailHolder = (WeatherDetailHolder) holder;
                break;
            case VIEW_TYPE_MAP:
                this.openWeatherMapHolder = (OpenWeatherMapHolder) holder;
                break;
            case VIEW_TYPE_AQI:
                aqiWeatherHolder = (AqiWeatherHolder) holder;
                break;
            case VIEW_WEATHER_HEALTH:
                weatherHealthHolder = (WeatherHealthHolder) holder;
                break;
            case VIEW_WEATHER_GORUN:
                weatherGoRunHolder = (WeatherGoRunHolder)holder;
                break;
            case VIEW_TYPE_WIND:
                weatherWindHolder = (WeatherWindHolder) holder;
                break;
            case VIEW_TYPE_UV_INDEX:
                weatherUVIndexHolder = (WeatherUVIndexHolder)holder;
                break;
            case VIEW_TYPE_HEALTH_RISK:
                weatherHealthRiskHolder = (WeatherHealthRiskHolder)holder;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onViewAttachedToWindow(AbsWeatherItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        // setUvIndex reads this flag through isAttached to decide whether to refresh the detail
        // row.
        holder.setAttached(true);

    }



    @Override
    public void onViewDetachedFromWindow(AbsWeatherItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Cleared here so that a holder scrolled off screen is no longer refreshed by setUvIndex;
        // its data is applied on the next bind instead.
        holder.setAttached(false);
    }

    public void closeAd() {
    }
    public void notifyContellation(){
    }

    public void hideHoroscopeFunc(){
    }
    public void notifyFunctionGuideData(){
    }
    public void notifyFunctionGuide(){
    }

    public void setGuideModelList(){
    }

}
