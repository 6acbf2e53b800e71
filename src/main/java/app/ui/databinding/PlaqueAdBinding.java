/*
 * Inflates layout plaque_ad and keeps its root, its ad frame and its close view, which it finds by
 * id without data binding. inflate is the only way to create one, because the constructor is
 * private.
 */
package app.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The views of layout plaque_ad, found by id. */
public final class PlaqueAdBinding {
    private final View root;
    public final FrameLayout adLayout;
    public final View close;

    private PlaqueAdBinding(View root) {
        this.root = root;
        adLayout = root.findViewById(R.id.ad_layout);
        close = root.findViewById(R.id.close);
    }

    public static PlaqueAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching, so the parent can supply layout params
        // for the root; the view is then attached by hand below. parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.plaque_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PlaqueAdBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
