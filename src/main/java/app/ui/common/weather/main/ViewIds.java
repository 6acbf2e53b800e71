/*
 * Collects a second set of view ids, each copied from the R.id field of the same name. It reads
 * the same R class as app.ui.ViewIds, so the names both classes define (mrhtq_adLayout, top_bar
 * and top_inset) hold equal ints. The class has only static ints and no state.
 */
package app.ui.common.weather.main;

import com.hfandroidhy.jctctsspeed.jj.R;

/** View ids. */
public final class ViewIds {
    public static final int appCompatTextView = R.id.appCompatTextView;
    public static final int cityManagement = R.id.cityManagement;
    public static final int cornucopiaStatusView = R.id.cornucopiaStatusView;
    public static final int cornucopiaTodayMoneyTitle = R.id.cornucopiaTodayMoneyTitle;
    public static final int cornucopiaToolbarRuleTv = R.id.cornucopiaToolbarRuleTv;
    public static final int doneBtn = R.id.doneBtn;
    /**
     * ExoPlayer's PlayerView looks up its controls by ids with these exo_ names, so these
     * constants give direct access to whichever views in the layouts carry them.
     */
    public static final int exo_duration = R.id.exo_duration;
    public static final int exo_fullscreen_button = R.id.exo_fullscreen_button;
    public static final int exo_pause = R.id.exo_pause;
    public static final int exo_play = R.id.exo_play;
    public static final int exo_position = R.id.exo_position;
    public static final int exo_progress = R.id.exo_progress;
    public static final int hourList = R.id.hourList;
    public static final int mainView = R.id.mainView;
    public static final int mrhtq_adLayout = R.id.mrhtq_adLayout;
    public static final int recyclerView = R.id.recyclerView;
    public static final int scrollView = R.id.scrollView;
    public static final int settingBtn = R.id.settingBtn;
    public static final int taskView = R.id.taskView;
    public static final int task_recv = R.id.task_recv;
    public static final int tips_layout = R.id.tips_layout;
    public static final int title = R.id.title;
    public static final int titleBar = R.id.titleBar;
    public static final int top_bar = R.id.top_bar;
    public static final int top_inset = R.id.top_inset;
    public static final int top_layout = R.id.top_layout;
    public static final int v_toolbar_bg = R.id.v_toolbar_bg;

    /**
     * The constructor is private, so the class is never instantiated and is reached only through
     * its static fields.
     */
    private ViewIds() {
    }
}
