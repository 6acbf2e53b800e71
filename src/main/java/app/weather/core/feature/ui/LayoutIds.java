/*
 * Re-exports the R.layout ids of three layouts under this package, each constant named after the
 * resource it holds.
 */
package app.weather.core.feature.ui;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout resource ids. */
public final class LayoutIds {
    public static final int fragment_auto_gps = R.layout.fragment_auto_gps;
    public static final int fragment_share_weather = R.layout.fragment_share_weather;
    public static final int mrhtq_top_news_bar = R.layout.mrhtq_top_news_bar;

    private LayoutIds() {
    }
}
