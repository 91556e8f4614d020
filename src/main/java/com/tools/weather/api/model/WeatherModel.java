/*
 * One weather sample plus the place it belongs to, passed between components as a Parcelable.
 * Proxies fill it: setPlace and setSun add place and sun times after the weather values are set,
 * ofDay builds one from a daily forecast entry, and copyWeather lets a subclass take over another
 * model's weather values. Icon and background effect are not stored but looked up from weatherId
 * in WeatherIcons on each call. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order.
 */
package com.tools.weather.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tools.weather.api.BallResources;
import com.tools.weather.api.WeatherIcons;

/**
 * The weather of one place at one moment (now, or one hour of a forecast). Temperatures are in
 * °C, wind speed in m/s, times in epoch milliseconds.
 */
public class WeatherModel implements Parcelable {
    private long dt;
    private int weatherId;
    private String desc;
    private float temp;
    private float feelsLike;
    private int humidity;
    private float pressure;
    private float windSpeed;
    private String windDegrees;
    private float uv;
    // The chance of rain, in percent.
    private int precip;

    // The place, set from the response that carries this weather.
    private String city;
    private String adminArea;
    private String country;
    private float lat;
    private float lon;
    private TimeZoneModel timeZone;
    private long sunrise;
    private long sunset;
    private int sourceType;

    /**
     * Leaves every field at 0 or null; ofDay and subclasses that fill the model themselves start
     * from here.
     */
    public WeatherModel() {
    }

    /** A day's weather as one model, at the day's highest temperature. */
    public static WeatherModel ofDay(WeatherDailyModel.WeatherDailyInfo day) {
        // Humidity, pressure, the place names, coordinates and sourceType are not set here and
        // keep 0 or null; feelsLike takes the day's maximum felt temperature to match temp.
        WeatherModel model = new WeatherModel();
        model.dt = day.getDt();
        model.weatherId = day.getWeatherID();
        model.desc = day.getWeatherDesc();
        model.temp = day.getTempMax();
        model.feelsLike = day.getRealFeelTempMax();
        model.windSpeed = day.getWindSpeed();
        model.windDegrees = day.getWindDegrees();
        model.uv = day.getUv();
        model.precip = day.getPrecip();
        model.timeZone = day.getTimeZoneModel();
        // The day's own sunrise and sunset are used.
        model.setSun(day.getSunrise(), day.getSunset());
        return model;
    }

    public void setPlace(String city, String adminArea, String country, float lat, float lon,
                         TimeZoneModel timeZone) {
        this.city = city;
        this.adminArea = adminArea;
        this.country = country;
        this.lat = lat;
        this.lon = lon;
        // Overwrites any time zone set earlier, such as the one ofDay copied from a day.
        this.timeZone = timeZone;
    }

    public void setSun(long sunrise, long sunset) {
        this.sunrise = sunrise;
        this.sunset = sunset;
    }

    /** Copies the weather values of another model (not its place). */
    protected void copyWeather(WeatherModel other) {
        // Place, time zone, sun times and sourceType are left untouched, so a fresh instance keeps
        // null or 0 for them until setPlace, setSun and setSourceType are called.
        dt = other.dt;
        weatherId = other.weatherId;
        desc = other.desc;
        temp = other.temp;
        feelsLike = other.feelsLike;
        humidity = other.humidity;
        pressure = other.pressure;
        windSpeed = other.windSpeed;
        windDegrees = other.windDegrees;
        uv = other.uv;
        precip = other.precip;
    }

    public void setCityName(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getCountry() {
        return country;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public TimeZoneModel getTimeZoneModel() {
        return timeZone;
    }

    public long getDt() {
        return dt;
    }

    public long getSunrise() {
        return sunrise;
    }

    public long getSunset() {
        return sunset;
    }

    /** One of the WeatherIcons codes, 0 to 14. */
    public int getWeatherID() {
        return weatherId;
    }

    public String getWeatherDesc() {
        return desc;
    }

    /** The weather's icon, as an asset URL that Glide loads. */
    public String getWeatherIcon() {
        // WeatherIcons may have no entry for the id; the null check turns that into a null URL
        // instead of a NullPointerException.
        BallResources ball = WeatherIcons.getBallResources(weatherId);
        return ball == null ? null : ball.getIconUrl();
    }

    public WeatherEffectModel getWeatherEffect() {
        // Looked up on every call, so the effect always follows the current weatherId.
        return WeatherIcons.getEffectModel(weatherId);
    }

    public float getCurrentTemp() {
        return temp;
    }

    public float getCurrentTempFah() {
        return toFahrenheit(temp);
    }

    public float getRealFeelTemp() {
        return feelsLike;
    }

    public float getRealFeelTempFah() {
        return toFahrenheit(feelsLike);
    }

    public int getHumidity() {
        return humidity;
    }

    public float getPressure() {
        return pressure;
    }

    public float getWindSpeed() {
        return windSpeed;
    }

    public String getWindDegrees() {
        return windDegrees;
    }

    public float getUvIndexValue() {
        return uv;
    }

    public int getPrecip() {
        return precip;
    }

    /** 1 or 2 for a fresh answer of the server, 0 for stored data. */
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    static float toFahrenheit(float celsius) {
        // Done in float: 25 °C gives 25 * 9 / 5 + 32 = 77 °F, and -40 gives -40.
        return celsius * 9f / 5f + 32f;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * moving or adding a field on only one side shifts every later value.
     */
    protected WeatherModel(Parcel in) {
        dt = in.readLong();
        weatherId = in.readInt();
        desc = in.readString();
        temp = in.readFloat();
        feelsLike = in.readFloat();
        humidity = in.readInt();
        pressure = in.readFloat();
        windSpeed = in.readFloat();
        windDegrees = in.readString();
        uv = in.readFloat();
        precip = in.readInt();
        city = in.readString();
        adminArea = in.readString();
        country = in.readString();
        lat = in.readFloat();
        lon = in.readFloat();
        // The time zone is nested as its own Parcelable and may be null; its class loader is
        // needed to recreate it.
        timeZone = in.readParcelable(TimeZoneModel.class.getClassLoader());
        sunrise = in.readLong();
        sunset = in.readLong();
        sourceType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dt);
        dest.writeInt(weatherId);
        dest.writeString(desc);
        dest.writeFloat(temp);
        dest.writeFloat(feelsLike);
        dest.writeInt(humidity);
        dest.writeFloat(pressure);
        dest.writeFloat(windSpeed);
        dest.writeString(windDegrees);
        dest.writeFloat(uv);
        dest.writeInt(precip);
        dest.writeString(city);
        dest.writeString(adminArea);
        dest.writeString(country);
        dest.writeFloat(lat);
        dest.writeFloat(lon);
        dest.writeParcelable(timeZone, flags);
        dest.writeLong(sunrise);
        dest.writeLong(sunset);
        dest.writeInt(sourceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always rebuilds a plain WeatherModel, so a subclass written into a Parcel comes back without
     * its own fields.
     */
    public static final Creator<WeatherModel> CREATOR = new Creator<WeatherModel>() {
        @Override
        public WeatherModel createFromParcel(Parcel in) {
            return new WeatherModel(in);
        }

        @Override
        public WeatherModel[] newArray(int size) {
            return new WeatherModel[size];
        }
    };
}
