/*
 * Republishes three R.id values as constants so code outside the app package can refer to them.
 */
package ads.adapter.res;

import com.hfandroidhy.jctctsspeed.jj.R;

public class ResIds {
    public static final int dn_id_banner = R.id.dn_id_banner;
    public static final int dn_id_icon_chouj = R.id.dn_id_icon_chouj;
    public static final int dn_id_icon_mini_video = R.id.dn_id_icon_mini_video;
}
