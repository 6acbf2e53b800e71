/*
 * Re-exports R.id values for the city picker's views so its code names them through this package.
 * Each constant holds the id of the resource spelled the same way, so a renamed view id must be
 * renamed here as well.
 */
package citypicker.library.main.module.core;

import com.hfandroidhy.jctctsspeed.jj.R;

/** View ids of the city picker. */
public final class Ids {
    public static final int title_root_rl = R.id.title_root_rl;
    public static final int title_back_ib = R.id.title_back_ib;
    public static final int title_searchclear_ib = R.id.title_searchclear_ib;
    public static final int c_p_content_rrv = R.id.c_p_content_rrv;
    public static final int c_p_content_wsb = R.id.c_p_content_wsb;
    public static final int title_txt_et = R.id.title_txt_et;
    public static final int c_p_header_gps_tv = R.id.c_p_header_gps_tv;
    public static final int ll_gps_location = R.id.ll_gps_location;
    public static final int gps_location_select = R.id.gps_location_select;
    public static final int c_p_header_historytitle_tv = R.id.c_p_header_historytitle_tv;
    public static final int c_p_header_historygroup_gl = R.id.c_p_header_historygroup_gl;
    public static final int c_p_header_hottitle_tv = R.id.c_p_header_hottitle_tv;
    public static final int c_p_header_hotgroup_gl = R.id.c_p_header_hotgroup_gl;
    public static final int header_city_button = R.id.header_city_button;

    private Ids() {
    }
}
