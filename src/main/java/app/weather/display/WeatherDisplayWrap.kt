/*
 * Holds one weather reading prepared for display and maps it to and from JSON through Gson, using
 * short serialized keys on the constructor fields. Gson skips fields marked @Transient, so date,
 * calendar, alert text, icon and day label must be set again after parsing. Three body properties
 * work out their values in their getters: todayDate falls back to the current date when blank,
 * relativeDay follows dayLabel, and weekDayName comes from calendar. The hand-written equals and
 * hashCode compare the same set of fields, and calling them can fill the weekDayName cache.
 */
package app.weather.display

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Because equals, hashCode and toString are declared below, Kotlin keeps them instead of
 * generating its own. The generated copy and component functions still cover only the constructor
 * parameters, so a copy starts with every body property back at its default.
 */
data class WeatherDisplayWrap(
    @SerializedName("tlv") var tempLv: Int = 0,
    @SerializedName("thlv") var tempHighLv: Int = 0,
    @SerializedName("tllv") var tempLowLv: Int = 0,

    @SerializedName("t") var temperature: CharSequence = "",
    @SerializedName("tl") var temperatureLow: CharSequence = "",
    @SerializedName("th") var temperatureHigh: CharSequence = "",
    @SerializedName("wc") var weatherCode: CharSequence = "",
    @SerializedName("wn") var weatherName: CharSequence = "",
    @SerializedName("hu") var humidity: CharSequence = "", //湿度
    @SerializedName("pr") var pressure: CharSequence = "", //气压
    @SerializedName("wd") var windDirect: CharSequence = "", //风向
    @SerializedName("wi") var wind: CharSequence = "", //风力
    @SerializedName("wlv") var windLv: Int = 0, //风力等级
    @SerializedName("uv") var uv: CharSequence = "", //紫外线
    @SerializedName("aqilv") var airQualityLv: Int = 0, //空气质量等级
    @SerializedName("aqi") var airQuality: CharSequence = "", //空气质量AQI
    @SerializedName("vis") var visibility: CharSequence = "", //能见度

    @SerializedName("srt") var sunRiseTime: CharSequence = "", //日出时间
    @SerializedName("sst") var sunSetTime: CharSequence = "", //日落时间
    @Transient var futureAlert: CharSequence = "", //预警
    @Transient var date: Date? = null,
    @Transient var calendar: Calendar? = null,

    @SerializedName("h") var hour: CharSequence = "",
    @SerializedName("d") var day: CharSequence = "",

    @SerializedName("lifeLv") var comfortLv: CharSequence = "", //生活指数等级
    @SerializedName("coldLv") var coldLv: CharSequence = "", //感冒指数等级
    @SerializedName("carWashingLv") var carWashingLv: CharSequence = "", //洗车指数等级
    @SerializedName("dressingLv") var dressingLv: CharSequence = "" //穿衣指数等级
) {
    // Transient and not used by equals or hashCode, so two wraps that differ only in icon compare
    // equal.
    @Transient var weatherIcon: Int = 0

    //为空时取当前日期
    @SerializedName("td")
    var todayDate: CharSequence = ""
        get() {
            // A blank value is replaced with today's date in the default locale, written as year,
            // month and day followed by the short weekday name. The result is stored in the field,
            // so every later read returns that same date.
            if (field.isEmpty()) {
                val format = SimpleDateFormat("yyyy年MM月dd日 E")
                field = format.format(Calendar.getInstance().time)
            }
            return field
        }

    // Only "今天", "明天" or "后天" makes relativeDay true; any other text, including blank, makes it
    // false.
    @Transient var dayLabel = ""

    //每次读取时按 dayLabel 重新计算并缓存
    @Transient
    var relativeDay = false
        get() {
            // Recomputed on every read, so a change to dayLabel shows up at once; the stored field
            // only holds the last result.
            field = when (dayLabel) {
                "今天", "明天", "后天" -> true
                else -> false
            }
            return field
        }
        private set

    //为空时由 calendar 生成
    @Transient
    var weekDayName = ""
        get() {
            // Computed only while the field is blank. With a null calendar it stays blank and is
            // tried again on the next read, so setting calendar later still works.
            if (field.isEmpty()) {
                field = calendar?.let { AdDispatcher.INSTANCE.getDateLabel(it) } ?: ""
            }
            return field
        }
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WeatherDisplayWrap

        if (temperature != other.temperature) return false
        if (temperatureLow != other.temperatureLow) return false
        if (temperatureHigh != other.temperatureHigh) return false
        if (weatherCode != other.weatherCode) return false
        if (weatherName != other.weatherName) return false
        if (humidity != other.humidity) return false
        if (pressure != other.pressure) return false
        if (windDirect != other.windDirect) return false
        if (wind != other.wind) return false
        if (windLv != other.windLv) return false
        if (uv != other.uv) return false
        if (airQualityLv != other.airQualityLv) return false
        if (airQuality != other.airQuality) return false
        if (visibility != other.visibility) return false
        if (sunRiseTime != other.sunRiseTime) return false
        if (sunSetTime != other.sunSetTime) return false
        if (futureAlert != other.futureAlert) return false
        if (date != other.date) return false
        if (calendar != other.calendar) return false
        if (hour != other.hour) return false
        if (day != other.day) return false
        if (comfortLv != other.comfortLv) return false
        if (coldLv != other.coldLv) return false
        // Reading weekDayName and relativeDay here goes through their getters, so an equality
        // check can fill the weekDayName cache and depends on dayLabel. tempLv, tempHighLv,
        // tempLowLv, todayDate and dayLabel themselves are not compared.
        if (weekDayName != other.weekDayName) return false
        if (relativeDay != other.relativeDay) return false
        if (carWashingLv != other.carWashingLv) return false
        if (dressingLv != other.dressingLv) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, using the usual multiply-by-31 chain. Int
        // fields are added directly, and a null date or calendar counts as 0. Any field added to
        // equals must be added here too.
        var result = temperature.hashCode()
        result = 31 * result + temperatureLow.hashCode()
        result = 31 * result + temperatureHigh.hashCode()
        result = 31 * result + weatherCode.hashCode()
        result = 31 * result + weatherName.hashCode()
        result = 31 * result + humidity.hashCode()
        result = 31 * result + pressure.hashCode()
        result = 31 * result + windDirect.hashCode()
        result = 31 * result + wind.hashCode()
        result = 31 * result + windLv
        result = 31 * result + uv.hashCode()
        result = 31 * result + airQualityLv
        result = 31 * result + airQuality.hashCode()
        result = 31 * result + visibility.hashCode()
        result = 31 * result + sunRiseTime.hashCode()
        result = 31 * result + sunSetTime.hashCode()
        result = 31 * result + futureAlert.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (calendar?.hashCode() ?: 0)
        result = 31 * result + hour.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + comfortLv.hashCode()
        result = 31 * result + coldLv.hashCode()
        result = 31 * result + weekDayName.hashCode()
        result = 31 * result + relativeDay.hashCode()
        result = 31 * result + carWashingLv.hashCode()
        result = 31 * result + dressingLv.hashCode()
        return result
    }

    override fun toString(): String {
        // Reads none of the getter-backed body properties, so printing never fills todayDate or
        // weekDayName.
        return "WeatherDisplayWrap(tempLv=$tempLv, tempHighLv=$tempHighLv, tempLowLv=$tempLowLv, temperature=$temperature, temperatureLow=$temperatureLow, temperatureHigh=$temperatureHigh, weatherCode=$weatherCode, weatherName=$weatherName, weatherIcon=$weatherIcon, humidity=$humidity, pressure=$pressure, windDirect=$windDirect, wind=$wind, windLv=$windLv, uv=$uv, airQualityLv=$airQualityLv, airQuality=$airQuality, visibility=$visibility, sunRiseTime=$sunRiseTime, sunSetTime=$sunSetTime, futureAlert=$futureAlert, date=$date, calender=$calendar, hour=$hour, day=$day, comfortLv=$comfortLv, coldLv=$coldLv, carWashingLv=$carWashingLv, dressingLv=$dressingLv)"
    }


}
