// Stand-in: the map service's web API (restapi.amap.com /v3/ip, /v3/geocode/geo,
// /v3/geocode/regeo), answered from CityTable.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Map;

public final class LocalAmapServer extends LocalServer {
    @Override
    protected Answer answer(String path, Map<String, String> query, String clientIp) {
        // Any non-empty key passes here; the real map API also refuses keys it did not issue, with
        // the same INVALID_USER_KEY answer.
        String key = query.get("key");
        if (key == null || key.isEmpty()) {
            JsonObject denied = status("0", "INVALID_USER_KEY", "10001");
            return new Answer(200, denied.toString());
        }
        switch (path) {
            case "/v3/ip":
                return ip(query.containsKey("ip") ? query.get("ip") : clientIp);
            case "/v3/geocode/geo":
                return geocode(query.get("address"));
            case "/v3/geocode/regeo":
                return regeocode(query.get("location"));
            default:
                return new Answer(404, status("0", "UNKNOWN_PATH", "20001").toString());
        }
    }

    private static JsonObject status(String status, String info, String infocode) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("info", info);
        json.addProperty("infocode", infocode);
        return json;
    }

    /** The city of the address, with the rectangle around it; empty fields for an unknown one. */
    private static Answer ip(String ip) {
        JsonObject json = status("1", "OK", "10000");
        CityTable.City city = CityTable.byIp(ip);
        json.addProperty("province", city != null ? city.province : "");
        json.addProperty("city", city != null ? city.name : "");
        json.addProperty("adcode", city != null ? city.adcode : "");
        // The rectangle is a fixed box, 0.25 degrees of longitude and 0.2 of latitude either side
        // of the city's point, not the city's real bounds.
        json.addProperty("rectangle", city != null ? String.format(java.util.Locale.ROOT, "%.6f,%.6f;%.6f,%.6f",
                city.longitude - 0.25, city.latitude - 0.2, city.longitude + 0.25, city.latitude + 0.2) : "");
        return new Answer(200, json.toString());
    }

    /** The matching city as the only geocode; none for an unknown address. */
    private static Answer geocode(String address) {
        if (address == null || address.isEmpty()) {
            return new Answer(400, status("0", "INVALID_PARAMS", "20000").toString());
        }
        JsonObject json = status("1", "OK", "10000");
        JsonArray geocodes = new JsonArray();
        // Only the eight table cities resolve: the first one whose short name the address
        // contains, always at city level.
        CityTable.City city = CityTable.find(address);
        if (city != null) {
            JsonObject geocode = new JsonObject();
            geocode.addProperty("formatted_address", city.province.equals(city.name) ? city.name : city.province + city.name);
            geocode.addProperty("province", city.province);
            geocode.addProperty("city", city.name);
            geocode.addProperty("adcode", city.adcode);
            geocode.addProperty("location", city.location());
            geocode.addProperty("level", "市");
            geocodes.add(geocode);
        }
        json.addProperty("count", String.valueOf(geocodes.size()));
        json.add("geocodes", geocodes);
        return new Answer(200, json.toString());
    }

    /** The address of the nearest city; 400 for a location that is not "lon,lat". */
    private static Answer regeocode(String location) {
        String[] parts = location == null ? new String[0] : location.split(",");
        double longitude;
        double latitude;
        try {
            longitude = Double.parseDouble(parts[0]);
            latitude = Double.parseDouble(parts[1]);
        } catch (RuntimeException e) {
            return new Answer(400, status("0", "INVALID_PARAMS", "20000").toString());
        }
        // Any point gets the nearest table city, however far away, and the township is always
        // empty.
        CityTable.City city = CityTable.nearest(longitude, latitude);
        JsonObject component = new JsonObject();
        component.addProperty("province", city.province);
        component.addProperty("city", city.name);
        component.addProperty("district", city.district);
        component.addProperty("township", "");
        component.addProperty("adcode", city.adcode);
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", city.province.equals(city.name) ? city.name + city.district : city.province + city.name + city.district);
        regeocode.add("addressComponent", component);
        JsonObject json = status("1", "OK", "10000");
        json.add("regeocode", regeocode);
        return new Answer(200, json.toString());
    }
}
