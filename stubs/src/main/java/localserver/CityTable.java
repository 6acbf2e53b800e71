// Stand-in: the place data of the map and weather services, a small table of cities (name,
// province, district, area code, coordinates, and the IP ranges that lie there).
package localserver;

import java.util.Arrays;
import java.util.List;

public final class CityTable {
    public static final class City {
        public final String name;
        public final String province;
        public final String district;
        public final String adcode;
        public final double longitude;
        public final double latitude;
        /** IPv4 prefixes of the addresses in this city. */
        public final String[] ipPrefixes;

        City(String name, String province, String district, String adcode, double longitude, double latitude, String... ipPrefixes) {
            this.name = name;
            this.province = province;
            this.district = district;
            this.adcode = adcode;
            this.longitude = longitude;
            this.latitude = latitude;
            this.ipPrefixes = ipPrefixes;
        }

        /** The name without its trailing "市", e.g. "北京". */
        public String shortName() {
            return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        }

        /** "lon,lat" with six decimals. */
        public String location() {
            return String.format(java.util.Locale.ROOT, "%.6f,%.6f", longitude, latitude);
        }
    }

    public static final List<City> CITIES = Arrays.asList(
            new City("北京市", "北京市", "东城区", "110101", 116.416357, 39.928353, "127.", "1.202."),
            new City("上海市", "上海市", "黄浦区", "310101", 121.490317, 31.222771, "10.", "101.80."),
            new City("广州市", "广东省", "越秀区", "440104", 113.266887, 23.133306, "192.168.", "113.108."),
            new City("深圳市", "广东省", "福田区", "440304", 114.055036, 22.521530, "119.123."),
            new City("杭州市", "浙江省", "上城区", "330102", 120.169460, 30.242570, "115.192."),
            new City("成都市", "四川省", "锦江区", "510104", 104.083347, 30.656365, "171.221."),
            new City("武汉市", "湖北省", "江岸区", "420102", 114.309525, 30.600491, "27.16."),
            new City("哈尔滨市", "黑龙江省", "道里区", "230102", 126.616934, 45.755794, "1.188."));

    private CityTable() {
    }

    /** The city whose name the text holds ("北京", "北京市", "北京市东城区"), or null. */
    public static City find(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        for (City city : CITIES) {
            if (text.contains(city.shortName())) {
                return city;
            }
        }
        return null;
    }

    /** The city nearest to the point. */
    public static City nearest(double longitude, double latitude) {
        City best = null;
        double bestDistance = Double.MAX_VALUE;
        for (City city : CITIES) {
            double dx = city.longitude - longitude;
            double dy = city.latitude - latitude;
            double distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    /** The city of an IPv4 address, or null. */
    public static City byIp(String ip) {
        for (City city : CITIES) {
            for (String prefix : city.ipPrefixes) {
                if (ip.startsWith(prefix)) {
                    return city;
                }
            }
        }
        return null;
    }
}
