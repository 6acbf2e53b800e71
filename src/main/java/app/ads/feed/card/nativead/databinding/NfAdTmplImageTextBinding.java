/*
 * Inflates the image-text ad template and keeps its views, each looked up once by id in the
 * constructor. inflate passes the parent so the root gets layout params suited to it, never
 * attaches during inflation, and adds the root itself only when attachToParent is true.
 */
package app.ads.feed.card.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The views of layout nf__ad_tmpl_image_text, found by id. */
public final class NfAdTmplImageTextBinding {
    private final View root;
    public final TextView btn;
    public final TextView headlineView;
    public final ImageView imageView;
    public final TextView title;
    public final FrameLayout image1;

    private NfAdTmplImageTextBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that is absent from the inflated layout, so any such
        // field stays null.
        btn = root.findViewById(R.id.btn);
        headlineView = root.findViewById(R.id.headline_view);
        imageView = root.findViewById(R.id.image_view);
        title = root.findViewById(R.id.title);
        image1 = root.findViewById(R.id.image1);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it.
     */
    public static NfAdTmplImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nf__ad_tmpl_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NfAdTmplImageTextBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
