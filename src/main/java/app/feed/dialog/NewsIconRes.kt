/*
 * Exposes six drawable ids from the generated R class: a warning variant and a fine variant for
 * each of three popup scenes.
 */
package app.feed.dialog

import com.hfandroidhy.jctctsspeed.jj.R

/** The popup scenes' icons: warning (w) and fine (f). */
object NewsIconRes {
    val news_icon_scenes_power_reminder_w = R.drawable.news_icon_scenes_power_reminder_w
    val news_icon_scenes_power_reminder_f = R.drawable.news_icon_scenes_power_reminder_f
    val news_icon_scenes_caton_w = R.drawable.news_icon_scenes_caton_w
    val news_icon_scenes_caton_f = R.drawable.news_icon_scenes_caton_f
    val news_icon_scenes_recharge_w = R.drawable.news_icon_scenes_recharge_w
    val news_icon_scenes_recharge_f = R.drawable.news_icon_scenes_recharge_f
}
