/*
 * Exposes two layout resource ids as constants in this package; the private constructor keeps the
 * holder from being instantiated.
 */
package com.app.scenes;

import com.hfandroidhy.jctctsspeed.jj.R;

/** Layout ids of the scene pages. */
public final class Layouts {
    public static final int scenes_fragment_landing_content_card = R.layout.scenes_fragment_landing_content_card;
    public static final int scenes_fragment_landing_content_speed = R.layout.scenes_fragment_landing_content_speed;

    private Layouts() {
    }
}
