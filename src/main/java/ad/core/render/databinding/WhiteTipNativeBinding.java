/*
 * Looks up the same four views as the tip layout, but from white_tip_native, once, so a renderer
 * can fill the icon, title and logo and register the click area.
 */
package ad.core.render.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The views of layout white_tip_native, found by id. */
public final class WhiteTipNativeBinding {
    private final View root;
    public final ImageView adIconIv;
    public final TextView adTitleTv;
    public final ImageView adLogoIv;
    public final View adClickView;

    /**
     * An id missing from the layout leaves that field null.
     */
    private WhiteTipNativeBinding(View root) {
        this.root = root;
        adIconIv = root.findViewById(R.id.ad_icon_iv);
        adTitleTv = root.findViewById(R.id.ad_title_tv);
        adLogoIv = root.findViewById(R.id.ad_logo_iv);
        adClickView = root.findViewById(R.id.ad_click_view);
    }

    public static WhiteTipNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false stops inflation from adding the root; the root is added once below, and
        // only on request.
        View root = inflater.inflate(R.layout.white_tip_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WhiteTipNativeBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
