/*
 * Finds the views of the full_native layout once, so a renderer can fill the icon, title,
 * description, animation, button and logo without repeated lookups. inflate builds the layout and
 * returns the binding; getRoot gives the view to show.
 */
package ad.core.render.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.hfandroidhy.jctctsspeed.jj.R;

/** The views of layout full_native, found by id. */
public final class FullNativeBinding {
    private final View root;
    public final FrameLayout containerLayout;
    public final ImageView adIconIv;
    public final TextView adTitleTv;
    public final TextView adDescTv;
    public final LottieAnimationView adLottie;
    public final TextView adBtnTv;
    public final ImageView adLogoIv;
    public final View adClickView;

    /**
     * Each lookup returns null when the layout lacks that id, and the field then stays null.
     */
    private FullNativeBinding(View root) {
        this.root = root;
        containerLayout = root.findViewById(R.id.container_layout);
        adIconIv = root.findViewById(R.id.ad_icon_iv);
        adTitleTv = root.findViewById(R.id.ad_title_tv);
        adDescTv = root.findViewById(R.id.ad_desc_tv);
        adLottie = root.findViewById(R.id.ad_lottie);
        adBtnTv = root.findViewById(R.id.ad_btn_tv);
        adLogoIv = root.findViewById(R.id.ad_logo_iv);
        adClickView = root.findViewById(R.id.ad_click_view);
    }

    public static FullNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent's layout params apply to
        // the root. The root is attached once below, and only when asked, so it is never added
        // twice.
        View root = inflater.inflate(R.layout.full_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FullNativeBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
