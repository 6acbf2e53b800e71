/*
 * Stateless formatting helpers for weather display, reached through the INSTANCE singleton. Label
 * tables sit beside the functions that index them: getAqiIndex into AQI_NAMES, beaufortScale into
 * WIND_SCALE_NAMES, binary search over WIND_DEGREE_RANGES into WIND_DIRECTIONS, and clamping into
 * STRENGTH_LABELS. The remaining methods format dates and hours or delegate sky-code lookups to
 * AdEventSender.
 */
package app.weather.display;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class AdDispatcher {

    public static final AdDispatcher INSTANCE = new AdDispatcher();
    /**
     * Nine entries; the first two and last two labels repeat.
     */
    public static final List<String> AQI_LABELS = CollectionsKt.listOf(new String[]{
            "极热", "极热", "很热", "热", "温暖", "凉爽", "冷", "寒冷", "寒冷"});
    public static final List<String> AQI_LEVEL_LABELS = CollectionsKt.listOf(new String[]{"少发", "较易发", "易发", "极易发"});
    /**
     * Twelve entries for strengths 0 to 11. getStrengthLabel clamps any other value to the nearest
     * end.
     */
    public static final List<String> STRENGTH_LABELS = CollectionsKt.listOf(new String[]{
            "无", "很弱", "很弱", "弱", "弱", "中等", "中等", "强", "强", "很强", "很强", "极强"});
    /**
     * Nine ascending ranges whose neighbours share endpoints. They align index by index with
     * WIND_DIRECTIONS, and north sits at both ends so the 0/360 wrap covers 0–15 and 345–360.
     */
    public static final List<ClosedFloatingPointRange<Float>> WIND_DEGREE_RANGES = CollectionsKt.listOf(new ClosedFloatingPointRange[]{
            RangesKt.rangeTo(0.0F, 15.0F), RangesKt.rangeTo(15.0F, 75.0F), RangesKt.rangeTo(75.0F, 105.0F),
            RangesKt.rangeTo(105.0F, 165.0F), RangesKt.rangeTo(165.0F, 195.0F), RangesKt.rangeTo(195.0F, 255.0F),
            RangesKt.rangeTo(255.0F, 285.0F), RangesKt.rangeTo(285.0F, 345.0F), RangesKt.rangeTo(345.0F, 360.0F)});
    public static final List<String> WIND_DIRECTIONS = CollectionsKt.listOf(new String[]{
            "北", "东北", "东", "东南", "南", "西南", "西", "西北", "北"});
    /**
     * Thirteen names for levels 0 to 12, one for each value beaufortScale can return.
     */
    public static final String[] WIND_SCALE_NAMES = {
            "无风", "软风", "轻风", "微风", "和风", "劲风", "强风",
            "疾风", "大风", "烈风", "狂风", "暴风", "飓风"};
    /**
     * Six names for getAqiIndex results 0 to 5. Indexes 4 and 5 share a label, so every AQI from
     * 200 upward reads the same.
     */
    public static final String[] AQI_NAMES = new String[]{
            "优", "良", "轻污染", "中污染", "重污染", "重污染"};

    public final String getAqiLabel(int aqi) {
        return AQI_NAMES[getAqiIndex(aqi)];
    }

    /**
     * Returns the minimum and maximum as strings, for example [3, 7, 1] gives ("1", "7"). An empty
     * list gives ("--", "--").
     */
    public final Pair<String, String> getRange(List<Integer> values) {
        Intrinsics.checkNotNullParameter(values, "raw");
        if (values.isEmpty()) {
            return new Pair<String, String>("--", "--");
        }
        int low = values.get(0);
        int high = low;
        for (int value : values) {
            if (value > high) {
                high = value;
            }
            if (value < low) {
                low = value;
            }
        }
        return new Pair<String, String>(String.valueOf(low), String.valueOf(high));
    }

    public final String getStrengthLabel(int strength) {
        List<String> labels = STRENGTH_LABELS;
        int index = strength;
        if (index < 0) {
            index = 0;
        } else if (index >= labels.size()) {
            // Clamps out-of-range input, for example 15 gives index 11 and -2 gives index 0.
            index = CollectionsKt.getLastIndex(labels);
        }
        return labels.get(index);
    }

    /**
     * With isToday set, offsets -1 to 2 from the current day give yesterday, today, tomorrow or
     * the day after. Otherwise, or for any other offset, the result is the weekday name.
     */
    public final String describeDate(Calendar calendar, boolean isToday) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        Calendar now = Calendar.getInstance();
        if (isToday) {
            int dayOfYear = now.get(6);
            // Field 6 is Calendar.DAY_OF_YEAR. Only the day of year is compared, so 1 January set
            // against 31 December gives an offset near -364 and falls through to the weekday.
            int offset = calendar.get(6) - dayOfYear;
            switch (offset) {
                case -1:
                    return "昨天";
                case 0:
                    return "今天";
                case 1:
                    return "明天";
                case 2:
                    return "后天";
                default:
                    break;
            }
        }
        String result;
        // Field 7 is Calendar.DAY_OF_WEEK, where 1 is Sunday.
        switch (calendar.get(7)) {
            case 1:
                result = "周日";
                break;
            case 2:
                result = "周一";
                break;
            case 3:
                result = "周二";
                break;
            case 4:
                result = "周三";
                break;
            case 5:
                result = "周四";
                break;
            case 6:
                result = "周五";
                break;
            case 7:
                result = "周六";
                break;
            default:
                result = "~";
                break;
        }
        return result;
    }

    public final String getWindLevelName(float speed) {
        // For example 4.0 becomes level 3 and then the fourth name.
        return WIND_SCALE_NAMES[beaufortScale(speed)];
    }

    public final String getWindDirection(float degree) {
        // Binary search over the sorted degree ranges.
        int left = 0;
        // The search relies on the ranges being sorted by start.
        int right = CollectionsKt.getLastIndex(WIND_DEGREE_RANGES);
        while (left <= right) {
            int middle = (left + right) >>> 1;
            ClosedFloatingPointRange<Float> range = WIND_DEGREE_RANGES.get(middle);
            // Tracing 90: middle 4 (165–195) misses, so right becomes 3. Middle 1 (15–75) misses,
            // so left becomes 2. Middle 2 (75–105) contains 90 and gives the east direction plus
            // the wind suffix.
            if (range.contains(degree)) {
                return WIND_DIRECTIONS.get(middle) + "风";
            }
            if (degree < range.getStart().floatValue()) {
                right = middle - 1;
            } else {
                left = middle + 1;
            }
        }
        // Reached for degrees outside 0–360, such as negatives or 400, and for NaN.
        return "N/A";
    }

    public final String getHourLabel(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // "HH" is the 24-hour field, and parsing drops any leading zero, so 09 becomes "9点".
        return Integer.parseInt(formatDate(date, "HH")) + "点";
    }

    public final int getHour(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return Integer.parseInt(formatDate(date, "HH"));
    }

    // Beaufort wind force level for the given speed.
    public final int beaufortScale(float speed) {
        // Each bound is exclusive, so 0.3 gives 1 and 32.7 or more gives 12.
        return speed < 0.3f ? 0
                : speed < 1.6f ? 1
                : speed < 3.4f ? 2
                : speed < 5.5f ? 3
                : speed < 8.0f ? 4
                : speed < 10.8f ? 5
                : speed < 13.9f ? 6
                : speed < 17.2f ? 7
                : speed < 20.8f ? 8
                : speed < 24.5f ? 9
                : speed < 28.5f ? 10
                : speed < 32.7f ? 11 : 12;
    }

    public final int getSkyIconRes(String skyCode) {
        Intrinsics.checkNotNullParameter(skyCode, "skyCode");
        return AdEventSender.iconForSkyCode(skyCode);
    }

    public final String getDateLabel(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        // Passing false always yields the weekday name.
        return describeDate(calendar, false);
    }

    public final int getSkyIndex(String skyCode) {
        Intrinsics.checkNotNullParameter(skyCode, "skyCode");
        return AdEventSender.indexForSkyCode(skyCode);
    }

    @SuppressLint({"SimpleDateFormat"})
    public final String formatDate(Date date, String format) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(format, "format");
        // A new formatter is built on each call, using the default locale and time zone, so no
        // formatter state is shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String formattedDate = simpleDateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "simpleDateFormat.format(date)");
        return formattedDate;
    }

    // Maps an AQI value to an index into AQI_NAMES.
    public final int getAqiIndex(int aqi) {
        // Each bound is exclusive: 49 gives 0, 150 gives 2 and 300 gives 5. Negative values give
        // 0.
        return aqi < 50 ? 0
                : aqi < 100 ? 1
                : aqi < 150 ? 2
                : aqi < 200 ? 3
                : aqi < 300 ? 4 : 5;
    }

}
