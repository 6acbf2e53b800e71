/*
 * Gson-mapped wind reading with direction and speed, both 0 when absent; WindTimestamp extends it
 * with a time.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;

public class Wind {

    @SerializedName("direction")
    private float direction;

    @SerializedName("speed")
    private float speed;

    public final float getDirection() {
        return direction;
    }

    public final float getSpeed() {
        return speed;
    }

}
