/*
 * Re-exposes a fixed set of layout view ids from the app's R.id under the same names, so code in
 * this package can refer to them through one class. Each field holds exactly its R.id value, so an
 * id taken from ViewIds and one taken from R.id compare equal. The private constructor leaves the
 * class as a holder of constants only.
 */
package app.weather.core.feature.main;

import com.hfandroidhy.jctctsspeed.jj.R;

/** View ids. */
public final class ViewIds {
    /**
     * Names keep R.id's spelling, mixed camelCase and snake_case, so renaming an id in a layout
     * breaks the matching line here at compile time.
     */
    public static final int appCompatTextView3 = R.id.appCompatTextView3;
    public static final int awardBtn = R.id.awardBtn;
    public static final int cardView = R.id.cardView;
    public static final int cityArea = R.id.cityArea;
    public static final int cityName = R.id.cityName;
    public static final int cityNameLocating = R.id.cityNameLocating;
    public static final int deleteBtn = R.id.deleteBtn;
    public static final int iv_redpack_main_sunflower_rain = R.id.iv_redpack_main_sunflower_rain;
    public static final int linearLayout = R.id.linearLayout;
    public static final int linearLayout2 = R.id.linearLayout2;
    public static final int ll = R.id.ll;
    public static final int lt_redpack_main_sun = R.id.lt_redpack_main_sun;
    public static final int lt_redpack_main_sunflower_rain_click = R.id.lt_redpack_main_sunflower_rain_click;
    public static final int lt_redpack_main_sunflower_sunny = R.id.lt_redpack_main_sunflower_sunny;
    public static final int lt_redpack_main_sunflower_sunny_click = R.id.lt_redpack_main_sunflower_sunny_click;
    public static final int money_iv = R.id.money_iv;
    public static final int mrhtq_adLayout = R.id.mrhtq_adLayout;
    public static final int playerView = R.id.playerView;
    public static final int rl_sunflower_holder = R.id.rl_sunflower_holder;
    public static final int top_bar = R.id.top_bar;
    public static final int top_inset = R.id.top_inset;
    public static final int weather_city = R.id.weather_city;
    public static final int weather_high_low = R.id.weather_high_low;
    public static final int weather_iv = R.id.weather_iv;
    public static final int weather_temperature = R.id.weather_temperature;
    public static final int weather_time = R.id.weather_time;
    public static final int weather_tips = R.id.weather_tips;
    public static final int weather_tq = R.id.weather_tq;
    public static final int withdrawBtn = R.id.withdrawBtn;

    /**
     * No instances are made; only the constants are read.
     */
    private ViewIds() {
    }
}
