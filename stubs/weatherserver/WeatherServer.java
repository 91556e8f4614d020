// Stand-in (stubs/) for the app's weather server: a local HTTP server on the loopback address
// serving city search, geoposition and computed weather over the cities in cities.csv, and the
// radar map page.
package weatherserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherServer {
    /** One row of cities.csv. */
    record City(String key, String name, String country, String admin, double lat, double lon, ZoneId zone) {
    }

    /** A reply with an HTTP status, thrown to end a request early. */
    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final List<City> cities = loadCities();
    private final int requestedPort;
    private HttpServer server;

    public WeatherServer(int port) {
        this.requestedPort = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        WeatherServer s = new WeatherServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("Weather server at http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + s.getPort() + "/");
    }

    private static List<City> loadCities() {
        List<City> list = new ArrayList<>();
        InputStream in = WeatherServer.class.getResourceAsStream("/weatherserver/cities.csv");
        if (in == null) {
            throw new IllegalStateException("cities.csv not on the class path");
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            r.readLine(); // header
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isBlank()) {
                    continue;
                }
                String[] f = line.split(",");
                list.add(new City(f[0], f[1], f[2], f[3], Double.parseDouble(f[4]), Double.parseDouble(f[5]),
                        ZoneId.of(f[6])));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        Object body;
        try {
            if (!"GET".equals(ex.getRequestMethod())) {
                throw new HttpError(405, "only GET");
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/radar")) {
                body = radarPage(q);
                type = "text/html; charset=utf-8";
            } else {
                body = route(path, q);
            }
        } catch (HttpError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("error", e.getMessage());
            body = err;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(String path, Map<String, String> q) {
        if (path.equals("/v2/weather")) {
            return weatherDataSet(q);
        } else if (path.equals("/search")) {
            return search(q);
        } else if (path.equals("/v3/locations/geoposition")) {
            return location(nearest(number(q, "lat", 90), number(q, "lon", 180)), q.get("language"));
        } else if (path.startsWith("/v3/locations/")) {
            return location(byKey(path, "/v3/locations/"), q.get("language"));
        } else if (path.startsWith("/v3/currentconditions/")) {
            City c = byKey(path, "/v3/currentconditions/");
            return WeatherModel.hour(c.lat(), c.lon(), WeatherModel.currentHour(c.zone())).toJson();
        } else if (path.startsWith("/v3/forecasts/hourly/")) {
            City c = byKey(path, "/v3/forecasts/hourly/");
            return WeatherModel.hourly(c.lat(), c.lon(), WeatherModel.currentHour(c.zone()), 24);
        } else if (path.startsWith("/v3/forecasts/daily/")) {
            City c = byKey(path, "/v3/forecasts/daily/");
            return WeatherModel.daily(c.lat(), c.lon(), c.zone(), 10);
        }
        throw new HttpError(404, "no such path");
    }

    /**
     * The radar map page (RadarFragment): the city nearest the place, its coordinates and the
     * layer asked for, under the map controls (#controls, .ol-zoom) that the app hides.
     */
    private String radarPage(Map<String, String> q) {
        double lat = number(q, "lat", 90);
        double lon = number(q, "lon", 180);
        String layer = q.get("layer");
        if (layer == null || !layer.matches("[a-z_]+")) {
            throw new HttpError(400, "bad layer");
        }
        City c = nearest(lat, lon);
        return String.format(Locale.ROOT, "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Radar: %1$s</title></head>"
                + "<body><div id=\"controls\">%2$s</div><div class=\"ol-zoom\"><button>+</button><button>-</button></div>"
                + "<div id=\"map\"><h1>%1$s, %3$s</h1><p>%4$.4f, %5$.4f</p><p>Layer: %2$s</p></div></body></html>",
                c.name(), layer, c.country(), lat, lon);
    }

    private JsonObject weatherDataSet(Map<String, String> q) {
        double lat = number(q, "lat", 90);
        double lon = number(q, "lon", 180);
        City place = nearest(lat, lon);
        String name = q.get("city");
        if (name != null) {
            // A city of that name, the nearest one if several share it.
            double best = Double.MAX_VALUE;
            for (City c : cities) {
                double d = distance(lat, lon, c.lat(), c.lon());
                if (c.name().equalsIgnoreCase(name.trim()) && d < best) {
                    best = d;
                    place = c;
                }
            }
        }
        long now = WeatherModel.currentHour(place.zone());
        JsonObject o = new JsonObject();
        o.addProperty("city", place.name());
        o.addProperty("state", place.admin());
        o.addProperty("country", place.country());
        o.addProperty("lat", lat);
        o.addProperty("lon", lon);
        o.addProperty("sourceType", "2".equals(q.get("source")) ? 2 : 1);
        o.add("timeZone", timeZone(place, "name", "gmtOffset"));
        o.add("current", WeatherModel.hour(lat, lon, now).toJson());
        o.add("hourly", WeatherModel.hourly(lat, lon, now, 24));
        o.add("daily", WeatherModel.daily(lat, lon, place.zone(), 10));
        return o;
    }

    private JsonObject search(Map<String, String> q) {
        String prefix = q.get("q");
        if (prefix == null || prefix.isBlank()) {
            throw new HttpError(400, "missing q");
        }
        prefix = prefix.trim().toLowerCase(Locale.ROOT);
        JsonArray list = new JsonArray();
        for (City c : cities) {
            if (list.size() < 20 && c.name().toLowerCase(Locale.ROOT).startsWith(prefix)) {
                JsonObject o = new JsonObject();
                o.addProperty("city", c.name());
                o.addProperty("country", c.country());
                o.addProperty("lat", c.lat());
                o.addProperty("lng", c.lon());
                o.addProperty("locationKey", c.key());
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private JsonObject location(City c, String language) {
        Locale lang = language == null || language.isBlank() ? Locale.ENGLISH : Locale.forLanguageTag(language);
        JsonObject country = new JsonObject();
        country.addProperty("ID", c.country());
        country.addProperty("LocalizedName", new Locale("", c.country()).getDisplayCountry(lang));
        JsonObject admin = new JsonObject();
        admin.addProperty("LocalizedName", c.admin());
        admin.addProperty("EnglishName", c.admin());
        JsonObject geo = new JsonObject();
        geo.addProperty("Latitude", c.lat());
        geo.addProperty("Longitude", c.lon());
        JsonObject o = new JsonObject();
        o.addProperty("Key", c.key());
        o.addProperty("LocalizedName", c.name());
        o.addProperty("EnglishName", c.name());
        o.add("Country", country);
        o.add("AdministrativeArea", admin);
        o.add("GeoPosition", geo);
        o.add("TimeZone", timeZone(c, "Name", "GmtOffset"));
        return o;
    }

    private static JsonObject timeZone(City c, String nameField, String offsetField) {
        JsonObject tz = new JsonObject();
        tz.addProperty(nameField, c.zone().getId());
        tz.addProperty(offsetField, c.zone().getRules().getOffset(Instant.now()).getTotalSeconds() / 3600f);
        return tz;
    }

    private City byKey(String path, String prefix) {
        String key = path.substring(prefix.length());
        for (City c : cities) {
            if (c.key().equals(key)) {
                return c;
            }
        }
        throw new HttpError(404, "no such key");
    }

    private City nearest(double lat, double lon) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City c : cities) {
            double d = distance(lat, lon, c.lat(), c.lon());
            if (d < bestDistance) {
                bestDistance = d;
                best = c;
            }
        }
        return best;
    }

    /** Great-circle distance in radians (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static double number(Map<String, String> q, String name, double limit) {
        String s = q.get(name);
        if (s == null) {
            throw new HttpError(400, "missing " + name);
        }
        try {
            double v = Double.parseDouble(s.trim());
            if (Double.isFinite(v) && Math.abs(v) <= limit) {
                return v;
            }
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new HttpError(400, "bad " + name);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                try {
                    q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                } catch (IllegalArgumentException e) {
                    throw new HttpError(400, "bad query");
                }
            }
        }
        return q;
    }
}
