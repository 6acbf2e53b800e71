/*
 * Keeps process-wide flags in one volatile int; hasFlag is true when any bit of the mask is set.
 */
package app.download.service.core.downloader.setting;

/**
 * Process-wide setting flags of the download service (bit set).
 */
public final class SceneFlags {
    public static volatile int flags;

    private SceneFlags() {
    }

    public static boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }
}
