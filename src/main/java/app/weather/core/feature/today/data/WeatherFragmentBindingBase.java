/*
 * Gson model of the per-day life indexes: each key holds a list of one-day entries, and the
 * dressing, comfort, cold-risk and car-washing entry classes extend LifeIndex's index types to add
 * a date. No list has a default, so a missing key leaves its getter returning null.
 */
package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The daily life indexes of a forecast, one list per index.
 */
public final class WeatherFragmentBindingBase {
    @SerializedName("dressing")
    private List<DailyDressingDetail> dressing;

    @SerializedName("comfort")
    private List<DailyLifeDetail> comfort;

    @SerializedName("ultraviolet")
    private List<LifeIndexDayC> ultraviolet;

    @SerializedName("coldRisk")
    private List<DailyColdDetail> coldRisk;

    @SerializedName("carWashing")
    private List<DailyCarWashingDetail> carWashing;

    public final List<DailyDressingDetail> getDressing() {
        return dressing;
    }

    public final List<DailyLifeDetail> getComfort() {
        return comfort;
    }

    public final List<LifeIndexDayC> getUltraviolet() {
        return ultraviolet;
    }

    public final List<DailyColdDetail> getColdRisk() {
        return coldRisk;
    }

    public final List<DailyCarWashingDetail> getCarWashing() {
        return carWashing;
    }
}
