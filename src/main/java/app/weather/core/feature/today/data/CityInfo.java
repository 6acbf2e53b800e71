/*
 * Holds one place as a serializable value: names for display and lookup, an area code, and
 * optional coordinates, with every text field starting non-null. getCity fills a missing city from
 * the name. hasLocation tells set coordinates apart from the 0.0 defaults. getSearchKey joins the
 * name parts into one lookup string without repeats.
 */
package app.weather.core.feature.today.data;

import java.io.Serializable;

/**
 * A place the weather is shown for: its name, the city and province it lies in, its area code
 * (cityNum) and, once known, its coordinates.
 */
public class CityInfo implements Serializable {
    private String name = "";
    private String city = "";
    private String province = "";
    /**
     * Defaults to China (中国) unless setCountry changes it; like the other setters, it stores null
     * as given.
     */
    private String country = "中国";
    private String cityNum = "";
    /**
     * Both coordinates stay 0.0 until set, which is what hasLocation relies on.
     */
    private double latitude;
    private double longitude;

    public CityInfo() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name shown for the place. */
    public String getCityName() {
        return name;
    }

    /** The city the place belongs to; the place's own name when that is unknown. */
    public String getCity() {
        // Null and empty are treated alike: for example, city "" with name "Pudong" returns
        // "Pudong".
        return city == null || city.isEmpty() ? name : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCityNum() {
        return cityNum;
    }

    public void setCityNum(String cityNum) {
        this.cityNum = cityNum;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Coordinates are known once either of them is set. */
    public boolean hasLocation() {
        // A place set to exactly 0.0, 0.0 therefore reports false; either value being non-zero is
        // enough for true.
        return latitude != 0.0 || longitude != 0.0;
    }

    /** The text a geocoder looks the place up by: province, city and name, each once. */
    public String getSearchKey() {
        StringBuilder key = new StringBuilder();
        for (String part : new String[]{province, city, name}) {
            // Skips null, empty, and any part already present in the key as text. For example,
            // province "Beijing", city "Beijing" and name "Haidian" give "BeijingHaidian"; a name
            // contained in an earlier part is dropped too.
            if (part != null && !part.isEmpty() && key.indexOf(part) < 0) {
                key.append(part);
            }
        }
        return key.toString();
    }

    @Override
    public String toString() {
        return "CityInfo(" + name + ", " + city + ", " + province + ", " + cityNum + ", " + latitude + ", " + longitude + ")";
    }
}
