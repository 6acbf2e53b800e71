/*
 * A callback with one event for playback starting and one for it pausing.
 */
package app.ad.sdk.core.nativead.player.callback;

public interface VideoPlayListener {
    void onVideoStart();

    void onVideoPause();
}
