/*
 * Inflates the vertical media ad template and holds its title, date, image1 frame and from text,
 * found once by id. inflate attaches the root to the parent only on request, after inflation, with
 * params generated for that parent.
 */
package app.ads.feed.card.nativead.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The views of layout nf__ad_tmpl_media_v, found by id. */
public final class NfAdTmplMediaVBinding {
    private final View root;
    public final TextView title;
    public final TextView date;
    public final FrameLayout image1;
    public final TextView from;

    /**
     * Every lookup runs against this root, and an id missing from the layout leaves its field
     * null.
     */
    private NfAdTmplMediaVBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        date = root.findViewById(R.id.date);
        image1 = root.findViewById(R.id.image1);
        from = root.findViewById(R.id.from);
    }

    /**
     * Calling with attachToParent true and a null parent fails at addView.
     */
    public static NfAdTmplMediaVBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nf__ad_tmpl_media_v, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NfAdTmplMediaVBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
