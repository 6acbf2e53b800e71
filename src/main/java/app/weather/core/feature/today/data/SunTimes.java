/*
 * Gson model of a day's sunrise and sunset. Both points start empty, so a missing key yields an
 * empty time rather than null.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

/**
 * Sunrise and sunset of a day, each as "HH:mm".
 */
public class SunTimes {
    @SerializedName("sunrise")
    private Point sunrise = new Point();

    @SerializedName("sunset")
    private Point sunset = new Point();

    public final Point getSunrise() {
        return sunrise;
    }

    public final Point getSunset() {
        return sunset;
    }

    /**
     * A time stays "" when its "time" key is missing.
     */
    public static final class Point {
        @SerializedName("time")
        private String time = "";

        public final CharSequence getTime() {
            return time;
        }
    }
}
