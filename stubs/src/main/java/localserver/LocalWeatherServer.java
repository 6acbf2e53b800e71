// Stand-in: the weather service (/v1/realtime, /v1/hourly, /v1/daily?name=&province=&country=).
// Each value is computed from the place (CityTable) and the hour, so the same place and hour
// always give the same weather.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.Clock;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Map;

public final class LocalWeatherServer extends LocalServer {
    public static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmZ");
    private static final String[] SKIES = {"CLEAR", "CLEAR", "PARTLY_CLOUDY", "PARTLY_CLOUDY", "CLOUDY",
            "LIGHT_RAIN", "MODERATE_RAIN", "HEAVY_RAIN", "FOG", "LIGHT_HAZE", "WIND"};

    /** The server's clock; a test may fix it. */
    public volatile Clock clock = Clock.system(ZONE);

    @Override
    protected Answer answer(String path, Map<String, String> query, String clientIp) {
        CityTable.City city = CityTable.find(query.get("name"));
        if (city == null) {
            return new Answer(404, "{\"status\":\"failed\",\"error\":\"unknown place\"}");
        }
        // Cut to the hour in Shanghai time, so every request within one hour gets the same answer.
        ZonedDateTime hour = ZonedDateTime.now(clock).withZoneSameInstant(ZONE).truncatedTo(ChronoUnit.HOURS);
        switch (path) {
            case "/v1/realtime":
                return new Answer(200, realtime(city, hour).toString());
            case "/v1/hourly":
                return new Answer(200, hourly(city, hour).toString());
            case "/v1/daily":
                return new Answer(200, daily(city, hour.truncatedTo(ChronoUnit.DAYS)).toString());
            default:
                return new Answer(404, "{\"status\":\"failed\",\"error\":\"unknown path\"}");
        }
    }

    private static int hash(CityTable.City city, long slot) {
        long h = Long.parseLong(city.adcode) * 1_000_003L + slot;
        h ^= h >>> 17;
        h *= 0x9E3779B97F4A7C15L;
        h ^= h >>> 31;
        return (int) (h & 0x7fffffff);
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** Warmer to the south and in summer, warmest at 15:00 and coldest at 03:00. */
    public static double temperature(CityTable.City city, ZonedDateTime time) {
        // Computed, not observed. For Beijing (latitude 39.93) in mid-July, season is about 1 and
        // mean is about 23.0, which gives 28.0 at 15:00 and 18.0 at 03:00.
        double season = -Math.cos(2 * Math.PI * (time.getDayOfYear() - 15) / 365.0);
        double mean = 22 - 0.6 * (city.latitude - 25) + 10 * season;
        return round1(mean + 5 * Math.sin(2 * Math.PI * (time.getHour() - 9) / 24.0));
    }

    /** The sky code, which changes every six hours; snow instead of rain below 0 degrees. */
    public static String skycon(CityTable.City city, ZonedDateTime time) {
        // Drawn from a hash of the adcode and the six-hour slot since the epoch, so it changes
        // only at 00, 06, 12 and 18 UTC. Clear and partly cloudy come up twice as often as the
        // others.
        String sky = SKIES[hash(city, time.toEpochSecond() / (6 * 3600)) % SKIES.length];
        if (sky.endsWith("_RAIN") && temperature(city, time) < 0) {
            sky = sky.replace("_RAIN", "_SNOW");
        }
        if (sky.equals("CLEAR") || sky.equals("PARTLY_CLOUDY")) {
            sky += time.getHour() >= 6 && time.getHour() < 18 ? "_DAY" : "_NIGHT";
        }
        return sky;
    }

    private static boolean wet(String sky) {
        return sky.endsWith("_RAIN") || sky.endsWith("_SNOW");
    }

    private static JsonObject wind(CityTable.City city, ZonedDateTime time) {
        int h = hash(city, time.toEpochSecond() / 3600 + 7);
        JsonObject wind = new JsonObject();
        wind.addProperty("direction", (double) (h % 360));
        wind.addProperty("speed", (h / 360 % 150) / 10.0);
        return wind;
    }

    private static int aqi(CityTable.City city, ZonedDateTime time) {
        // One value per local day, from 20 to 219.
        return 20 + hash(city, time.toLocalDate().toEpochDay() + 11) % 200;
    }

    private static JsonObject level(int index, String desc) {
        JsonObject item = new JsonObject();
        item.addProperty("index", index);
        item.addProperty("desc", desc);
        return item;
    }

    private static JsonObject uv(CityTable.City city, ZonedDateTime time) {
        String[] words = {"无", "很弱", "很弱", "弱", "弱", "中等", "中等", "强", "强", "很强", "很强", "极强"};
        double sun = Math.max(0, Math.sin(Math.PI * (time.getHour() - 6) / 12.0));
        int index = wet(skycon(city, time)) ? 1 : (int) Math.round(sun * (6 + (40 - city.latitude) / 5));
        index = Math.max(0, Math.min(11, index));
        return level(index, words[index]);
    }

    private static JsonObject comfort(double t) {
        return t < 0 ? level(1, "寒冷") : t < 10 ? level(2, "冷") : t < 18 ? level(3, "凉爽")
                : t < 26 ? level(4, "舒适") : t < 32 ? level(5, "热") : level(6, "闷热");
    }

    private static JsonObject dressing(double t) {
        return t < 5 ? level(1, "寒冷") : t < 15 ? level(2, "冷") : t < 22 ? level(3, "凉爽")
                : t < 28 ? level(4, "舒适") : level(5, "炎热");
    }

    private static JsonObject coldRisk(double t) {
        return t < 5 ? level(3, "易发") : t < 15 ? level(2, "较易发") : level(1, "少发");
    }

    private static JsonObject carWashing(String sky) {
        return wet(sky) ? level(3, "不宜") : level(1, "适宜");
    }

    private static JsonObject realtime(CityTable.City city, ZonedDateTime hour) {
        String sky = skycon(city, hour);
        double t = temperature(city, hour);
        int h = hash(city, hour.toEpochSecond() / 3600);
        JsonObject json = new JsonObject();
        json.addProperty("status", "ok");
        json.addProperty("skycon", sky);
        json.addProperty("temperature", t);
        json.addProperty("humidity", wet(sky) ? 0.92 : 0.3 + (h % 50) / 100.0);
        json.addProperty("cloudrate", sky.startsWith("CLEAR") ? 0.05 : 0.8);
        json.addProperty("dswrf", Math.max(0, round1(800 * Math.sin(Math.PI * (hour.getHour() - 6) / 12.0))));
        json.addProperty("pressure", Math.round(101325 - 12 * (city.latitude - 20) - 40 * (t - 15)));
        json.addProperty("visibility", sky.equals("FOG") || sky.endsWith("_HAZE") ? 2.5 : 10 + h % 20);
        json.addProperty("apparent_temperature", round1(t - (h / 360 % 150) / 30.0));
        json.add("wind", wind(city, hour));
        JsonObject local = new JsonObject();
        local.addProperty("status", "ok");
        local.addProperty("datasource", "radar");
        local.addProperty("intensity", wet(sky) ? 1.5 : 0.0);
        JsonObject nearest = new JsonObject();
        nearest.addProperty("status", "ok");
        nearest.addProperty("distance", wet(sky) ? 0.0 : 40.0);
        nearest.addProperty("intensity", wet(sky) ? 1.5 : 0.0);
        JsonObject precipitation = new JsonObject();
        precipitation.add("local", local);
        precipitation.add("nearest", nearest);
        json.add("precipitation", precipitation);
        int aqi = aqi(city, hour);
        JsonObject aqiIndex = new JsonObject();
        aqiIndex.addProperty("chn", aqi);
        aqiIndex.addProperty("usa", aqi + 10);
        JsonObject description = new JsonObject();
        description.addProperty("chn", aqi < 50 ? "优" : aqi < 100 ? "良" : "污染");
        description.addProperty("usa", aqi < 50 ? "Good" : aqi < 100 ? "Moderate" : "Unhealthy");
        JsonObject air = new JsonObject();
        air.addProperty("pm25", aqi * 0.7);
        air.addProperty("pm10", aqi * 1.1);
        air.addProperty("o3", 40 + aqi % 30);
        air.addProperty("so2", 5);
        air.addProperty("no2", 20 + aqi % 15);
        air.addProperty("co", 0.6);
        air.add("aqi", aqiIndex);
        air.add("description", description);
        json.add("air_quality", air);
        JsonObject life = new JsonObject();
        life.add("ultraviolet", uv(city, hour));
        life.add("comfort", comfort(t));
        life.add("coldRisk", coldRisk(t));
        life.add("dressing", dressing(t));
        life.add("carWashing", carWashing(sky));
        json.add("life_index", life);
        return json;
    }

    private static JsonObject hourly(CityTable.City city, ZonedDateTime from) {
        JsonArray skies = new JsonArray();
        JsonArray winds = new JsonArray();
        JsonArray temperatures = new JsonArray();
        int firstWet = -1;
        for (int i = 0; i < 48; i++) {
            ZonedDateTime time = from.plusHours(i);
            String at = TIME.format(time);
            String sky = skycon(city, time);
            if (firstWet < 0 && i < 24 && wet(sky)) {
                firstWet = i;
            }
            JsonObject skyItem = new JsonObject();
            skyItem.addProperty("datetime", at);
            skyItem.addProperty("value", sky);
            skies.add(skyItem);
            JsonObject wind = wind(city, time);
            wind.addProperty("datetime", at);
            winds.add(wind);
            JsonObject temperature = new JsonObject();
            temperature.addProperty("datetime", at);
            temperature.addProperty("value", temperature(city, time));
            temperatures.add(temperature);
        }
        JsonObject json = new JsonObject();
        json.addProperty("status", "ok");
        json.addProperty("city", city.name);
        // Only the first 24 of the 48 hours count here; wet weather first at hour 3, for example,
        // gives "3小时后有降水".
        json.addProperty("description", firstWet < 0 ? "未来24小时无降水" : firstWet == 0 ? "正在降水" : firstWet + "小时后有降水");
        json.add("skycon", skies);
        json.add("wind", winds);
        json.add("temperature", temperatures);
        return json;
    }

    private static JsonObject dated(String date, String key, JsonObject value) {
        JsonObject item = new JsonObject();
        item.addProperty("date", date);
        item.add(key, value);
        return item;
    }

    private static JsonObject range(String date, double min, double max) {
        JsonObject item = new JsonObject();
        item.addProperty("date", date);
        item.addProperty("max", max);
        item.addProperty("min", min);
        item.addProperty("avg", round1((min + max) / 2));
        return item;
    }

    private static JsonObject daily(CityTable.City city, ZonedDateTime today) {
        String[] skyKeys = {"skycon", "skycon_08h_20h", "skycon_20h_32h"};
        int[] skyHours = {12, 12, 22};
        JsonObject json = new JsonObject();
        json.addProperty("status", "ok");
        JsonArray[] skies = {new JsonArray(), new JsonArray(), new JsonArray()};
        JsonArray temperature = new JsonArray();
        JsonArray wind = new JsonArray();
        JsonArray aqi = new JsonArray();
        JsonArray pm25 = new JsonArray();
        JsonArray astro = new JsonArray();
        JsonArray probability = new JsonArray();
        JsonArray precipitation = new JsonArray();
        String[] lifeKeys = {"dressing", "comfort", "ultraviolet", "coldRisk", "carWashing"};
        JsonArray[] life = {new JsonArray(), new JsonArray(), new JsonArray(), new JsonArray(), new JsonArray()};
        for (int d = 0; d < 15; d++) {
            ZonedDateTime day = today.plusDays(d);
            String date = TIME.format(day);
            for (int k = 0; k < 3; k++) {
                JsonObject item = new JsonObject();
                item.addProperty("date", date);
                item.addProperty("value", skycon(city, day.withHour(skyHours[k])));
                skies[k].add(item);
            }
            double min = temperature(city, day.withHour(3));
            double max = temperature(city, day.withHour(15));
            temperature.add(range(date, min, max));
            wind.add(dated(date, "avg", wind(city, day.withHour(12))));
            JsonObject aqiIndex = new JsonObject();
            aqiIndex.addProperty("chn", aqi(city, day));
            aqiIndex.addProperty("usa", aqi(city, day) + 10);
            aqi.add(dated(date, "avg", aqiIndex));
            JsonObject pm = range(date, aqi(city, day) * 0.5, aqi(city, day) * 0.9);
            pm25.add(pm);
            double season = -Math.cos(2 * Math.PI * (day.getDayOfYear() - 15) / 365.0);
            // A formula, not astronomy. At season 0 the sun rises at 06:00 and sets at 18:30. For
            // Beijing in mid-July the shift is 50 × 1 × 39.93 / 40 ≈ 50 minutes, which gives 05:10
            // and 19:20.
            int sunrise = (int) Math.round(6 * 60 - 50 * season * city.latitude / 40);
            int sunset = (int) Math.round(18 * 60 + 30 + 50 * season * city.latitude / 40);
            JsonObject sun = new JsonObject();
            sun.addProperty("date", date);
            JsonObject rise = new JsonObject();
            rise.addProperty("time", String.format(java.util.Locale.ROOT, "%02d:%02d", sunrise / 60, sunrise % 60));
            JsonObject set = new JsonObject();
            set.addProperty("time", String.format(java.util.Locale.ROOT, "%02d:%02d", sunset / 60, sunset % 60));
            sun.add("sunrise", rise);
            sun.add("sunset", set);
            astro.add(sun);
            String sky = skycon(city, day.withHour(12));
            JsonObject chance = new JsonObject();
            chance.addProperty("date", date);
            chance.addProperty("avg", wet(sky) ? 0.8 : 0.1);
            probability.add(chance);
            JsonObject amount = new JsonObject();
            amount.addProperty("date", date);
            amount.addProperty("value", wet(sky) ? "2.5" : "0.0");
            precipitation.add(amount);
            double mean = (min + max) / 2;
            JsonObject[] levels = {dressing(mean), comfort(mean), uv(city, day.withHour(12)), coldRisk(mean), carWashing(sky)};
            for (int k = 0; k < 5; k++) {
                levels[k].addProperty("date", date);
                life[k].add(levels[k]);
            }
        }
        for (int k = 0; k < 3; k++) {
            json.add(skyKeys[k], skies[k]);
        }
        json.add("temperature", temperature);
        json.add("wind", wind);
        JsonObject air = new JsonObject();
        air.add("aqi", aqi);
        air.add("pm25", pm25);
        json.add("air_quality", air);
        json.add("astro", astro);
        JsonObject lifeIndex = new JsonObject();
        for (int k = 0; k < 5; k++) {
            lifeIndex.add(lifeKeys[k], life[k]);
        }
        json.add("life_index", lifeIndex);
        json.add("precipitation_probability", probability);
        json.add("precipitation", precipitation);
        return json;
    }
}
