/*
 * Stand-in for the weather API server (app/weather/realtime, daily, hourly, minutely), which
 * can't be had. A small HTTP server on 127.0.0.1 that answers the POSTs of
 * app.network.upload.WeatherApi in the envelope that the app parses (code, data, msg around the
 * forecast response), computing each answer from the request: the location (longitude,
 * latitude), the number of steps and the begin time of app.warp.request.model.ChartRequest.
 * Fields that the request leaves out take ChartRequest's defaults (one step, now) and the
 * location 0,0. Not the real service: its figures are a plain model of latitude, hour and day.
 */
package weatherapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public final class WeatherApiServer {

    private static final String[] SKYCONS = {"CLEAR", "PARTLY_CLOUDY", "CLOUDY", "LIGHT_RAIN", "MODERATE_RAIN"};
    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmxxx");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'00:00xxx");

    private final HttpServer server;

    private WeatherApiServer(HttpServer server) {
        this.server = server;
    }

    /** Starts a server on a free port of this machine. */
    public static WeatherApiServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        WeatherApiServer api = new WeatherApiServer(server);
        server.createContext("/app/weather/", api::handle);
        server.start();
        return api;
    }

    /** The base URL that the app's setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject request = body.isBlank() ? new JsonObject() : new Gson().fromJson(body, JsonObject.class);
        String kind = exchange.getRequestURI().getPath().substring("/app/weather/".length());
        int status = 200;
        JsonObject envelope = new JsonObject();
        Query query = new Query(request);
        JsonObject result;
        switch (kind) {
            case "realtime": result = query.realtime(); break;
            case "daily": result = query.daily(); break;
            case "hourly": result = query.hourly(); break;
            case "minutely": result = query.minutely(); break;
            default: result = null;
        }
        if (result == null) {
            status = 404;
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "unknown request " + kind);
        } else {
            envelope.addProperty("code", 1);
            envelope.addProperty("msg", "ok");
            envelope.add("data", query.response(result));
        }
        byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** One request: where, from when, and how many steps. */
    static final class Query {
        final double longitude;
        final double latitude;
        final int steps;
        final long begin;
        final ZoneOffset zone;

        Query(JsonObject request) {
            longitude = number(request, "longitude", 0);
            latitude = number(request, "latitude", 0);
            steps = Math.max(1, (int) number(request, "steps", 1));
            begin = (long) number(request, "begin", System.currentTimeMillis() / 1000);
            zone = ZoneOffset.ofHours((int) Math.max(-12, Math.min(14, Math.round(longitude / 15))));
        }

        private static double number(JsonObject request, String name, double fallback) {
            JsonElement value = request.get(name);
            return value == null || !value.isJsonPrimitive() ? fallback : value.getAsDouble();
        }

        JsonObject response(JsonObject result) {
            JsonObject data = new JsonObject();
            data.addProperty("status", "ok");
            data.addProperty("apiVersion", "v2.6");
            data.addProperty("apiStatus", "active");
            data.addProperty("lang", "zh_CN");
            data.addProperty("unit", "metric");
            data.addProperty("timeZone", zone.getId());
            data.addProperty("serverTime", System.currentTimeMillis() / 1000);
            JsonArray location = new JsonArray();
            location.add(latitude);
            location.add(longitude);
            data.add("location", location);
            data.add("result", result);
            return data;
        }

        OffsetDateTime at(long epochSecond) {
            return Instant.ofEpochSecond(epochSecond).atOffset(zone);
        }

        /** Temperature in degrees C: colder away from the equator, warmest at 15:00 local time. */
        double temperature(long epochSecond) {
            OffsetDateTime time = at(epochSecond);
            double hour = time.getHour() + time.getMinute() / 60.0;
            return round(28 - 0.45 * Math.abs(latitude) + 5 * Math.sin(2 * Math.PI * (hour - 9) / 24));
        }

        /** A stable pseudo-random figure in [0, 1) for this place and the given day or hour. */
        double noise(long slot) {
            double x = Math.sin(latitude * 12.9898 + longitude * 78.233 + slot * 0.618) * 43758.5453;
            return x - Math.floor(x);
        }

        int skyconIndex(long slot) {
            return (int) (noise(slot) * SKYCONS.length);
        }

        String skycon(long epochSecond, long slot) {
            String sky = SKYCONS[skyconIndex(slot)];
            if (sky.startsWith("CLEAR") || sky.startsWith("PARTLY")) {
                int hour = at(epochSecond).getHour();
                return sky + (hour >= 6 && hour < 18 ? "_DAY" : "_NIGHT");
            }
            return sky;
        }

        /** Rain intensity in mm/h, zero unless the sky of that slot is rain. */
        double rain(long slot) {
            int sky = skyconIndex(slot);
            return sky < 3 ? 0 : round((sky - 2) * 1.5 + noise(slot + 7) * 2);
        }

        int probability(long slot) {
            int sky = skyconIndex(slot);
            return sky < 3 ? (int) (noise(slot + 3) * 20) : 60 + (int) (noise(slot + 3) * 40);
        }

        int aqi(long slot) {
            return 20 + (int) ((Math.abs(latitude * 7 + longitude * 3) + noise(slot + 11) * 60) % 180);
        }

        JsonObject realtime() {
            long hourSlot = begin / 3600;
            int aqi = aqi(begin / 86400);
            JsonObject realtime = new JsonObject();
            realtime.addProperty("status", "ok");
            realtime.addProperty("temperature", temperature(begin));
            realtime.addProperty("humidity", round(0.4 + noise(hourSlot + 5) * 0.5));
            realtime.addProperty("cloudrate", round(skyconIndex(hourSlot) / 4.0));
            realtime.addProperty("skycon", skycon(begin, hourSlot));
            realtime.addProperty("visibility", round(30 - skyconIndex(hourSlot) * 5));
            realtime.addProperty("dswrf", round(Math.max(0, temperature(begin) * 20)));
            realtime.add("wind", wind(hourSlot));
            realtime.addProperty("pressure", round(101325 - Math.abs(latitude) * 10));
            realtime.addProperty("apparent_temperature", round(temperature(begin) - 1));
            JsonObject local = new JsonObject();
            local.addProperty("status", "ok");
            local.addProperty("datasource", "radar");
            local.addProperty("intensity", rain(hourSlot));
            JsonObject precipitation = new JsonObject();
            precipitation.add("local", local);
            realtime.add("precipitation", precipitation);
            JsonObject air = new JsonObject();
            air.addProperty("pm25", round(aqi * 0.6));
            air.addProperty("pm10", round(aqi * 0.9));
            air.addProperty("o3", round(aqi * 0.8));
            air.addProperty("so2", round(aqi * 0.1));
            air.addProperty("no2", round(aqi * 0.3));
            air.addProperty("co", round(aqi * 0.01));
            air.add("aqi", pair(aqi, aqi * 1.2));
            JsonObject description = new JsonObject();
            description.addProperty("chn", aqi <= 50 ? "excellent" : aqi <= 100 ? "good" : "polluted");
            description.addProperty("usa", aqi <= 50 ? "good" : aqi <= 100 ? "moderate" : "unhealthy");
            air.add("description", description);
            realtime.add("air_quality", air);
            JsonObject lifeIndex = new JsonObject();
            lifeIndex.add("ultraviolet", index(skyconIndex(hourSlot) < 2 ? 5 : 1, "uv"));
            lifeIndex.add("comfort", index((int) Math.max(0, Math.min(13, temperature(begin) / 3)), "comfort"));
            realtime.add("life_index", lifeIndex);
            JsonObject result = new JsonObject();
            result.add("realtime", realtime);
            result.addProperty("primary", 0);
            return result;
        }

        JsonObject daily() {
            long firstDay = begin / 86400;
            JsonObject daily = new JsonObject();
            daily.addProperty("status", "ok");
            JsonArray skycon = new JsonArray();
            JsonArray temperature = new JsonArray();
            JsonArray precipitation = new JsonArray();
            JsonArray wind = new JsonArray();
            JsonArray humidity = new JsonArray();
            JsonArray visibility = new JsonArray();
            JsonArray aqi = new JsonArray();
            JsonArray ultraviolet = new JsonArray();
            for (int i = 0; i < steps; i++) {
                long day = firstDay + i;
                long noon = day * 86400 + 12 * 3600 - zone.getTotalSeconds();
                String date = at(day * 86400 - zone.getTotalSeconds() + 1).format(DATE);
                double max = temperature(noon + 3 * 3600);
                double min = temperature(noon - 9 * 3600);
                JsonObject sky = dated(date);
                sky.addProperty("value", SKYCONS[skyconIndex(day)] + (skyconIndex(day) < 2 ? "_DAY" : ""));
                skycon.add(sky);
                temperature.add(range(date, max, min));
                JsonObject rain = range(date, rain(day) * 1.5, 0);
                rain.addProperty("probability", probability(day));
                precipitation.add(rain);
                JsonObject w = dated(date);
                w.add("max", wind(day * 24 + 14));
                w.add("min", wind(day * 24 + 4));
                w.add("avg", wind(day * 24 + 9));
                wind.add(w);
                humidity.add(range(date, round(0.5 + noise(day + 5) * 0.4), round(0.3 + noise(day + 5) * 0.2)));
                visibility.add(range(date, 30, round(30 - skyconIndex(day) * 5)));
                int a = aqi(day);
                JsonObject air = dated(date);
                air.add("max", pair(a + 20, (a + 20) * 1.2));
                air.add("min", pair(Math.max(0, a - 20), Math.max(0, a - 20) * 1.2));
                air.add("avg", pair(a, a * 1.2));
                aqi.add(air);
                JsonObject uv = index(skyconIndex(day) < 2 ? 5 : 1, "uv");
                uv.addProperty("date", date);
                ultraviolet.add(uv);
            }
            daily.add("skycon", skycon);
            daily.add("temperature", temperature);
            daily.add("precipitation", precipitation);
            daily.add("wind", wind);
            daily.add("humidity", humidity);
            daily.add("visibility", visibility);
            JsonObject air = new JsonObject();
            air.add("aqi", aqi);
            air.add("pm25", new JsonArray());
            daily.add("air_quality", air);
            JsonObject lifeIndex = new JsonObject();
            lifeIndex.add("ultraviolet", ultraviolet);
            for (String name : new String[]{"comfort", "coldRisk", "dressing", "carWashing"}) {
                lifeIndex.add(name, new JsonArray());
            }
            daily.add("life_index", lifeIndex);
            for (String name : new String[]{"cloudrate", "dswrf", "astro", "pressure", "precipitation_08h_20h",
                    "precipitation_20h_32h", "temperature_08h_20h", "temperature_20h_32h", "wind_08h_20h",
                    "wind_20h_32h", "skycon_08h_20h", "skycon_20h_32h"}) {
                daily.add(name, new JsonArray());
            }
            JsonObject result = new JsonObject();
            result.add("daily", daily);
            result.addProperty("primary", 0);
            return result;
        }

        JsonObject hourly() {
            long firstHour = begin / 3600;
            JsonObject hourly = new JsonObject();
            hourly.addProperty("status", "ok");
            hourly.addProperty("description", probability(firstHour) >= 60 ? "rain ahead" : "no rain ahead");
            JsonArray skycon = new JsonArray();
            JsonArray temperature = new JsonArray();
            JsonArray wind = new JsonArray();
            JsonArray precipitation = new JsonArray();
            JsonArray aqi = new JsonArray();
            for (int i = 0; i < steps; i++) {
                long hour = firstHour + i;
                long second = hour * 3600;
                String datetime = at(second).format(DATETIME);
                JsonObject sky = timed(datetime);
                sky.addProperty("value", skycon(second, hour));
                skycon.add(sky);
                JsonObject temp = timed(datetime);
                temp.addProperty("value", temperature(second));
                temperature.add(temp);
                JsonObject w = wind(hour);
                w.addProperty("datetime", datetime);
                wind.add(w);
                JsonObject rain = timed(datetime);
                rain.addProperty("value", rain(hour));
                rain.addProperty("probability", probability(hour));
                precipitation.add(rain);
                JsonObject air = timed(datetime);
                air.add("value", pair(aqi(hour / 24), aqi(hour / 24) * 1.2));
                aqi.add(air);
            }
            hourly.add("skycon", skycon);
            hourly.add("temperature", temperature);
            hourly.add("wind", wind);
            hourly.add("precipitation", precipitation);
            JsonObject air = new JsonObject();
            air.add("aqi", aqi);
            air.add("pm25", new JsonArray());
            hourly.add("air_quality", air);
            for (String name : new String[]{"humidity", "cloudrate", "pressure", "visibility", "dswrf", "apparent_temperature"}) {
                hourly.add(name, new JsonArray());
            }
            JsonObject result = new JsonObject();
            result.addProperty("forecast_keypoint", hourly.get("description").getAsString());
            result.add("hourly", hourly);
            result.addProperty("primary", 0);
            return result;
        }

        JsonObject minutely() {
            long firstHour = begin / 3600;
            JsonArray precipitation = new JsonArray();
            JsonArray precipitation2h = new JsonArray();
            for (int minute = 0; minute < 120; minute++) {
                double value = rain(firstHour + minute / 60) / 10;
                if (minute < 60) {
                    precipitation.add(value);
                }
                precipitation2h.add(value);
            }
            JsonArray probability = new JsonArray();
            for (int quarter = 0; quarter < 4; quarter++) {
                probability.add(round(probability(firstHour + quarter / 2) / 100.0));
            }
            boolean raining = rain(firstHour) > 0 || rain(firstHour + 1) > 0;
            JsonObject minutely = new JsonObject();
            minutely.addProperty("status", "ok");
            minutely.addProperty("datasource", "radar");
            minutely.addProperty("description", raining ? "rain within two hours" : "no rain within two hours");
            minutely.add("precipitation", precipitation);
            minutely.add("precipitation_2h", precipitation2h);
            minutely.add("probability", probability);
            JsonObject result = new JsonObject();
            result.addProperty("forecast_keypoint", minutely.get("description").getAsString());
            result.add("minutely", minutely);
            result.addProperty("primary", 0);
            return result;
        }

        JsonObject wind(long slot) {
            JsonObject wind = new JsonObject();
            wind.addProperty("speed", round(2 + noise(slot + 13) * 20));
            wind.addProperty("direction", round(noise(slot + 17) * 360));
            return wind;
        }

        static JsonObject pair(double chn, double usa) {
            JsonObject pair = new JsonObject();
            pair.addProperty("chn", round(chn));
            pair.addProperty("usa", round(usa));
            return pair;
        }

        static JsonObject index(int index, String kind) {
            JsonObject note = new JsonObject();
            note.addProperty("index", index);
            note.addProperty("desc", kind + " " + index);
            return note;
        }

        static JsonObject dated(String date) {
            JsonObject entry = new JsonObject();
            entry.addProperty("date", date);
            return entry;
        }

        static JsonObject timed(String datetime) {
            JsonObject entry = new JsonObject();
            entry.addProperty("datetime", datetime);
            return entry;
        }

        static JsonObject range(String date, double max, double min) {
            JsonObject entry = dated(date);
            entry.addProperty("max", round(max));
            entry.addProperty("min", round(min));
            entry.addProperty("avg", round((max + min) / 2));
            return entry;
        }

        static double round(double value) {
            return Math.round(value * 10) / 10.0;
        }
    }
}
