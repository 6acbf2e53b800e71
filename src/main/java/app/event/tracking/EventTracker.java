/*
 * Sends fixed analytics event names through the shared Analytics.instance tracker. Each method
 * takes no arguments, reports exactly one hard-coded event name, and returns nothing. The class
 * holds no state of its own, so call order does not matter and each call reports one event. The
 * events fall into groups for withdrawal and popup taps, today-page taps, activity entry taps,
 * location permission prompts, and list or red-rain interactions.
 */
package app.event.tracking;

import com.analytics.core.stats.Analytics;

public final class EventTracker {

    /**
     * Shared instance for callers. No fields are kept, so any instance would report identically.
     */
    public static final app.event.tracking.EventTracker instance = new app.event.tracking.EventTracker();

    /**
     * The event string is the only thing that identifies the report, so editing a literal changes
     * the name sent for that action. Names in this block share the "Z_red_" prefix.
     */
    public final void trackWithdrawalClick() {
        Analytics.instance.track("Z_red_withdrawal_click");
    }

    public final void trackPopupCloseClick() {
        Analytics.instance.track("Z_red_popup_close_click");
    }

    public final void trackRedRedClick() {
        Analytics.instance.track("Z_red_red_click");
    }

    public final void trackPopupVideoClick() {
        Analytics.instance.track("Z_red_popup_video_click");
    }

    public final void trackPopupCloseAdSuccess() {
        Analytics.instance.track("Z_red_popup_close_adsuccess");
    }

    public final void trackWithdrawalImmClick() {
        Analytics.instance.track("Z_red_withdrawal_imm_click");
    }

    public final void trackRuleClick() {
        Analytics.instance.track("Z_red_rule_click");
    }

    public final void trackWithdrawalButton1Click() {
        Analytics.instance.track("Z_red_withdrawal_button1_click");
    }

    public final void trackWithdrawalButton2Click() {
        Analytics.instance.track("Z_red_withdrawal_button2_click");
    }

    /**
     * Today-page events use a "Z_today_" or "Z_weather_" prefix instead of the red prefix.
     */
    public final void trackTodayRedClick() {
        Analytics.instance.track("Z_today_red_click");
    }

    public final void trackTodayCityClick() {
        Analytics.instance.track("Z_today_city_click");
    }

    public final void trackWeatherListenClick() {
        Analytics.instance.track("Z_weather_listen_click");
    }

    public final void trackTodayShare() {
        Analytics.instance.track("Z_today_share_click");
    }

    /**
     * One event per activity entry; each entry point needs its own method so the reported names
     * stay distinct.
     */
    public final void trackActivitySignClick() {
        Analytics.instance.track("Z_red_activity_sign_click");
    }

    public final void trackActivityGuagualeClick() {
        Analytics.instance.track("Z_red_activity_guaguale_click");
    }

    public final void trackActivityVideoClick() {
        Analytics.instance.track("Z_red_activity_video_click");
    }

    public final void trackActivityIdiomClick() {
        Analytics.instance.track("Z_red_activity_idiom_click");
    }

    public final void trackActivityTurntableClick() {
        Analytics.instance.track("Z_red_activity_turntable_click");
    }

    /**
     * Location events keep the in-app prompt ("Z_locate_req") and the system prompt
     * ("Z_locate_sys_req") apart, each with a matching open-click event.
     */
    public final void trackLocateReq() {
        Analytics.instance.track("Z_locate_req");
    }

    public final void trackLocateReqOpenClick() {
        Analytics.instance.track("Z_locate_req_open_click");
    }

    public final void trackLocateSysReq() {
        Analytics.instance.track("Z_locate_sys_req");
    }

    public final void trackLocateSysReqOpenClick() {
        Analytics.instance.track("Z_locate_sys_req_open_click");
    }

    public final void trackGuideLocationOpenClick() {
        Analytics.instance.track("Z_guide_location_open_click");
    }

    /**
     * This name begins with "Z_15days_" rather than a feature-area prefix like the other names.
     */
    public final void trackNewsSlide() {
        Analytics.instance.track("Z_15days_news_slide");
    }

    public final void trackRedRainClick() {
        Analytics.instance.track("Z_red_red_rain_click");
    }
}
