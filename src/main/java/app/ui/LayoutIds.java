/*
 * Copies six R.layout ids into static fields that carry the layouts' names. The private
 * constructor keeps the class from being instantiated.
 */
package app.ui;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout resource ids. */
public final class LayoutIds {
    public static final int fragment_permission_dialog = R.layout.fragment_permission_dialog;
    public static final int fragment_redpack = R.layout.fragment_redpack;
    public static final int item_future_weather = R.layout.item_future_weather;
    public static final int item_list_ad_layout = R.layout.item_list_ad_layout;
    public static final int fragment_rule_dialog = R.layout.fragment_rule_dialog;
    public static final int weather_redpack_reward_double = R.layout.weather_redpack_reward_double;

    private LayoutIds() {
    }
}
