/*
 * Callbacks a player gives about one material's playback: loaded, started, played to the end,
 * failed or paused.
 */
package app.nativead;

/** What a video player (MediaView) tells of the material it plays. */
public interface VideoPlayCallback {
    /** The video is loaded and can play. */
    void onPrepared();

    void onStart();

    /** The video has played to its end. */
    void onReady();

    void onError(String error);

    void onVideoPause();
}
