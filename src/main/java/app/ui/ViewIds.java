/*
 * Gathers view ids under one class, each constant holding the value of the R.id field of the same
 * name in the imported R class. Callers can read an id here instead of importing that R class
 * themselves. Because each value is read straight from R, an id that changes in the resources
 * reaches every user of this class with no edit here. The class holds only static ints, so it has
 * no state and needs no call order.
 */
package app.ui;

import com.hfandroidhy.jctctsspeed.jj.R;

/** View ids. */
public final class ViewIds {
    /**
     * Holds the same int as R.id.ad_layout from the same R class, so it matches the id
     * PlaqueAdBinding looks up directly through R.id.ad_layout.
     */
    public static final int ad_layout = R.id.ad_layout;
    public static final int btn_weather_redpacket_complete = R.id.btn_weather_redpacket_complete;
    public static final int btn_weather_redpacket_experience = R.id.btn_weather_redpacket_experience;
    public static final int cityName = R.id.cityName;
    public static final int cl_redpack_title_hint = R.id.cl_redpack_title_hint;
    public static final int cl_weather_redpacket_hint = R.id.cl_weather_redpacket_hint;
    public static final int code_iv = R.id.code_iv;
    public static final int currentCityBtn = R.id.currentCityBtn;
    public static final int desc_tv = R.id.desc_tv;
    public static final int friend_layout = R.id.friend_layout;
    public static final int ic_weather = R.id.ic_weather;
    public static final int icon_iv = R.id.icon_iv;
    public static final int itemTodayRoot = R.id.itemTodayRoot;
    public static final int item_btn = R.id.item_btn;
    public static final int iv_weather_redpacket_close = R.id.iv_weather_redpacket_close;
    public static final int ll_redpacket_area = R.id.ll_redpacket_area;
    public static final int menuDescTv = R.id.menuDescTv;
    public static final int menuIv = R.id.menuIv;
    public static final int menuRecv = R.id.menuRecv;
    public static final int menuTitleTv = R.id.menuTitleTv;
    /**
     * app.ui.common.weather.main.ViewIds also defines mrhtq_adLayout, top_bar and top_inset from
     * this same R class, so both classes give equal ints for those names and either one can be
     * used.
     */
    public static final int mrhtq_adLayout = R.id.mrhtq_adLayout;
    public static final int mrhtq_textview = R.id.mrhtq_textview;
    public static final int mrhtq_titleLayout = R.id.mrhtq_titleLayout;
    public static final int new_top_layout_iv = R.id.new_top_layout_iv;
    public static final int playerView = R.id.playerView;
    public static final int progress_weather_redpacket = R.id.progress_weather_redpacket;
    public static final int share_layout = R.id.share_layout;
    public static final int talk_layout = R.id.talk_layout;
    public static final int temperature = R.id.temperature;
    public static final int time = R.id.time;
    public static final int tips_tv = R.id.tips_tv;
    public static final int title_tv = R.id.title_tv;
    public static final int top_bar = R.id.top_bar;
    public static final int top_inset = R.id.top_inset;
    public static final int tv_hint1 = R.id.tv_hint1;
    public static final int tv_hint2 = R.id.tv_hint2;
    public static final int tv_hint3 = R.id.tv_hint3;
    public static final int tv_unit = R.id.tv_unit;
    public static final int tv_weather_redpacket_hint_title = R.id.tv_weather_redpacket_hint_title;
    public static final int tv_weather_redpacket_num = R.id.tv_weather_redpacket_num;
    public static final int tv_weather_redpacket_num_hint = R.id.tv_weather_redpacket_num_hint;
    public static final int tv_weather_redpacket_title = R.id.tv_weather_redpacket_title;
    public static final int tv_weather_redpacket_withdraw = R.id.tv_weather_redpacket_withdraw;
    public static final int v_interval_line1 = R.id.v_interval_line1;
    public static final int v_interval_line2 = R.id.v_interval_line2;
    public static final int weatherArea = R.id.weatherArea;
    public static final int weatherDesc = R.id.weatherDesc;
    public static final int weatherIcon = R.id.weatherIcon;

    /**
     * The constructor is private, so the class is never instantiated and is reached only through
     * its static fields.
     */
    private ViewIds() {
    }
}
