/*
 * Re-exports R.id values under this package so feature code can name views through it. Each
 * constant holds the id of the resource spelled the same way, so a view id renamed in a layout
 * must be renamed here too.
 */
package app.weather.core.feature.ui;

import com.hfandroidhy.jctctsspeed.jj.R;

/** View ids. */
public final class ViewIds {
    /**
     * Constants are kept in ASCII order of name, with capitals before underscores, so a new id
     * goes where its name sorts.
     */
    public static final int air_iv = R.id.air_iv;
    public static final int epoxy_list = R.id.epoxy_list;
    public static final int fragment_weather_future = R.id.fragment_weather_future;
    public static final int guide_iv = R.id.guide_iv;
    public static final int guide_layout = R.id.guide_layout;
    public static final int hight_low_tv = R.id.hight_low_tv;
    public static final int home_top_bar = R.id.home_top_bar;
    public static final int home_top_red_iv = R.id.home_top_red_iv;
    public static final int home_top_setting_iv = R.id.home_top_setting_iv;
    public static final int home_top_share_iv = R.id.home_top_share_iv;
    public static final int ic_weather = R.id.ic_weather;
    public static final int imageView = R.id.imageView;
    public static final int item_red1 = R.id.item_red1;
    public static final int item_red2 = R.id.item_red2;
    public static final int item_red3 = R.id.item_red3;
    public static final int iv1 = R.id.iv1;
    public static final int iv2 = R.id.iv2;
    public static final int iv3 = R.id.iv3;
    public static final int iv_top_ads_left = R.id.iv_top_ads_left;
    public static final int iv_top_ads_right = R.id.iv_top_ads_right;
    public static final int linearLayout = R.id.linearLayout;
    public static final int ll_location = R.id.ll_location;
    public static final int location_iv = R.id.location_iv;
    public static final int lottery_view = R.id.lottery_view;
    public static final int moisture_iv = R.id.moisture_iv;
    public static final int mrhtq_constraintlayout = R.id.mrhtq_constraintlayout;
    public static final int mrhtq_homeItemAdView1 = R.id.mrhtq_homeItemAdView1;
    public static final int mrhtq_homeItemAdView2 = R.id.mrhtq_homeItemAdView2;
    public static final int mrhtq_homeItemDaysView = R.id.mrhtq_homeItemDaysView;
    public static final int mrhtq_homeItemHoursView = R.id.mrhtq_homeItemHoursView;
    public static final int mrhtq_homeItemLifeView = R.id.mrhtq_homeItemLifeView;
    public static final int mrhtq_homeItemRealView = R.id.mrhtq_homeItemRealView;
    public static final int mrhtq_home_cover_view = R.id.mrhtq_home_cover_view;
    public static final int mrhtq_home_news = R.id.mrhtq_home_news;
    public static final int mrhtq_imageview = R.id.mrhtq_imageview;
    public static final int mrhtq_imageview2 = R.id.mrhtq_imageview2;
    public static final int mrhtq_imageview3 = R.id.mrhtq_imageview3;
    public static final int msg = R.id.msg;
    public static final int new_top_layout = R.id.new_top_layout;
    public static final int new_top_layout_iv = R.id.new_top_layout_iv;
    public static final int phone_view = R.id.phone_view;
    public static final int pullCoverLayout = R.id.pullCoverLayout;
    public static final int refreshing = R.id.refreshing;
    public static final int share_iv = R.id.share_iv;
    public static final int time = R.id.time;
    public static final int tool_bar = R.id.tool_bar;
    public static final int topBgView = R.id.topBgView;
    public static final int top_bar = R.id.top_bar;
    public static final int top_inset = R.id.top_inset;
    public static final int view2 = R.id.view2;
    public static final int weatherName = R.id.weatherName;
    public static final int weather_bg = R.id.weather_bg;
    public static final int week = R.id.week;
    public static final int wind_iv = R.id.wind_iv;

    private ViewIds() {
    }
}
