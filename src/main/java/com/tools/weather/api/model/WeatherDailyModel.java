/*
 * Holds a place's daily forecast as a list of WeatherDailyInfo days and moves it between
 * components as a Parcelable, writing the list as a typed list that each day's CREATOR rebuilds.
 * Each day stores metric values; the Fahrenheit getters convert through WeatherModel.toFahrenheit
 * on every call, and the icon URL is looked up in WeatherIcons from the day's weather id. A day's
 * parcel constructor and writeToParcel must list the same fields in the same order, and the nested
 * TimeZoneModel is parcelled with its own CREATOR.
 */
package com.tools.weather.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tools.weather.api.BallResources;
import com.tools.weather.api.WeatherIcons;

import java.util.List;

/**
 * The daily forecast of a place, from today on.
 */
public class WeatherDailyModel implements Parcelable {
    /**
     * The list is kept as given, not copied, so changes made through it after construction show
     * through getWeathers.
     */
    private final List<WeatherDailyInfo> weathers;

    public WeatherDailyModel(List<WeatherDailyInfo> weathers) {
        this.weathers = weathers;
    }

    public List<WeatherDailyInfo> getWeathers() {
        return weathers;
    }

    protected WeatherDailyModel(Parcel in) {
        // createTypedArrayList is the counterpart of writeTypedList and uses
        // WeatherDailyInfo.CREATOR for each element; the day count and order are kept.
        weathers = in.createTypedArrayList(WeatherDailyInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(weathers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild the whole forecast when it is passed inside a Bundle or Intent.
     */
    public static final Creator<WeatherDailyModel> CREATOR = new Creator<WeatherDailyModel>() {
        @Override
        public WeatherDailyModel createFromParcel(Parcel in) {
            return new WeatherDailyModel(in);
        }

        @Override
        public WeatherDailyModel[] newArray(int size) {
            return new WeatherDailyModel[size];
        }
    };

    /**
     * One day: °C, m/s, epoch milliseconds; dt is the local midnight that starts the day.
     */
    public static class WeatherDailyInfo implements Parcelable {
        private long dt;
        private int weatherId;
        private int weatherNightId;
        private String desc;
        private String descNight;
        private float tempMax;
        private float tempMin;
        private float windSpeed;
        private String windDegrees;
        private float windGust;
        private float uv;
        private long sunrise;
        private long sunset;
        private String moonPhase;
        /**
         * The only nested Parcelable; it may be null until setTimeZoneModel is called.
         */
        private TimeZoneModel timeZone;
        private float feelsLikeMax;
        private float feelsLikeMin;
        private float feelsLikeMaxNight;
        private float feelsLikeMinNight;
        private float windSpeedNight;
        private String windDegreesNight;
        private float windGustNight;
        private long moonrise;
        private long moonset;
        private int version;
        // The day's highest chance of rain, in percent.
        private int precip;

        /**
         * The only setter. Every other field can't be changed once the day exists.
         */
        public void setTimeZoneModel(TimeZoneModel timeZone) {
            this.timeZone = timeZone;
        }

        public TimeZoneModel getTimeZoneModel() {
            return timeZone;
        }

        public long getDt() {
            return dt;
        }

        public int getWeatherID() {
            return weatherId;
        }

        public String getWeatherDesc() {
            return desc;
        }

        public float getTempMax() {
            return tempMax;
        }

        public float getTempMin() {
            return tempMin;
        }

        public float getTempMaxFah() {
            // Nothing is stored in Fahrenheit; each call converts the stored Celsius value, so the
            // two units always stay consistent.
            return WeatherModel.toFahrenheit(tempMax);
        }

        public float getTempMinFah() {
            return WeatherModel.toFahrenheit(tempMin);
        }

        public float getWindSpeed() {
            return windSpeed;
        }

        public float getUv() {
            return uv;
        }

        public long getSunrise() {
            return sunrise;
        }

        public long getSunset() {
            return sunset;
        }

        public int getVersion() {
            return version;
        }

        public int getWeatherNightID() {
            return weatherNightId;
        }

        public String getWeatherDescNight() {
            return descNight;
        }

        /** The icon of the day's weather, as an asset URL that Glide loads. */
        public String getWeatherNewIcon() {
            // Looks up by the daytime weatherId only; weatherNightId plays no part in the icon.
            // When WeatherIcons has no resources for the id, the caller gets null and must handle
            // it.
            BallResources ball = WeatherIcons.getBallResources(weatherId);
            return ball == null ? null : ball.getIconUrl();
        }

        public float getRealFeelTempMax() {
            return feelsLikeMax;
        }

        public float getRealFeelTempMin() {
            return feelsLikeMin;
        }

        public float getRealFeelTempMaxFah() {
            // The feels-like getters follow the same pattern as the temperature ones: Celsius is
            // stored, and Fahrenheit is derived on each call.
            return WeatherModel.toFahrenheit(feelsLikeMax);
        }

        public float getRealFeelTempMinFah() {
            return WeatherModel.toFahrenheit(feelsLikeMin);
        }

        public float getRealFeelTempMaxNight() {
            return feelsLikeMaxNight;
        }

        public float getRealFeelTempMinNight() {
            return feelsLikeMinNight;
        }

        public float getRealFeelTempMaxNightFah() {
            return WeatherModel.toFahrenheit(feelsLikeMaxNight);
        }

        public float getRealFeelTempMinNightFah() {
            return WeatherModel.toFahrenheit(feelsLikeMinNight);
        }

        public String getWindDegrees() {
            return windDegrees;
        }

        public float getWindGust() {
            return windGust;
        }

        public String getWindDegreesNight() {
            return windDegreesNight;
        }

        public float getWindSpeedNight() {
            return windSpeedNight;
        }

        public float getWindGustNight() {
            return windGustNight;
        }

        public String getMoonPhaseDesc() {
            return moonPhase;
        }

        public long getMoonrise() {
            return moonrise;
        }

        public long getMoonset() {
            return moonset;
        }

        public int getPrecip() {
            return precip;
        }

        /**
         * Reads all 26 fields in exactly the order writeToParcel writes them. A new field must be
         * added to both methods at the same position, or every field after it is read wrongly.
         */
        protected WeatherDailyInfo(Parcel in) {
            dt = in.readLong();
            weatherId = in.readInt();
            weatherNightId = in.readInt();
            desc = in.readString();
            descNight = in.readString();
            tempMax = in.readFloat();
            tempMin = in.readFloat();
            windSpeed = in.readFloat();
            windDegrees = in.readString();
            windGust = in.readFloat();
            uv = in.readFloat();
            sunrise = in.readLong();
            sunset = in.readLong();
            moonPhase = in.readString();
            // readParcelable needs a class loader that can find TimeZoneModel's CREATOR; a null
            // time zone written by writeParcelable comes back as null.
            timeZone = in.readParcelable(TimeZoneModel.class.getClassLoader());
            feelsLikeMax = in.readFloat();
            feelsLikeMin = in.readFloat();
            feelsLikeMaxNight = in.readFloat();
            feelsLikeMinNight = in.readFloat();
            windSpeedNight = in.readFloat();
            windDegreesNight = in.readString();
            windGustNight = in.readFloat();
            moonrise = in.readLong();
            moonset = in.readLong();
            version = in.readInt();
            // precip is read last here and written last in writeToParcel.
            precip = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(dt);
            dest.writeInt(weatherId);
            dest.writeInt(weatherNightId);
            dest.writeString(desc);
            dest.writeString(descNight);
            dest.writeFloat(tempMax);
            dest.writeFloat(tempMin);
            dest.writeFloat(windSpeed);
            dest.writeString(windDegrees);
            dest.writeFloat(windGust);
            dest.writeFloat(uv);
            dest.writeLong(sunrise);
            dest.writeLong(sunset);
            dest.writeString(moonPhase);
            // flags are passed on unchanged to the nested time zone's own writeToParcel.
            dest.writeParcelable(timeZone, flags);
            dest.writeFloat(feelsLikeMax);
            dest.writeFloat(feelsLikeMin);
            dest.writeFloat(feelsLikeMaxNight);
            dest.writeFloat(feelsLikeMinNight);
            dest.writeFloat(windSpeedNight);
            dest.writeString(windDegreesNight);
            dest.writeFloat(windGustNight);
            dest.writeLong(moonrise);
            dest.writeLong(moonset);
            dest.writeInt(version);
            dest.writeInt(precip);
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }

        /**
         * WeatherDailyModel's parcel constructor uses this CREATOR to rebuild each day of the
         * list.
         */
        public static final Creator<WeatherDailyInfo> CREATOR = new Creator<WeatherDailyInfo>() {
            @Override
            public WeatherDailyInfo createFromParcel(Parcel in) {
                return new WeatherDailyInfo(in);
            }

            @Override
            public WeatherDailyInfo[] newArray(int size) {
                return new WeatherDailyInfo[size];
            }
        };
    }
}
