// Stand-in (stubs/) for the app's weather server: computes the weather values it serves.
// Everything is a pure function of (lat, lon, time), so repeated calls agree with each other.
package weatherserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

final class WeatherModel {
    private static final long HOUR = 3_600_000L;
    private static final long DAY = 24 * HOUR;
    private static final String[] COMPASS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private WeatherModel() {
    }

    /** One hour of weather at a place, for the hour starting at {@code t} (epoch millis). */
    static final class Hour {
        long dt;
        int weatherId;
        String desc;
        double temp;
        double feelsLike;
        int humidity;
        int pressure;
        double windSpeed;
        String windDegrees;
        int uv;
        int precip;

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("dt", dt);
            o.addProperty("weatherId", weatherId);
            o.addProperty("desc", desc);
            o.addProperty("temp", temp);
            o.addProperty("feelsLike", feelsLike);
            o.addProperty("humidity", humidity);
            o.addProperty("pressure", pressure);
            o.addProperty("windSpeed", windSpeed);
            o.addProperty("windDegrees", windDegrees);
            o.addProperty("uv", uv);
            o.addProperty("precip", precip);
            return o;
        }
    }

    /** The local hour (in zone) containing now. */
    static long currentHour(ZoneId zone) {
        return ZonedDateTime.now(zone).truncatedTo(ChronoUnit.HOURS).toInstant().toEpochMilli();
    }

    static Hour hour(double lat, double lon, long t) {
        double th = t / (double) HOUR;
        double absLat = Math.abs(lat);

        // Temperature: climate by latitude, season (flipped south), daily cycle by solar hour, drift.
        double base = 27 - 0.006 * lat * lat;
        double season = Math.cos(2 * Math.PI * (t / (double) DAY - 200) / 365.2425);
        if (lat < 0) {
            season = -0.6 * season; // opposite, and milder (more ocean)
        }
        double cloud = clamp(0.45 + 0.6 * noise(lat, lon, th, 8, 2), 0, 1);
        double solarHour = ((th + lon / 15) % 24 + 24) % 24;
        double daily = Math.cos(2 * Math.PI * (solarHour - 15) / 24);
        double temp = base + 0.2 * absLat * season + 5 * (1 - 0.5 * cloud) * daily
                + 4 * noise(lat, lon, th, 24, 1);

        double wind = Math.max(0.2, 3.5 + 2.5 * noise(lat, lon, th, 12, 6) + 3 * cloud);
        int humidity = (int) Math.round(clamp(55 + 40 * cloud + 10 * noise(lat, lon, th, 12, 4) - 8 * daily, 10, 100));
        int precip = (int) Math.round(clamp(150 * (cloud - 0.55) + 25 * noise(lat, lon, th, 6, 3), 0, 100));
        double[] sun = sunTimes(lat, lon, LocalDate.ofEpochDay(Math.floorDiv(t + (long) (lon / 360 * DAY), DAY)));
        boolean day = sun[1] - sun[0] >= DAY || (t >= sun[0] && t < sun[1]);

        Hour h = new Hour();
        h.dt = t;
        h.temp = round1(temp);
        h.humidity = humidity;
        h.windSpeed = round1(wind);
        h.feelsLike = round1(apparent(h.temp, humidity, h.windSpeed));
        h.pressure = (int) Math.round(1013 + 12 * noise(lat, lon, th, 24, 5) - 12 * (cloud - 0.5));
        h.windDegrees = COMPASS[Math.floorMod(Math.round((180 + 200 * noise(lat, lon, th, 12, 7)) / 45), 8)];
        h.precip = precip;
        if (day) {
            double dayPart = Math.sin(Math.PI * (t - sun[0]) / (sun[1] - sun[0]));
            double noonHeight = Math.cos(Math.toRadians(lat - sun[2]));
            h.uv = (int) Math.round(Math.max(0, 12 * noonHeight * noonHeight * dayPart * (1 - 0.7 * cloud)));
        }
        h.weatherId = code(cloud, precip, h.temp, humidity, h.windSpeed, day);
        h.desc = describe(h.weatherId);
        return h;
    }

    static JsonArray hourly(double lat, double lon, long start, int count) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < count; i++) {
            a.add(hour(lat, lon, start + i * HOUR).toJson());
        }
        return a;
    }

    /** The day summary of a local date: aggregates of the same hourly values over that day. */
    static JsonObject day(double lat, double lon, ZoneId zone, LocalDate date) {
        long start = date.atStartOfDay(zone).toInstant().toEpochMilli();
        long end = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        double tMax = -999, tMin = 999, windSum = 0, windMax = 0, nightWindSum = 0, nightWindMax = 0;
        // feels-like extremes of the daytime (06-18 h) [0] and of the night hours [1]
        double[] fMax = {-999, -999}, fMin = {999, 999};
        int uv = 0, precip = 0, n = 0, nightHours = 0;
        for (long t = start; t < end; t += HOUR, n++) {
            Hour h = hour(lat, lon, t);
            int part = n >= 6 && n < 18 ? 0 : 1;
            tMax = Math.max(tMax, h.temp);
            tMin = Math.min(tMin, h.temp);
            fMax[part] = Math.max(fMax[part], h.feelsLike);
            fMin[part] = Math.min(fMin[part], h.feelsLike);
            windSum += h.windSpeed;
            windMax = Math.max(windMax, h.windSpeed);
            if (part == 1) {
                nightWindSum += h.windSpeed;
                nightWindMax = Math.max(nightWindMax, h.windSpeed);
                nightHours++;
            }
            uv = Math.max(uv, h.uv);
            precip = Math.max(precip, h.precip);
        }
        Hour noon = hour(lat, lon, date.atTime(12, 0).atZone(zone).toInstant().toEpochMilli());
        Hour night = hour(lat, lon, date.atTime(23, 0).atZone(zone).toInstant().toEpochMilli());
        double[] sun = sunTimes(lat, lon, date);
        double age = moonAge(start + 12 * HOUR);
        long moonShift = Math.round(age * 24.84 * HOUR);

        JsonObject o = new JsonObject();
        o.addProperty("dt", start);
        o.addProperty("weatherId", noon.weatherId);
        o.addProperty("weatherNightId", night.weatherId);
        o.addProperty("desc", noon.desc);
        o.addProperty("descNight", night.desc);
        o.addProperty("tempMax", tMax);
        o.addProperty("tempMin", tMin);
        o.addProperty("feelsLikeMax", fMax[0]);
        o.addProperty("feelsLikeMin", fMin[0]);
        o.addProperty("feelsLikeMaxNight", fMax[1]);
        o.addProperty("feelsLikeMinNight", fMin[1]);
        o.addProperty("windSpeed", round1(windSum / n));
        o.addProperty("windDegrees", noon.windDegrees);
        o.addProperty("windGust", round1(windMax * 1.5));
        o.addProperty("windSpeedNight", round1(nightWindSum / nightHours));
        o.addProperty("windDegreesNight", night.windDegrees);
        o.addProperty("windGustNight", round1(nightWindMax * 1.5));
        o.addProperty("uv", uv);
        o.addProperty("precip", precip);
        o.addProperty("sunrise", (long) sun[0]);
        o.addProperty("sunset", (long) sun[1]);
        // Approximate: the moon rises and sets about 24.8 h * age later than the sun, kept within the day.
        o.addProperty("moonrise", start + Math.floorMod((long) sun[0] - start + moonShift, DAY));
        o.addProperty("moonset", start + Math.floorMod((long) sun[1] - start + moonShift, DAY));
        o.addProperty("moonPhase", moonPhase(age));
        return o;
    }

    static JsonArray daily(double lat, double lon, ZoneId zone, int count) {
        JsonArray a = new JsonArray();
        LocalDate today = LocalDate.now(zone);
        for (int i = 0; i < count; i++) {
            a.add(day(lat, lon, zone, today.plusDays(i)));
        }
        return a;
    }

    /**
     * Sunrise and sunset (epoch millis) and the sun's declination (degrees) for a date, by the
     * standard sunrise equation; polar day/night clamp the hour angle (all day / none).
     */
    static double[] sunTimes(double lat, double lon, LocalDate date) {
        double n = date.toEpochDay() - 10957; // days since 2000-01-01
        double jStar = n - lon / 360;
        double m = Math.toRadians((357.5291 + 0.98560028 * jStar) % 360);
        double c = 1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
        double lambda = Math.toRadians((Math.toDegrees(m) + c + 180 + 102.9372) % 360);
        double transit = jStar + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda); // days after J2000 noon
        double decl = Math.asin(Math.sin(lambda) * Math.sin(Math.toRadians(23.4397)));
        double phi = Math.toRadians(lat);
        double cosW = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(decl))
                / (Math.cos(phi) * Math.cos(decl));
        double w = Math.acos(clamp(cosW, -1, 1)) / (2 * Math.PI); // half day length, in days
        double noon = 946_728_000_000.0 + transit * DAY; // J2000 noon in epoch millis
        return new double[] {Math.round(noon - w * DAY), Math.round(noon + w * DAY), Math.toDegrees(decl)};
    }

    /** Moon age as a fraction of the synodic month, from a known new moon (2000-01-06 18:14 UTC). */
    static double moonAge(long t) {
        double days = (t - 947_182_440_000L) / (double) DAY;
        double age = (days % 29.530588853) / 29.530588853;
        return age < 0 ? age + 1 : age;
    }

    static String moonPhase(double age) {
        if (age < 0.0339 || age >= 0.9661) {
            return "New Moon";
        } else if (age < 0.216) {
            return "Waxing Crescent";
        } else if (age < 0.284) {
            return "First Quarter";
        } else if (age < 0.466) {
            return "Waxing Gibbous";
        } else if (age < 0.534) {
            return "Full Moon";
        } else if (age < 0.716) {
            return "Waning Gibbous";
        } else if (age < 0.784) {
            return "Last Quarter";
        }
        return "Waning Crescent";
    }

    private static int code(double cloud, int precip, double temp, int humidity, double wind, boolean day) {
        int night = day ? 0 : 1;
        if (precip >= 60) {
            if (temp <= 1) {
                return 12 + night;
            }
            return precip >= 85 && temp >= 18 ? 14 : 11;
        }
        if (humidity >= 95 && wind < 2.5) {
            return 8 + night;
        }
        if (humidity < 30 && temp > 30) {
            return 10;
        }
        if (cloud < 0.2) {
            return night;
        } else if (cloud < 0.45) {
            return 2 + night;
        } else if (cloud < 0.7) {
            return 4 + night;
        }
        return 6 + night;
    }

    private static String describe(int id) {
        switch (id) {
            case 0: case 1: return "Clear";
            case 2: case 3: return "Few clouds";
            case 4: case 5: return "Scattered clouds";
            case 6: case 7: return "Broken clouds";
            case 8: case 9: return "Fog";
            case 10: return "Haze";
            case 11: return "Rain";
            case 12: case 13: return "Snow";
            default: return "Thunderstorm";
        }
    }

    /** Apparent temperature (Australian BoM formula), wind in m/s. */
    private static double apparent(double temp, int humidity, double wind) {
        double e = humidity / 100.0 * 6.105 * Math.exp(17.27 * temp / (237.7 + temp));
        return temp + 0.33 * e - 0.70 * wind - 4.00;
    }

    /** Smooth value noise in -1..1 over time (nodes every periodHours) for a place rounded to 0.5 degrees. */
    private static double noise(double lat, double lon, double hours, int periodHours, int salt) {
        double x = hours / periodHours;
        long k = (long) Math.floor(x);
        double f = x - k;
        f = f * f * (3 - 2 * f);
        long place = Math.round(lat * 2) * 100_003L + Math.round(lon * 2);
        double a = hash(place, k, salt);
        return a + (hash(place, k + 1, salt) - a) * f;
    }

    private static double hash(long place, long k, int salt) {
        long z = place * 0x9E3779B97F4A7C15L + k * 0xC2B2AE3D27D4EB4FL + salt * 0x165667B19E3779F9L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z ^= z >>> 31;
        return (z >>> 11) / (double) (1L << 53) * 2 - 1;
    }

    private static double clamp(double v, double lo, double hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
