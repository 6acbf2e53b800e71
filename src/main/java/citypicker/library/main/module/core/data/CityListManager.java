/*
 * Parses the city asset once, in the constructor, into three structures: a list sorted by
 * lowercase pinyin, a hot list in file order, and a map from each city to its pinyin used for
 * sorting and search. Index letters, hot cities, lookups and search read these in-memory
 * structures. History is one comma-joined string of names in private SharedPreferences, resolved
 * back to cities by findCity.
 */
package citypicker.library.main.module.core.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import citypicker.library.main.module.core.model.CityModel;

/**
 * The picker's cities, read from the data source (an asset of lines "name,pinyin,province,area
 * code,hot"), sorted by pinyin, plus the history of chosen cities (most recent first).
 */
public class CityListManager {
    private static final String PREFS = "city_picker";
    private static final String KEY_HISTORY = "history";
    /**
     * Upper bound on the names history keeps, the newest included.
     */
    private static final int MAX_HISTORY = 12;

    private final SharedPreferences prefs;
    private final List<CityModel> cities = new ArrayList<>();
    private final List<CityModel> hotCities = new ArrayList<>();
    private final Map<CityModel, String> pinyins = new HashMap<>();

    public CityListManager(Context context, String dataSource) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(dataSource), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(",");
                // Lines starting with "#" and lines with fewer than five comma fields are skipped;
                // extra fields are ignored.
                if (line.startsWith("#") || parts.length < 5) {
                    continue;
                }
                String pinyin = parts[1].trim().toLowerCase(Locale.ROOT);
                // The index letter is the first pinyin letter upper-cased, "beijing" giving "B";
                // an empty pinyin field makes substring throw.
                CityModel city = new CityModel(parts[0].trim(), pinyin.substring(0, 1).toUpperCase(Locale.ROOT),
                        parts[2].trim(), parts[3].trim());
                pinyins.put(city, pinyin);
                cities.add(city);
                // Only a hot field of exactly "1" after trimming counts; the hot list keeps file
                // order, not pinyin order.
                if ("1".equals(parts[4].trim())) {
                    hotCities.add(city);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset makes the constructor fail instead of leaving an empty
            // list.
            throw new IllegalStateException("no city data in " + dataSource, e);
        }
        // Collections.sort is stable, so cities with equal pinyin keep their file order.
        Collections.sort(cities, (a, b) -> pinyins.get(a).compareTo(pinyins.get(b)));
    }

    public List<CityModel> getAllCities() {
        return cities;
    }

    /** "#" (the header) and then each index letter that has cities, in order. */
    public List<String> getIndexNames() {
        List<String> names = new ArrayList<>();
        names.add("#");
        for (CityModel city : cities) {
            if (!names.contains(city.getIndexLetter())) {
                names.add(city.getIndexLetter());
            }
        }
        return names;
    }

    /** Up to count cities of those the data marks hot. */
    public List<CityModel> getHotCities(int count) {
        // A copy of the first count hot cities; count must not be negative, and a count larger
        // than the list gives all of them.
        return new ArrayList<>(hotCities.subList(0, Math.min(count, hotCities.size())));
    }

    /** The cities of these names that the list holds, in the order given. */
    public List<CityModel> getCitiesByNames(String[] names) {
        List<CityModel> found = new ArrayList<>();
        for (String name : names) {
            CityModel city = findCity(name);
            if (city != null) {
                found.add(city);
            }
        }
        return found;
    }

    /** The city of this name, with or without its "市"; null when the list has none. */
    public CityModel findCity(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (CityModel city : cities) {
            // The first match in pinyin order wins; passing "X" also finds a city stored as "X市".
            if (city.getName().equals(name) || city.getName().equals(name + "市")) {
                return city;
            }
        }
        return null;
    }

    /** Cities whose name holds the text or whose pinyin starts with it. */
    public List<CityModel> searchCities(String text) {
        String key = text.trim().toLowerCase(Locale.ROOT);
        List<CityModel> found = new ArrayList<>();
        for (CityModel city : cities) {
            // The text is lower-cased first, so "Bei" matches pinyin beijing; an empty or blank
            // text finds nothing.
            if (!key.isEmpty() && (city.getName().contains(key) || pinyins.get(city).startsWith(key))) {
                found.add(city);
            }
        }
        return found;
    }

    /** Up to count of the cities chosen before, the latest first. */
    public List<CityModel> getHistoryCities(int count) {
        List<CityModel> history = new ArrayList<>();
        // An empty preference splits to one empty name, and names no longer in the list are
        // skipped; count limits only cities found.
        for (String name : prefs.getString(KEY_HISTORY, "").split(",")) {
            CityModel city = findCity(name);
            if (city != null && history.size() < count) {
                history.add(city);
            }
        }
        return history;
    }

    /** Puts the city first in the history, once. */
    public void addHistory(CityModel city) {
        if (city == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        names.add(city.getName());
        for (String name : prefs.getString(KEY_HISTORY, "").split(",")) {
            // Example: history "A,B,C" after adding B becomes "B,A,C"; empty names and the new
            // name's old place are dropped.
            if (!name.isEmpty() && !names.contains(name) && names.size() < MAX_HISTORY) {
                names.add(name);
            }
        }
        // apply writes in the background, but later reads through prefs see the new string at
        // once.
        prefs.edit().putString(KEY_HISTORY, String.join(",", names)).apply();
    }
}
