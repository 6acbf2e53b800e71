/*
 * Each implementation builds a view for the parent from AdData and returns it.
 */
package ad.core.base.nativead.view.renderer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ad.core.base.nativead.view.data.AdData;

/** Draws a native ad's data into the parent and returns the view it made. */
public interface AdViewRenderer {
    View render(Context context, ViewGroup parent, AdData data);
}
