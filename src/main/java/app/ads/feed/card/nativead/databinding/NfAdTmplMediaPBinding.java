/*
 * Inflates the portrait media ad template and holds its button, title, icon image and image1
 * frame, found once by id. The root is created with the parent's layout params but without
 * attaching, and it joins the parent only when attachToParent is true.
 */
package app.ads.feed.card.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The views of layout nf__ad_tmpl_media_p, found by id. */
public final class NfAdTmplMediaPBinding {
    private final View root;
    public final TextView btn;
    public final TextView title;
    public final ImageView iconImage;
    public final FrameLayout image1;

    /**
     * Every lookup runs against this root. A missing id leaves its field null.
     */
    private NfAdTmplMediaPBinding(View root) {
        this.root = root;
        btn = root.findViewById(R.id.btn);
        title = root.findViewById(R.id.title);
        iconImage = root.findViewById(R.id.icon_image);
        image1 = root.findViewById(R.id.image1);
    }

    /**
     * A null parent is allowed only when attachToParent is false.
     */
    public static NfAdTmplMediaPBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nf__ad_tmpl_media_p, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NfAdTmplMediaPBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
