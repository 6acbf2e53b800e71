/*
 * A placeholder renderer that reports a fixed name and does nothing on each render call, filling
 * one renderer slot.
 */
package media.playback.sources;

import com.google.android.exoplayer2.NoSampleRenderer;

/**
 * The renderer in the factory's extra slot (index 2). It takes no track of its own and renders
 * nothing.
 */
public class ExtraRenderer extends NoSampleRenderer {

    @Override
    public String getName() {
        return "ExtraRenderer";
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
    }
}
