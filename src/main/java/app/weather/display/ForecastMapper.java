/*
 * Turns forecast payloads into WeatherDisplayWrap beans with rounded numbers, text labels and
 * parsed dates, ready for display. mapForecast walks the positions of the main datetime list and
 * builds three parallel lists, one bean per position each from mapDayItem and from mapDayEntry for
 * the hourly and daily datetime lists. mapHourlyForecast does the same for hourly data through
 * mapHourEntry, and mapCurrent maps one current-conditions snapshot. Each per-position mapper
 * reads several lists at one shared index, so those lists must line up and be at least as long as
 * the list that sets the loop count. The three formatter fields are shared by all calls, so every
 * use of a date formatter locks on that formatter.
 */
package app.weather.display;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.weather.core.feature.today.data.WindTimestamp;
import app.weather.core.feature.today.data.FloatRecordA;
import app.weather.core.feature.today.data.WeatherNow;
import app.weather.core.feature.today.data.FloatRecordB;
import app.weather.core.feature.today.data.LifeIndexDayC;
import app.weather.core.feature.today.data.Wind;
import app.weather.core.feature.today.data.ForecastData;
import app.weather.core.feature.today.data.LifeIndex;
import app.weather.core.feature.today.data.WeatherFragmentBindingBase;
import app.weather.core.feature.today.data.WeatherIconMapper;
import app.weather.core.feature.today.data.HourlyMeasure;
import app.weather.core.feature.today.data.AirQuality.AqiIndex;
import app.weather.core.feature.today.data.AqiResult;
import app.weather.core.feature.today.data.AqiEntry;
import app.weather.core.feature.today.data.SunTimes;
import app.weather.core.feature.today.data.SunTimesEntry;
import app.weather.core.feature.today.data.DailyLifeDetail;
import app.weather.core.feature.today.data.DailyColdDetail;
import app.weather.core.feature.today.data.DailyDressingDetail;
import app.weather.core.feature.today.data.DailyCarWashingDetail;
import app.weather.core.feature.today.series.data.TimedMeasure;
import app.weather.core.feature.today.series.data.TimedValue;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/** 将天气数据转为界面显示用的结构。 */
public final class ForecastMapper {

    /**
     * Keeps at most one fraction digit and drops a trailing zero, so 101.0 prints as "101" and
     * 101.325 as "101.3"; mapCurrent uses it for pressure.
     */
    public final DecimalFormat numberFormat = new DecimalFormat("#.#");

    /**
     * Parses every timestamp string in this class. SimpleDateFormat is not thread-safe, so each
     * parse runs inside a synchronized block on this instance.
     */
    public final SimpleDateFormat isoDateFormat =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");

    /**
     * Formats the month/day label of a daily item, for example "03/07"; it is locked like the
     * parser because it is shared the same way.
     */
    public final SimpleDateFormat dayShortDateFormat = new SimpleDateFormat("MM/dd");

    public final String intToString(int value) {
        return String.valueOf(value);
    }

    public final ForecastLists mapForecast(ForecastData raw) {
        // The loop count comes only from getDatetimes(); if that list is null the count stays 0
        // and all three result lists come back empty rather than failing.
        int size = 0;
        Intrinsics.checkNotNullParameter(raw, "raw");
        final ForecastLists lists = new ForecastLists();
        final List<TimedValue<String>> dateList = raw.getDatetimes();
        if (dateList != null) {
            size = dateList.size();
        }
        // Each list is presized to the same count, and position i in all three lists describes the
        // same forecast slot.
        final ArrayList<WeatherDisplayWrap> dayList = new ArrayList<>(size);
        final ArrayList<WeatherDisplayWrap> hourlyList = new ArrayList<>(size);
        final ArrayList<WeatherDisplayWrap> dailyList = new ArrayList<>(size);
        // The lists are attached before they are filled, so the holder ends up with the filled
        // instances without a second assignment.
        lists.setItems(dayList);
        lists.setHourlyItems(hourlyList);
        lists.setDailyItems(dailyList);
        int i = 0;
        // Each pass indexes the hourly and daily datetime lists and the lists read by mapDayItem
        // at i, so any of them shorter than getDatetimes() makes the get throw an
        // IndexOutOfBoundsException.
        while (i < size) {
            dayList.add(mapDayItem(raw, i));
            // The hourly entries come from getHourlyDatetimes(), the daily ones from
            // getDailyDatetimes().
            hourlyList.add(mapDayEntry(raw, false, i));
            dailyList.add(mapDayEntry(raw, true, i));
            i++;
        }
        // The raw payload is stored next to the mapped lists.
        lists.setValue(raw);
        return lists;
    }

    /**
     * The flag only picks which datetime list is read: true selects the daily list, false the
     * hourly one. Only the day, date, calendar and weather code and name are filled, and unlike
     * mapDayItem the day is the raw timestamp string, not a short month/day label.
     */
    public final WeatherDisplayWrap mapDayEntry(ForecastData forecast, boolean useFirstList, int index) {
        try {
            List<TimedValue<String>> list;
            if (useFirstList) {
                list = forecast.getDailyDatetimes();
            } else {
                list = forecast.getHourlyDatetimes();
            }
            // A null chosen list fails here with a NullPointerException, which the catch below
            // rethrows unchanged.
            Intrinsics.checkNotNull(list);
            WeatherDisplayWrap bean = new WeatherDisplayWrap();
            TimedValue<String> timedValue = list.get(index);
            bean.setDay(timedValue.getTime());
            Date parse;
            synchronized (this.isoDateFormat) {
                // A string that does not match the pattern throws ParseException, a checked
                // exception; the surrounding catch lets it escape through sneakyThrow without a
                // throws clause.
                parse = this.isoDateFormat.parse(timedValue.getTime());
            }
            bean.setDate(parse);
            // The calendar is a fresh instance in the default time zone, set to the parsed
            // instant, so fields read from it later are local time.
            Calendar itemCalendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(itemCalendar, "it");
            Date date = bean.getDate();
            Intrinsics.checkNotNull(date);
            itemCalendar.setTimeInMillis(date.getTime());
            Unit unit = Unit.INSTANCE;
            bean.setCalendar(itemCalendar);
            Object code = timedValue.getValue();
            Intrinsics.checkNotNull(code);
            bean.setWeatherCode((CharSequence) code);
            WeatherIconMapper.SkyconMapper skyconMapper = WeatherIconMapper.INSTANCE;
            Object value = timedValue.getValue();
            Intrinsics.checkNotNull(value);
            // The same weather code is stored raw and also turned into a display name through the
            // skycon mapper.
            bean.setWeatherName(skyconMapper.getName((String) value));
            return bean;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Skycons, winds and temperatures are all read at the same index, so a position fills one
     * hourly bean only when all three lists reach that index.
     */
    public final WeatherDisplayWrap mapHourEntry(RawHourlyForecast raw, int index) {
        try {
            Intrinsics.checkNotNullParameter(raw, "raw");
            WeatherDisplayWrap bean = new WeatherDisplayWrap();
            List<TimedMeasure<String>> list = raw.getSkycons();
            Intrinsics.checkNotNull(list);
            TimedMeasure<String> timedMeasure = list.get(index);
            Date parse;
            synchronized (this.isoDateFormat) {
                parse = this.isoDateFormat.parse(timedMeasure.getTime());
            }
            bean.setDate(parse);
            Calendar itemCalendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(itemCalendar, "it");
            Date date = bean.getDate();
            Intrinsics.checkNotNull(date);
            itemCalendar.setTimeInMillis(date.getTime());
            Unit unit = Unit.INSTANCE;
            bean.setCalendar(itemCalendar);
            Calendar calendar = bean.getCalendar();
            Intrinsics.checkNotNull(calendar);
            // Field 11 is Calendar.HOUR_OF_DAY, 0 to 23 in local time.
            int hour = calendar.get(11);
            // The minutes are dropped and the hour is not zero-padded: 14:30 gives "14:00" and
            // 09:15 gives "9:00".
            bean.setHour(hour + ":00");
            Object code = timedMeasure.getValue();
            Intrinsics.checkNotNull(code);
            bean.setWeatherCode((CharSequence) code);
            WeatherIconMapper.SkyconMapper skyconMapper = WeatherIconMapper.INSTANCE;
            Object value = timedMeasure.getValue();
            Intrinsics.checkNotNull(value);
            bean.setWeatherName(skyconMapper.getName((String) value));
            List<WindTimestamp> list2 = raw.getWinds();
            Intrinsics.checkNotNull(list2);
            Wind wind = (WindTimestamp) list2.get(index);
            AdDispatcher weatherFormat = AdDispatcher.INSTANCE;
            // Direction, Beaufort level and level name all come from the same wind entry, so they
            // always describe one reading.
            bean.setWindDirect(weatherFormat.getWindDirection(wind.getDirection()));
            bean.setWindLv(weatherFormat.beaufortScale(wind.getSpeed()));
            bean.setWind(weatherFormat.getWindLevelName(wind.getSpeed()));
            List<TimedMeasure<Float>> list3 = raw.getTemperatures();
            Intrinsics.checkNotNull(list3);
            Object value2 = list3.get(index).getValue();
            Intrinsics.checkNotNull(value2);
            // The temperature is rounded to the nearest whole degree, so 23.6 gives 24 and the
            // string "24"; the number and the string are kept together in the bean.
            int roundToInt = MathKt.roundToInt(((Number) value2).floatValue());
            bean.setTempLv(roundToInt);
            bean.setTemperature(intToString(bean.getTempLv()));
            return bean;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The item count comes only from the skycon list; a null list gives an empty result, and
     * shorter wind or temperature lists make mapHourEntry throw.
     */
    public final CityHolder mapHourlyForecast(RawHourlyForecast raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        final CityHolder cityHolder = new CityHolder();
        List<TimedMeasure<String>> list = raw.getSkycons();
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        ArrayList<WeatherDisplayWrap> arrayList = new ArrayList<>(size);
        cityHolder.setItems(arrayList);
        int i = 0;
        while (i < size) {
            arrayList.add(mapHourEntry(raw, i));
            i++;
        }
        // The raw payload is kept with the mapped items, as in mapForecast.
        cityHolder.setValue(raw);
        return cityHolder;
    }

    /**
     * Unlike the per-index mappers this one has no try/catch, since nothing in it parses a date.
     */
    public final WeatherDisplayWrap mapCurrent(WeatherNow raw) {
        Intrinsics.checkNotNullParameter(raw, "raw");
        WeatherDisplayWrap weatherInfo = new WeatherDisplayWrap();
        weatherInfo.setTempLv(MathKt.roundToInt(raw.getTemperature()));
        weatherInfo.setTemperature(intToString(weatherInfo.getTempLv()));
        weatherInfo.setWeatherCode(raw.getSkycon());
        weatherInfo.setWeatherName(raw.getSkyconDescription());
        // Humidity arrives as a fraction and becomes a whole percentage, so 0.634 gives 63.4,
        // rounded to "63%".
        weatherInfo.setHumidity(String.valueOf(MathKt.roundToInt(raw.getHumidity() * 100)) + "%");
        // Dividing by 1000 and formatting with one fraction digit turns 101325 into "101.3kPa".
        weatherInfo.setPressure(this.numberFormat.format(raw.getPressure() / 1000.0f) + "kPa");
        AdDispatcher weatherFormat = AdDispatcher.INSTANCE;
        weatherInfo.setWindDirect(weatherFormat.getWindDirection(raw.getWind().getDirection()));
        weatherInfo.setWindLv(weatherFormat.beaufortScale(raw.getWind().getSpeed()));
        weatherInfo.setWind(weatherFormat.getWindLevelName(raw.getWind().getSpeed()));
        weatherInfo.setVisibility(String.valueOf(raw.getVisibility()));
        AqiIndex aqi = raw.getAirQuality().getAqi();
        // A missing AQI index gives level 0, and the label is then still looked up for 0 rather
        // than left empty.
        int airQualityLv = aqi != null ? MathKt.roundToInt(aqi.getChn()) : 0;
        weatherInfo.setAirQualityLv(airQualityLv);
        weatherInfo.setAirQuality(weatherFormat.getAqiLabel(weatherInfo.getAirQualityLv()));
        weatherInfo.setUv(weatherFormat.getStrengthLabel(raw.getLifeIndex().getUv().getLevel()));
        // Each of the four life-index texts falls back to an empty string when it is null, so the
        // bean never holds null for them.
        String text = raw.getLifeIndex().getLife().getText();
        if (text == null) {
            text = "";
        }
        weatherInfo.setComfortLv(text);
        String text2 = raw.getLifeIndex().getCold().getText();
        if (text2 == null) {
            text2 = "";
        }
        weatherInfo.setColdLv(text2);
        String text3 = raw.getLifeIndex().getDressing().getText();
        if (text3 == null) {
            text3 = "";
        }
        weatherInfo.setDressingLv(text3);
        String text4 = raw.getLifeIndex().getCarWashing().getText();
        if (text4 == null) {
            text4 = "";
        }
        weatherInfo.setCarWashingLv(text4);
        return weatherInfo;
    }

    /**
     * Builds the full daily bean. Temperatures, wind, datetimes and sun times are required at this
     * index, while AQI, life indexes and precipitation probability are optional and leave fields
     * at their defaults or empty strings when absent.
     */
    public final WeatherDisplayWrap mapDayItem(ForecastData forecast, int index) {
        try {
            String day;
            WeatherDisplayWrap weatherInfo = new WeatherDisplayWrap();
            List<FloatRecordB> list = forecast.getHourlyTemperatures();
            Intrinsics.checkNotNull(list);
            FloatRecordB ftemp = list.get(index);
            Object low = ftemp.getLow();
            Intrinsics.checkNotNull(low);
            // Low and high are rounded separately, so 12.5 and 21.4 give 13 and 21.
            int roundToInt = MathKt.roundToInt(((Number) low).floatValue());
            weatherInfo.setTempLowLv(roundToInt);
            Object high = ftemp.getHigh();
            Intrinsics.checkNotNull(high);
            int roundToInt2 = MathKt.roundToInt(((Number) high).floatValue());
            weatherInfo.setTempHighLv(roundToInt2);
            weatherInfo.setTemperatureLow(intToString(weatherInfo.getTempLowLv()));
            weatherInfo.setTemperatureHigh(intToString(weatherInfo.getTempHighLv()));
            List<HourlyMeasure> list2 = forecast.getHourlyMeasures();
            Intrinsics.checkNotNull(list2);
            HourlyMeasure favg = list2.get(index);
            Object value = favg.getValue();
            Intrinsics.checkNotNull(value);
            // The averaged wind value supplies both speed and direction for the day's wind level,
            // name and direction.
            float speed = ((Wind) value).getSpeed();
            AdDispatcher weatherFormat = AdDispatcher.INSTANCE;
            weatherInfo.setWind(weatherFormat.getWindLevelName(speed));
            weatherInfo.setWindLv(weatherFormat.beaufortScale(speed));
            Object value2 = favg.getValue();
            Intrinsics.checkNotNull(value2);
            weatherInfo.setWindDirect(weatherFormat.getWindDirection(((Wind) value2).getDirection()));
            // AQI is skipped without error when the result or its list is null; air quality is
            // then left unset rather than set to 0 as in mapCurrent.
            AqiResult aqiBean = forecast.getAqiResult();
            if (aqiBean != null) {
                List<AqiEntry> list3 = aqiBean.getAqiList();
                if (list3 != null) {
                    Intrinsics.checkNotNull(list3);
                    AqiEntry aqiEntry = list3.get(index);
                    Object value3 = aqiEntry.getValue();
                    Intrinsics.checkNotNull(value3);
                    int roundToInt3 = MathKt.roundToInt(((AqiIndex) value3).getChn());
                    weatherInfo.setAirQualityLv(roundToInt3);
                    weatherInfo.setAirQuality(weatherFormat.getAqiLabel(weatherInfo.getAirQualityLv()));
                }
            }
            // The datetime entry at this index supplies the date, the short day label, the
            // calendar and the weather code and name.
            List<TimedValue<String>> list4 = forecast.getDatetimes();
            Intrinsics.checkNotNull(list4);
            TimedValue<String> timedValue = list4.get(index);
            Date parse;
            synchronized (this.isoDateFormat) {
                parse = this.isoDateFormat.parse(timedValue.getTime());
            }
            weatherInfo.setDate(parse);
            // The label is formatted from the date just parsed, so it follows the default time
            // zone.
            synchronized (this.dayShortDateFormat) {
                day = this.dayShortDateFormat.format(weatherInfo.getDate());
            }
            Intrinsics.checkNotNullExpressionValue(day, "synchronized(dayShortDat\u2026t(date)\n                }");
            weatherInfo.setDay(day);
            Calendar itemCalendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(itemCalendar, "it");
            Date date = weatherInfo.getDate();
            Intrinsics.checkNotNull(date);
            itemCalendar.setTimeInMillis(date.getTime());
            Unit unit = Unit.INSTANCE;
            weatherInfo.setCalendar(itemCalendar);
            Object value4 = timedValue.getValue();
            Intrinsics.checkNotNull(value4);
            weatherInfo.setWeatherCode((CharSequence) value4);
            WeatherIconMapper.SkyconMapper skyconMapper = WeatherIconMapper.INSTANCE;
            Object value5 = timedValue.getValue();
            Intrinsics.checkNotNull(value5);
            weatherInfo.setWeatherName(skyconMapper.getName((String) value5));
            List<SunTimesEntry> list5 = forecast.getSunTimes();
            Intrinsics.checkNotNull(list5);
            SunTimes sunTimes = list5.get(index);
            // A null entry at this index skips sunrise and sunset, but a null list has already
            // failed at the check above.
            if (sunTimes != null) {
                weatherInfo.setSunRiseTime(sunTimes.getSunrise().getTime());
                weatherInfo.setSunSetTime(sunTimes.getSunset().getTime());
            }
            WeatherFragmentBindingBase detail = forecast.getLifeIndexes();
            List<LifeIndexDayC> uv;
            LifeIndex.UvItem uVLeveLDetailsList = null;
            String text;
            // Each life-index field walks the container, the list, the entry and the text, and
            // falls back to "" at the first null; a list shorter than index still throws on get.
            weatherInfo.setUv((detail == null || (uv = detail.getUltraviolet()) == null || (uVLeveLDetailsList = uv.get(index)) == null || (text = uVLeveLDetailsList.getText()) == null) ? "" : text);
            WeatherFragmentBindingBase detail2 = forecast.getLifeIndexes();
            List<DailyLifeDetail> listDetailB;
            LifeIndex.LifeItem lifeItem;
            String text2;
            weatherInfo.setComfortLv((detail2 == null || (listDetailB = detail2.getComfort()) == null || (lifeItem = listDetailB.get(index)) == null || (text2 = lifeItem.getText()) == null) ? "" : text2);
            WeatherFragmentBindingBase detail3 = forecast.getLifeIndexes();
            List<DailyColdDetail> listDetailC;
            LifeIndex.ColdItem coldItem;
            String text3;
            weatherInfo.setColdLv((detail3 == null || (listDetailC = detail3.getColdRisk()) == null || (coldItem = listDetailC.get(index)) == null || (text3 = coldItem.getText()) == null) ? "" : text3);
            WeatherFragmentBindingBase detail4 = forecast.getLifeIndexes();
            List<DailyDressingDetail> listDetailD;
            LifeIndex.DressingItem dressingItem;
            String text4;
            weatherInfo.setDressingLv((detail4 == null || (listDetailD = detail4.getDressing()) == null || (dressingItem = listDetailD.get(index)) == null || (text4 = dressingItem.getText()) == null) ? "" : text4);
            WeatherFragmentBindingBase detail5 = forecast.getLifeIndexes();
            List<DailyCarWashingDetail> listDetail;
            LifeIndex.CarWashingItem carWashingItem;
            String text5;
            weatherInfo.setCarWashingLv((detail5 == null || (listDetail = detail5.getCarWashing()) == null || (carWashingItem = listDetail.get(index)) == null || (text5 = carWashingItem.getText()) == null) ? "" : text5);
            // 前三天显示相对日期，其余显示星期
            weatherInfo.setDayLabel(index != 0 ? index != 1 ? index != 2 ? weatherInfo.getWeekDayName() : "\u540e\u5929" : "\u660e\u5929" : "\u4eca\u5929");
            // The precipitation probability is stored in the humidity field as a whole percentage:
            // 0.35 gives "35%". Any null along the way leaves humidity unset.
            List<FloatRecordA> list6 = forecast.getPrecipProbabilities();
            if (list6 != null) {
                FloatRecordA events = list6.get(index);
                if (events != null) {
                    Float f = (Float) events.getValue();
                    if (f != null) {
                        int roundToInt4 = MathKt.roundToInt(f.floatValue() * 100);
                        weatherInfo.setHumidity(String.valueOf(roundToInt4) + "%");
                    }
                }
            }
            return weatherInfo;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 抛出受检异常（如 ParseException）而无需在方法签名中声明
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, leave as itself. The method never
        // returns normally; its RuntimeException return type only lets callers write throw
        // sneakyThrow(t) so the compiler sees the catch block end.
        throw (T) thrown;
    }
}
