// Stand-in for the OpenWeatherMap servers (API and map tiles): answers from places.json beside this file, nearest place to the asked coordinates, times from the clock.
package openweathermap.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class WeatherServer {
    // Relative to the project directory, the working directory of runs and tests.
    public static final String PLACES_FILE = "stubs/openweathermap/server/places.json";
    public static final Pattern TILE_PATH = Pattern.compile("/map/([a-z_]+)/(\\d+)/(\\d+)/(\\d+)\\.png");
    public static final Map<String, Integer> LAYER_COLORS = new HashMap<>();

    static {
        LAYER_COLORS.put("temp", 0xE8743B);
        LAYER_COLORS.put("clouds", 0xB0B0B0);
        LAYER_COLORS.put("precipitation", 0x3B7DE8);
        LAYER_COLORS.put("snow", 0xE0F0FF);
        LAYER_COLORS.put("rain", 0x1F3FA8);
        LAYER_COLORS.put("wind", 0x4CAF50);
    }

    public static class Place {
        public String name;
        public String country;
        public String description;
        public double lat;
        public double lon;
        public double temp;
        public double feelsLike;
        public double tempMin;
        public double tempMax;
        public double windSpeed;
        public double rain;
        public double snow;
    }

    public final HttpServer server;
    public final Place[] places;

    WeatherServer(HttpServer server, Place[] places) {
        this.server = server;
        this.places = places;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // port 0 takes a free port.
    public static WeatherServer start(int port) throws IOException {
        Place[] places;
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(PLACES_FILE)), StandardCharsets.UTF_8)) {
            places = new Gson().fromJson(reader, Place[].class);
        }
        HttpServer httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final WeatherServer weatherServer = new WeatherServer(httpServer, places);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                weatherServer.handle(exchange);
            }
        });
        httpServer.start();
        return weatherServer;
    }

    public static void main(String[] args) throws IOException {
        WeatherServer weatherServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Weather server on http://127.0.0.1:" + weatherServer.getPort());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher tile = TILE_PATH.matcher(path);
        if (tile.matches()) {
            // Tiles ignore zoom and position and come back as one flat colour per layer, unlike
            // real weather tiles.
            Integer color = LAYER_COLORS.get(tile.group(1));
            if (color == null) {
                send(exchange, 404, "text/plain", "Unknown layer".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "image/png", tile(color));
            }
            return;
        }
        if (!path.equals("/data/2.5/weather") && !path.equals("/data/2.5/onecall") && !path.equals("/data/2.5/forecast")) {
            sendJson(exchange, 404, error(404, "Not found"));
            return;
        }
        // The appid parameter is never checked, whereas the real API refuses a missing or wrong
        // key with 401.
        double lat;
        double lon;
        try {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(400, "Nothing to geocode"));
            return;
        }
        // Answers with a listed place's fixed values, not data for the exact spot. With places at
        // 0,0 and 10,10, a query at 2,2 gets the first, and east-west gaps shrink by the cosine of
        // the mean latitude.
        Place place = nearest(lat, lon);
        long now = System.currentTimeMillis() / 1000;
        if (path.equals("/data/2.5/weather")) {
            sendJson(exchange, 200, current(place, lat, lon, now));
        } else if (path.equals("/data/2.5/onecall")) {
            sendJson(exchange, 200, oneCall(place, lat, lon, now));
        } else {
            sendJson(exchange, 200, forecast(place, now));
        }
    }

    Place nearest(double lat, double lon) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : places) {
            double dLat = place.lat - lat;
            double dLon = (place.lon - lon) * Math.cos(Math.toRadians((place.lat + lat) / 2));
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    static JsonObject current(Place place, double lat, double lon, long now) {
        JsonObject body = new JsonObject();
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", lat);
        coord.addProperty("lon", lon);
        body.add("coord", coord);
        body.add("weather", weather(place));
        body.add("main", main(place));
        body.add("wind", wind(place));
        addAmount(body, "rain", "1h", place.rain);
        addAmount(body, "snow", "1h", place.snow);
        body.addProperty("dt", now);
        JsonObject sys = new JsonObject();
        sys.addProperty("country", place.country);
        body.add("sys", sys);
        body.addProperty("name", place.name);
        body.addProperty("cod", 200);
        return body;
    }

    static JsonObject oneCall(Place place, double lat, double lon, long now) {
        JsonObject body = new JsonObject();
        body.addProperty("lat", lat);
        body.addProperty("lon", lon);
        JsonArray hourly = new JsonArray();
        long hour = now - now % 3600;
        // Every hourly entry repeats the place's values, where real data varies; only dt advances
        // from the current hour, so now 7265 gives 7200, 10800 and so on.
        for (int i = 0; i < 48; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("dt", hour + i * 3600L);
            entry.addProperty("temp", place.temp);
            entry.addProperty("feels_like", place.feelsLike);
            entry.addProperty("wind_speed", place.windSpeed);
            entry.add("weather", weather(place));
            hourly.add(entry);
        }
        body.add("hourly", hourly);
        JsonArray daily = new JsonArray();
        for (int i = 0; i < 8; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("dt", now + i * 86400L);
            JsonObject temp = new JsonObject();
            temp.addProperty("day", place.temp);
            temp.addProperty("min", place.tempMin);
            temp.addProperty("max", place.tempMax);
            entry.add("temp", temp);
            entry.addProperty("wind_speed", place.windSpeed);
            entry.add("weather", weather(place));
            entry.addProperty("rain", place.rain);
            entry.addProperty("snow", place.snow);
            daily.add(entry);
        }
        body.add("daily", daily);
        return body;
    }

    static JsonObject forecast(Place place, long now) {
        JsonObject body = new JsonObject();
        body.addProperty("cod", "200");
        body.addProperty("cnt", 40);
        JsonArray list = new JsonArray();
        // Every entry repeats the place's values, with no dt_txt as the real forecast has. The
        // first slot is the next three-hour mark, so now 11000 gives 21600.
        long first = now - now % 10800 + 10800;
        for (int i = 0; i < 40; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("dt", first + i * 10800L);
            entry.add("main", main(place));
            entry.add("weather", weather(place));
            entry.add("wind", wind(place));
            addAmount(entry, "rain", "3h", place.rain);
            addAmount(entry, "snow", "3h", place.snow);
            list.add(entry);
        }
        body.add("list", list);
        JsonObject city = new JsonObject();
        city.addProperty("name", place.name);
        city.addProperty("country", place.country);
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", place.lat);
        coord.addProperty("lon", place.lon);
        city.add("coord", coord);
        body.add("city", city);
        return body;
    }

    static JsonArray weather(Place place) {
        JsonObject condition = new JsonObject();
        condition.addProperty("description", place.description);
        JsonArray array = new JsonArray();
        array.add(condition);
        return array;
    }

    static JsonObject main(Place place) {
        JsonObject main = new JsonObject();
        main.addProperty("temp", place.temp);
        main.addProperty("feels_like", place.feelsLike);
        main.addProperty("temp_min", place.tempMin);
        main.addProperty("temp_max", place.tempMax);
        return main;
    }

    static JsonObject wind(Place place) {
        JsonObject wind = new JsonObject();
        wind.addProperty("speed", place.windSpeed);
        return wind;
    }

    static void addAmount(JsonObject body, String name, String period, double amount) {
        if (amount > 0) {
            JsonObject volume = new JsonObject();
            volume.addProperty(period, amount);
            body.add(name, volume);
        }
    }

    static JsonObject error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("cod", String.valueOf(code));
        body.addProperty("message", message);
        return body;
    }

    // A 256x256 PNG of one solid colour.
    static byte[] tile(int color) throws IOException {
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 256; y++) {
            for (int x = 0; x < 256; x++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    static void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
