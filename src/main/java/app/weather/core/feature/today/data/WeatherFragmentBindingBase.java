package app.weather.core.feature.today.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The daily life indexes of a forecast, one list per index.
 */
public final class WeatherFragmentBindingBase {
    @SerializedName("dressing")
    private List<DailyDressingDetail> listA;

    @SerializedName("comfort")
    private List<DailyLifeDetail> listB;

    @SerializedName("ultraviolet")
    private List<LifeIndexDayC> listC;

    @SerializedName("coldRisk")
    private List<DailyColdDetail> listD;

    @SerializedName("carWashing")
    private List<DailyCarWashingDetail> listE;

    public final List<DailyDressingDetail> getListA() {
        return listA;
    }

    public final List<DailyLifeDetail> getListB() {
        return listB;
    }

    public final List<LifeIndexDayC> getListC() {
        return listC;
    }

    public final List<DailyColdDetail> getListD() {
        return listD;
    }

    public final List<DailyCarWashingDetail> getListE() {
        return listE;
    }
}
